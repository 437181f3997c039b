/*
 * STAND-IN for the native fastkrypto_uniffi library: secp256k1, handed on to libsecp256k1 and
 * its recovery module, and secp256r1 (P-256), computed with OpenSSL's EC_POINT and BIGNUM.
 * Messages are hashed with SHA-256 (SHA3-256 for the _sha3_256 forms); signatures are r || s,
 * low-s, with the recovery id v appended by the recoverable forms.
 */
#include "ffi.h"

#include <openssl/bn.h>
#include <openssl/ec.h>
#include <openssl/evp.h>
#include <openssl/obj_mac.h>
#include <secp256k1.h>
#include <secp256k1_recovery.h>
#include <sodium.h>
#include <stdlib.h>

static secp256k1_context *k1;
static EC_GROUP *r1;
static const BIGNUM *r1_order;

__attribute__((constructor)) static void init_curves(void) {
    k1 = secp256k1_context_create(SECP256K1_CONTEXT_SIGN | SECP256K1_CONTEXT_VERIFY);
    r1 = EC_GROUP_new_by_curve_name(NID_X9_62_prime256v1);
    if (k1 == NULL || r1 == NULL) abort();
    r1_order = EC_GROUP_get0_order(r1);
}

static void sha256(const uint8_t *data, size_t n, uint8_t out[32]) {
    EVP_Digest(data, n, out, NULL, EVP_sha256(), NULL);
}

/* secp256k1 */

int k1_public(const uint8_t sk[32], uint8_t pk[33]) {
    secp256k1_pubkey point;
    size_t len = 33;
    return secp256k1_ec_pubkey_create(k1, &point, sk) &&
           secp256k1_ec_pubkey_serialize(k1, pk, &len, &point, SECP256K1_EC_COMPRESSED);
}

int k1_tweak_add(uint8_t sk[32], const uint8_t tweak[32]) {
    return secp256k1_ec_seckey_tweak_add(k1, sk, tweak);
}

/* KeyPairBytes(public, private) for a random key that public_key accepts. */
static RustBuffer generate_keypair(int (*public_key)(const uint8_t sk[32], uint8_t pk[33])) {
    uint8_t sk[32], pk[33];
    do randombytes_buf(sk, 32);
    while (!public_key(sk, pk));
    Writer w = { 0 };
    w_bytes(&w, pk, 33);
    w_bytes(&w, sk, 32);
    sodium_memzero(sk, 32);
    return w_finish(&w);
}

EXPORT RustBuffer FN(secp256k1_generate_keypair)(RustCallStatus *st) {
    return generate_keypair(k1_public);
}

/* Checks a private key argument: 0 when it is fine, else the error already set. */
static int bad_private_key(Args *a, Bytes key, RustCallStatus *st, int (*valid)(const uint8_t *)) {
    if (a->bad) fail(st, INVALID_INPUT);
    else if (key.n != 32) fail_len(st, INPUT_LENGTH_WRONG, 32);
    else if (!valid(key.p)) fail(st, INVALID_INPUT);
    else return 0;
    return 1;
}

static int k1_valid(const uint8_t *sk) {
    return secp256k1_ec_seckey_verify(k1, sk);
}

EXPORT RustBuffer FN(secp256k1_public_key_from_private)(RustBuffer private_key, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, private_key);
    uint8_t pk[33];
    RustBuffer result = bad_private_key(&a, k, st, k1_valid) ? (RustBuffer){ 0 } : (k1_public(k.p, pk), ret_bytes(pk, 33));
    args_done(&a);
    return result;
}

