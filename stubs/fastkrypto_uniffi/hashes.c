/*
 * STAND-IN for the native fastkrypto_uniffi library: hashes, HMAC, HKDF, random bytes and
 * Ed25519, handed on to OpenSSL and libsodium; Keccak-256, which neither has, is computed here.
 */
#include "ffi.h"

#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <openssl/kdf.h>
#include <sodium.h>
#include <stdlib.h>
#include <string.h>

__attribute__((constructor)) static void init_sodium(void) {
    if (sodium_init() < 0) abort();
}

void sha3_256(const uint8_t *data, size_t n, uint8_t out[32]) {
    EVP_Digest(data, n, out, NULL, EVP_sha3_256(), NULL);
}

void hmac_sha3_256(const uint8_t *key, size_t key_len, const uint8_t *data, size_t n, uint8_t out[32]) {
    HMAC(EVP_sha3_256(), key, (int)key_len, data, n, out, NULL);
}

static RustBuffer digest(RustBuffer message, RustCallStatus *st, const EVP_MD *md) {
    Args a = { 0 };
    Bytes m = args_bytes(&a, message);
    uint8_t out[EVP_MAX_MD_SIZE];
    unsigned int n = 0;
    int ok = !a.bad && EVP_Digest(m.p, m.n, out, &n, md, NULL);
    args_done(&a);
    return ok ? ret_bytes(out, n) : panic_msg(st, "malformed argument");
}

EXPORT RustBuffer FN(sha256)(RustBuffer message, RustCallStatus *st) {
    return digest(message, st, EVP_sha256());
}

EXPORT RustBuffer FN(sha512)(RustBuffer message, RustCallStatus *st) {
    return digest(message, st, EVP_sha512());
}

EXPORT RustBuffer FN(sha3_256)(RustBuffer message, RustCallStatus *st) {
    return digest(message, st, EVP_sha3_256());
}

EXPORT RustBuffer FN(sha3_512)(RustBuffer message, RustCallStatus *st) {
    return digest(message, st, EVP_sha3_512());
}

EXPORT RustBuffer FN(blake2b256)(RustBuffer message, RustCallStatus *st) {
    Args a = { 0 };
    Bytes m = args_bytes(&a, message);
    uint8_t out[32];
    int ok = !a.bad && crypto_generichash(out, 32, m.p, m.n, NULL, 0) == 0;
    args_done(&a);
    return ok ? ret_bytes(out, 32) : panic_msg(st, "malformed argument");
}

/* Keccak-f[1600] and Keccak-256 with the original 0x01 padding. */

static uint64_t rotl(uint64_t x, int s) {
    return s ? x << s | x >> (64 - s) : x;
}

static void keccak_f(uint64_t st[25]) {
    static const uint64_t rc[24] = {
        0x0000000000000001ULL, 0x0000000000008082ULL, 0x800000000000808aULL, 0x8000000080008000ULL,
        0x000000000000808bULL, 0x0000000080000001ULL, 0x8000000080008081ULL, 0x8000000000008009ULL,
        0x000000000000008aULL, 0x0000000000000088ULL, 0x0000000080008009ULL, 0x000000008000000aULL,
        0x000000008000808bULL, 0x800000000000008bULL, 0x8000000000008089ULL, 0x8000000000008003ULL,
        0x8000000000008002ULL, 0x8000000000000080ULL, 0x000000000000800aULL, 0x800000008000000aULL,
        0x8000000080008081ULL, 0x8000000000008080ULL, 0x0000000080000001ULL, 0x8000000080008008ULL,
    };
    static const int rho[25] = { 0, 1, 62, 28, 27, 36, 44, 6, 55, 20, 3, 10, 43, 25, 39, 41, 45, 15,
                                 21, 8, 18, 2, 61, 56, 14 };
    for (int round = 0; round < 24; round++) {
        uint64_t c[5], b[25];
        for (int x = 0; x < 5; x++) c[x] = st[x] ^ st[x + 5] ^ st[x + 10] ^ st[x + 15] ^ st[x + 20];
        for (int x = 0; x < 5; x++) {
            uint64_t d = c[(x + 4) % 5] ^ rotl(c[(x + 1) % 5], 1);
            for (int y = 0; y < 25; y += 5) st[y + x] ^= d;
        }
        for (int x = 0; x < 5; x++)
            for (int y = 0; y < 5; y++) b[y + 5 * ((2 * x + 3 * y) % 5)] = rotl(st[x + 5 * y], rho[x + 5 * y]);
        for (int y = 0; y < 25; y += 5)
            for (int x = 0; x < 5; x++) st[y + x] = b[y + x] ^ (~b[y + (x + 1) % 5] & b[y + (x + 2) % 5]);
        st[0] ^= rc[round];
    }
}

static void keccak_256(const uint8_t *data, size_t n, uint8_t out[32]) {
    enum { RATE = 136 };
    uint64_t st[25] = { 0 };
    uint8_t block[RATE];
    for (;;) {
        size_t take = n < RATE ? n : RATE;
        memset(block, 0, RATE);
        memcpy(block, data, take);
        if (take < RATE) {
            block[take] ^= 0x01;
            block[RATE - 1] ^= 0x80;
        }
        for (int i = 0; i < RATE / 8; i++)
            for (int j = 0; j < 8; j++) st[i] ^= (uint64_t)block[8 * i + j] << (8 * j);
        keccak_f(st);
        if (take < RATE) break;
        data += RATE;
        n -= RATE;
    }
    for (int i = 0; i < 32; i++) out[i] = (uint8_t)(st[i / 8] >> (8 * (i % 8)));
}