static RustBuffer k1_sign(RustBuffer private_key, RustBuffer message, RustCallStatus *st, int recoverable) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, private_key), m = args_bytes(&a, message);
    RustBuffer result = { 0 };
    if (!bad_private_key(&a, k, st, k1_valid)) {
        uint8_t digest[32], sig[65];
        int v = 0;
        sha256(m.p, m.n, digest);
        if (recoverable) {
            secp256k1_ecdsa_recoverable_signature s;
            secp256k1_ecdsa_sign_recoverable(k1, &s, digest, k.p, NULL, NULL);
            secp256k1_ecdsa_recoverable_signature_serialize_compact(k1, sig, &v, &s);
        } else {
            secp256k1_ecdsa_signature s;
            secp256k1_ecdsa_sign(k1, &s, digest, k.p, NULL, NULL);
            secp256k1_ecdsa_signature_serialize_compact(k1, sig, &s);
        }
        sig[64] = (uint8_t)v;
        result = ret_bytes(sig, recoverable ? 65 : 64);
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(secp256k1_sign)(RustBuffer private_key, RustBuffer message, RustCallStatus *st) {
    return k1_sign(private_key, message, st, 0);
}

EXPORT RustBuffer FN(secp256k1_sign_recoverable)(RustBuffer private_key, RustBuffer message, RustCallStatus *st) {
    return k1_sign(private_key, message, st, 1);
}

EXPORT RustBuffer FN(secp256k1_recover_public_key)(RustBuffer message, RustBuffer signature, RustCallStatus *st) {
    Args a = { 0 };
    Bytes m = args_bytes(&a, message), s = args_bytes(&a, signature);
    RustBuffer result = { 0 };
    if (a.bad) {
        fail(st, INVALID_INPUT);
    } else if (s.n != 65) {
        fail_len(st, INPUT_LENGTH_WRONG, 65);
    } else {
        uint8_t digest[32], pk[33];
        size_t len = 33;
        secp256k1_ecdsa_recoverable_signature sig;
        secp256k1_pubkey point;
        sha256(m.p, m.n, digest);
        if (s.p[64] <= 3 && secp256k1_ecdsa_recoverable_signature_parse_compact(k1, &sig, s.p, s.p[64]) &&
            secp256k1_ecdsa_recover(k1, &point, &sig, digest) &&
            secp256k1_ec_pubkey_serialize(k1, pk, &len, &point, SECP256K1_EC_COMPRESSED))
            result = ret_bytes(pk, 33);
        else
            fail(st, INVALID_SIGNATURE);
    }
    args_done(&a);
    return result;
}

EXPORT int8_t FN(secp256k1_verify)(RustBuffer public_key, RustBuffer message, RustBuffer signature, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, public_key), m = args_bytes(&a, message), s = args_bytes(&a, signature);
    int8_t ok = 0;
    secp256k1_pubkey point;
    secp256k1_ecdsa_signature sig;
    if (a.bad || (k.n != 33 && k.n != 65) || !secp256k1_ec_pubkey_parse(k1, &point, k.p, k.n)) {
        fail(st, INVALID_INPUT);
    } else if (s.n != 64) {
        fail_len(st, INPUT_LENGTH_WRONG, 64);
    } else if (secp256k1_ecdsa_signature_parse_compact(k1, &sig, s.p)) {
        uint8_t digest[32];
        sha256(m.p, m.n, digest);
        ok = secp256k1_ecdsa_verify(k1, &sig, digest, &point) == 1;
    }
    args_done(&a);
    return ok;
}

/* secp256r1 */

static BIGNUM *r1_scalar(const uint8_t *bytes) {
    return BN_bin2bn(bytes, 32, NULL);
}

static int r1_valid(const uint8_t *sk) {
    BIGNUM *d = r1_scalar(sk);
    int ok = !BN_is_zero(d) && BN_cmp(d, r1_order) < 0;
    BN_free(d);
    return ok;
}

/* The point encoded as 33 (compressed) or 65 bytes. */
static void r1_encode(const EC_POINT *point, int compressed, uint8_t *out, BN_CTX *ctx) {
    EC_POINT_point2oct(r1, point, compressed ? POINT_CONVERSION_COMPRESSED : POINT_CONVERSION_UNCOMPRESSED, out,
                       compressed ? 33 : 65, ctx);
}

int r1_public(const uint8_t sk[32], uint8_t pk[33]) {
    if (!r1_valid(sk)) return 0;
    BN_CTX *ctx = BN_CTX_new();
    BIGNUM *d = r1_scalar(sk);
    EC_POINT *q = EC_POINT_new(r1);
    EC_POINT_mul(r1, q, d, NULL, NULL, ctx);
    r1_encode(q, 1, pk, ctx);
    EC_POINT_free(q);
    BN_clear_free(d);
    BN_CTX_free(ctx);
    return 1;
}

int r1_tweak_add(uint8_t sk[32], const uint8_t tweak[32]) {
    BN_CTX *ctx = BN_CTX_new();
    BIGNUM *d = r1_scalar(sk), *t = r1_scalar(tweak);
    int ok = BN_cmp(t, r1_order) < 0 && BN_mod_add(d, d, t, r1_order, ctx) && !BN_is_zero(d);
    if (ok) BN_bn2binpad(d, sk, 32);
    BN_clear_free(d);
    BN_clear_free(t);
    BN_CTX_free(ctx);
    return ok;
}

EXPORT RustBuffer FN(secp256r1_generate_keypair)(RustCallStatus *st) {
    return generate_keypair(r1_public);
}

EXPORT RustBuffer FN(secp256r1_public_key_from_private)(RustBuffer private_key, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, private_key);
    uint8_t pk[33];
    RustBuffer result = bad_private_key(&a, k, st, r1_valid) ? (RustBuffer){ 0 } : (r1_public(k.p, pk), ret_bytes(pk, 33));
    args_done(&a);
    return result;
}

static BIGNUM *r1_digest(Bytes message, const EVP_MD *md) {
    uint8_t digest[32];
    EVP_Digest(message.p, message.n, digest, NULL, md, NULL);
    return r1_scalar(digest);
}

/* ECDSA: s = k^-1 (z + r d), made low-s; v tells R's y parity and whether R.x overflowed n. */
static void r1_sign_digest(const uint8_t sk[32], const BIGNUM *z, uint8_t sig[65]) {
    BN_CTX *ctx = BN_CTX_new();
    BIGNUM *d = r1_scalar(sk), *k = BN_new(), *x = BN_new(), *y = BN_new(), *r = BN_new(), *s = BN_new(),
           *half = BN_new();
    EC_POINT *point = EC_POINT_new(r1);
    int v;
    do {
        do BN_priv_rand_range(k, r1_order);
        while (BN_is_zero(k));
        EC_POINT_mul(r1, point, k, NULL, NULL, ctx);
        EC_POINT_get_affine_coordinates(r1, point, x, y, ctx);
        BN_nnmod(r, x, r1_order, ctx);
        v = BN_is_odd(y) | (BN_cmp(x, r1_order) >= 0) << 1;
        BN_mod_mul(s, r, d, r1_order, ctx);
        BN_mod_add(s, s, z, r1_order, ctx);
        BN_mod_inverse(k, k, r1_order, ctx);
        BN_mod_mul(s, s, k, r1_order, ctx);
    } while (BN_is_zero(r) || BN_is_zero(s));
    BN_rshift1(half, r1_order);
    if (BN_cmp(s, half) > 0) {
        BN_sub(s, r1_order, s);
        v ^= 1;
    }
    BN_bn2binpad(r, sig, 32);
    BN_bn2binpad(s, sig + 32, 32);
    sig[64] = (uint8_t)v;
    EC_POINT_free(point);
    BN_clear_free(d);
    BN_clear_free(k);
    BN_free(x);
    BN_free(y);
    BN_free(r);
    BN_free(s);
    BN_free(half);
    BN_CTX_free(ctx);
}

static RustBuffer r1_sign(RustBuffer private_key, RustBuffer message, RustCallStatus *st, const EVP_MD *md,
                          int recoverable) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, private_key), m = args_bytes(&a, message);
    RustBuffer result = { 0 };
    if (!bad_private_key(&a, k, st, r1_valid)) {
        uint8_t sig[65];
        BIGNUM *z = r1_digest(m, md);
        r1_sign_digest(k.p, z, sig);
        BN_free(z);
        result = ret_bytes(sig, recoverable ? 65 : 64);
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(secp256r1_sign)(RustBuffer private_key, RustBuffer message, RustCallStatus *st) {
    return r1_sign(private_key, message, st, EVP_sha256(), 0);
}

EXPORT RustBuffer FN(secp256r1_sign_sha3_256)(RustBuffer private_key, RustBuffer message, RustCallStatus *st) {
    return r1_sign(private_key, message, st, EVP_sha3_256(), 0);
}

EXPORT RustBuffer FN(secp256r1_sign_recoverable)(RustBuffer private_key, RustBuffer message, RustCallStatus *st) {
    return r1_sign(private_key, message, st, EVP_sha256(), 1);
}

/* Reads r and s of a signature (the caller frees both); 1 when each is in [1, n). */
static int r1_parse_signature(const uint8_t *sig, BIGNUM **r, BIGNUM **s) {
    *r = r1_scalar(sig);
    *s = r1_scalar(sig + 32);
    return !BN_is_zero(*r) && !BN_is_zero(*s) && BN_cmp(*r, r1_order) < 0 && BN_cmp(*s, r1_order) < 0;
}

static int8_t r1_verify(RustBuffer public_key, RustBuffer message, RustBuffer signature, RustCallStatus *st,
                        const EVP_MD *md) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, public_key), m = args_bytes(&a, message), s = args_bytes(&a, signature);
    int8_t ok = 0;
    BN_CTX *ctx = BN_CTX_new();
    EC_POINT *q = EC_POINT_new(r1), *x = EC_POINT_new(r1);
    if (a.bad || (k.n != 33 && k.n != 65) || !EC_POINT_oct2point(r1, q, k.p, k.n, ctx)) {
        fail(st, INVALID_INPUT);
    } else if (s.n != 64) {
        fail_len(st, INPUT_LENGTH_WRONG, 64);
    } else {
        BIGNUM *r, *sv, *z = r1_digest(m, md), *u1 = BN_new(), *u2 = BN_new(), *xr = BN_new();
        if (r1_parse_signature(s.p, &r, &sv)) {
            BN_mod_inverse(sv, sv, r1_order, ctx);
            BN_mod_mul(u1, z, sv, r1_order, ctx);
            BN_mod_mul(u2, r, sv, r1_order, ctx);
            EC_POINT_mul(r1, x, u1, q, u2, ctx);
            ok = !EC_POINT_is_at_infinity(r1, x) && EC_POINT_get_affine_coordinates(r1, x, xr, NULL, ctx) &&
                 BN_nnmod(xr, xr, r1_order, ctx) && BN_cmp(xr, r) == 0;
        }
        BN_free(r);
        BN_free(sv);
        BN_free(z);
        BN_free(u1);
        BN_free(u2);
        BN_free(xr);
    }
    EC_POINT_free(q);
    EC_POINT_free(x);
    BN_CTX_free(ctx);
    args_done(&a);
    return ok;
}