EXPORT RustBuffer FN(keccak256)(RustBuffer message, RustCallStatus *st) {
    Args a = { 0 };
    Bytes m = args_bytes(&a, message);
    uint8_t out[32];
    int ok = !a.bad;
    if (ok) keccak_256(m.p, m.n, out);
    args_done(&a);
    return ok ? ret_bytes(out, 32) : panic_msg(st, "malformed argument");
}

EXPORT RustBuffer FN(hmac_sha3_256_digest)(RustBuffer key, RustBuffer message, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, key), m = args_bytes(&a, message);
    uint8_t out[32];
    int ok = !a.bad;
    if (ok) hmac_sha3_256(k.p, k.n, m.p, m.n, out);
    args_done(&a);
    return ok ? ret_bytes(out, 32) : fail(st, INVALID_INPUT);
}

EXPORT RustBuffer FN(hkdf_sha3_256_expand)(RustBuffer ikm, RustBuffer salt, RustBuffer info, uint32_t length,
                                           RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, ikm), s = args_bytes(&a, salt), i = args_bytes(&a, info);
    if (a.bad || length > 255 * 32) {
        args_done(&a);
        return a.bad ? fail(st, INVALID_INPUT) : fail_len(st, INPUT_TOO_LONG, 255 * 32);
    }
    uint8_t *out = malloc(length ? length : 1);
    size_t out_len = length;
    EVP_PKEY_CTX *ctx = EVP_PKEY_CTX_new_id(EVP_PKEY_HKDF, NULL);
    int ok = ctx && EVP_PKEY_derive_init(ctx) > 0 && EVP_PKEY_CTX_set_hkdf_md(ctx, EVP_sha3_256()) > 0 &&
             EVP_PKEY_CTX_set1_hkdf_salt(ctx, s.p, (int)s.n) > 0 &&
             EVP_PKEY_CTX_set1_hkdf_key(ctx, k.p, (int)k.n) > 0 &&
             EVP_PKEY_CTX_add1_hkdf_info(ctx, i.p, (int)i.n) > 0 && (length == 0 || EVP_PKEY_derive(ctx, out, &out_len) > 0);
    EVP_PKEY_CTX_free(ctx);
    args_done(&a);
    RustBuffer result = ok ? ret_bytes(out, length) : panic_msg(st, "HKDF failed");
    free(out);
    return result;
}

EXPORT RustBuffer FN(secure_random_bytes)(uint32_t length, RustCallStatus *st) {
    (void)st;
    uint8_t *bytes = malloc(length ? length : 1);
    randombytes_buf(bytes, length);
    RustBuffer result = ret_bytes(bytes, length);
    free(bytes);
    return result;
}

/* Ed25519: the private key is the 32-byte seed. */

EXPORT RustBuffer FN(ed25519_generate_keypair)(RustCallStatus *st) {
    (void)st;
    uint8_t seed[32], pk[32];
    randombytes_buf(seed, 32);
    ed25519_public_key(seed, pk);
    Writer w = { 0 };
    w_bytes(&w, pk, 32);
    w_bytes(&w, seed, 32);
    return w_finish(&w);
}

void ed25519_public_key(const uint8_t seed[32], uint8_t pk[32]) {
    uint8_t sk[64];
    crypto_sign_seed_keypair(pk, sk, seed);
    sodium_memzero(sk, sizeof sk);
}

EXPORT RustBuffer FN(ed25519_public_key_from_private)(RustBuffer private_key, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, private_key);
    uint8_t pk[32];
    RustBuffer result = a.bad ? fail(st, INVALID_INPUT) : k.n != 32 ? fail_len(st, INPUT_LENGTH_WRONG, 32)
                                                                   : (ed25519_public_key(k.p, pk), ret_bytes(pk, 32));
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(ed25519_sign)(RustBuffer private_key, RustBuffer message, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, private_key), m = args_bytes(&a, message);
    RustBuffer result;
    if (a.bad) {
        result = fail(st, INVALID_INPUT);
    } else if (k.n != 32) {
        result = fail_len(st, INPUT_LENGTH_WRONG, 32);
    } else {
        uint8_t pk[32], sk[64], sig[64];
        crypto_sign_seed_keypair(pk, sk, k.p);
        crypto_sign_detached(sig, NULL, m.p, m.n, sk);
        sodium_memzero(sk, sizeof sk);
        result = ret_bytes(sig, 64);
    }
    args_done(&a);
    return result;
}

EXPORT int8_t FN(ed25519_verify)(RustBuffer public_key, RustBuffer message, RustBuffer signature, RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, public_key), m = args_bytes(&a, message), s = args_bytes(&a, signature);
    int8_t ok = 0;
    if (a.bad) fail(st, INVALID_INPUT);
    else if (k.n != 32) fail_len(st, INPUT_LENGTH_WRONG, 32);
    else if (s.n != 64) fail_len(st, INPUT_LENGTH_WRONG, 64);
    else ok = crypto_sign_verify_detached(s.p, m.p, m.n, k.p) == 0;
    args_done(&a);
    return ok;
}