EXPORT int8_t FN(secp256r1_verify)(RustBuffer public_key, RustBuffer message, RustBuffer signature, RustCallStatus *st) {
    return r1_verify(public_key, message, signature, st, EVP_sha256());
}

EXPORT int8_t FN(secp256r1_verify_sha3_256)(RustBuffer public_key, RustBuffer message, RustBuffer signature,
                                           RustCallStatus *st) {
    return r1_verify(public_key, message, signature, st, EVP_sha3_256());
}

/* Q = r^-1 (s R - z G), with R the point of x = r (+ n when v & 2) and y parity v & 1. */
EXPORT RustBuffer FN(secp256r1_recover_public_key)(RustBuffer message, RustBuffer signature, RustCallStatus *st) {
    Args a = { 0 };
    Bytes m = args_bytes(&a, message), s = args_bytes(&a, signature);
    RustBuffer result = { 0 };
    if (a.bad) {
        fail(st, INVALID_INPUT);
    } else if (s.n != 65) {
        fail_len(st, INPUT_LENGTH_WRONG, 65);
    } else {
        BN_CTX *ctx = BN_CTX_new();
        BIGNUM *r, *sv, *z = r1_digest(m, EVP_sha256()), *x = BN_new();
        EC_POINT *point = EC_POINT_new(r1), *q = EC_POINT_new(r1);
        uint8_t v = s.p[64], pk[33];
        int ok = r1_parse_signature(s.p, &r, &sv) && v <= 3 && BN_copy(x, r) && (!(v & 2) || BN_add(x, x, r1_order)) &&
                 EC_POINT_set_compressed_coordinates(r1, point, x, v & 1, ctx) && BN_mod_inverse(r, r, r1_order, ctx) &&
                 BN_mod_sub(z, r1_order, z, r1_order, ctx) && BN_mod_mul(z, z, r, r1_order, ctx) &&
                 BN_mod_mul(sv, sv, r, r1_order, ctx) && EC_POINT_mul(r1, q, z, point, sv, ctx) &&
                 !EC_POINT_is_at_infinity(r1, q);
        if (ok) {
            r1_encode(q, 1, pk, ctx);
            result = ret_bytes(pk, 33);
        } else {
            fail(st, INVALID_SIGNATURE);
        }
        BN_free(r);
        BN_free(sv);
        BN_free(z);
        BN_free(x);
        EC_POINT_free(point);
        EC_POINT_free(q);
        BN_CTX_free(ctx);
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(secp256r1_normalize_public_key)(RustBuffer public_key, int8_t compressed, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, public_key);
    RustBuffer result = { 0 };
    BN_CTX *ctx = BN_CTX_new();
    EC_POINT *q = EC_POINT_new(r1);
    uint8_t out[65];
    if (a.bad || (k.n != 33 && k.n != 65) || !EC_POINT_oct2point(r1, q, k.p, k.n, ctx)) {
        fail(st, INVALID_INPUT);
    } else {
        r1_encode(q, compressed, out, ctx);
        result = ret_bytes(out, compressed ? 33 : 65);
    }
    EC_POINT_free(q);
    BN_CTX_free(ctx);
    args_done(&a);
    return result;
}
