/*
 * STAND-IN for the native fastkrypto_uniffi library: Seal. AES-256-GCM (OpenSSL) and the key
 * derivation (HMAC-SHA3-256) are real. No served C package does pairings, so the key-server
 * keys, IBE and ElGamal run on the scalar group declared in ffi.h, computed with libsodium's
 * ristretto255 scalar functions: bilinear and honest in every check, but not secure.
 */
#include "ffi.h"

#include <openssl/evp.h>
#include <sodium.h>
#include <stdlib.h>
#include <string.h>

int aes_gcm(int encrypt, const uint8_t key[32], const uint8_t *nonce, size_t nonce_len, const uint8_t *in,
            size_t n, const uint8_t *aad, size_t aad_len, uint8_t *out) {
    if (!encrypt && n < 16) return 0;
    size_t body = encrypt ? n : n - 16;
    int len = 0, ok;
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    ok = EVP_CipherInit_ex(ctx, EVP_aes_256_gcm(), NULL, NULL, NULL, encrypt) &&
         EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_GCM_SET_IVLEN, (int)nonce_len, NULL) &&
         EVP_CipherInit_ex(ctx, NULL, NULL, key, nonce, encrypt) &&
         (aad_len == 0 || EVP_CipherUpdate(ctx, NULL, &len, aad, (int)aad_len)) &&
         (body == 0 || EVP_CipherUpdate(ctx, out, &len, in, (int)body)) &&
         (encrypt || EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_GCM_SET_TAG, 16, (void *)(in + body))) &&
         EVP_CipherFinal_ex(ctx, out + body, &len) > 0 &&
         (!encrypt || EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_GCM_GET_TAG, 16, out + body));
    EVP_CIPHER_CTX_free(ctx);
    return ok;
}

static RustBuffer seal_aes_gcm(int encrypt, RustBuffer key, RustBuffer nonce, RustBuffer data, RustBuffer aad,
                               RustCallStatus *st) {
    Args a = { 0 };
    Bytes k = args_bytes(&a, key), iv = args_bytes(&a, nonce), in = args_bytes(&a, data), ad = args_bytes(&a, aad);
    RustBuffer result = { 0 };
    if (a.bad) {
        fail(st, INVALID_INPUT);
    } else if (k.n != 32) {
        fail_len(st, INPUT_LENGTH_WRONG, 32);
    } else if (iv.n != 12) {
        fail_len(st, INPUT_LENGTH_WRONG, 12);
    } else {
        uint8_t *out = malloc(in.n + 16);
        if (aes_gcm(encrypt, k.p, iv.p, 12, in.p, in.n, ad.p, ad.n, out))
            result = ret_bytes(out, encrypt ? in.n + 16 : in.n - 16);
        else
            fail(st, INVALID_INPUT);
        free(out);
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(seal_aes_gcm_encrypt)(RustBuffer key, RustBuffer nonce, RustBuffer data, RustBuffer aad,
                                           RustCallStatus *st) {
    return seal_aes_gcm(1, key, nonce, data, aad, st);
}

EXPORT RustBuffer FN(seal_aes_gcm_decrypt)(RustBuffer key, RustBuffer nonce, RustBuffer ciphertext, RustBuffer aad,
                                           RustCallStatus *st) {
    return seal_aes_gcm(0, key, nonce, ciphertext, aad, st);
}

EXPORT RustBuffer FN(seal_derive_key)(uint8_t purpose, RustBuffer base_key, RustBuffer encrypted_shares,
                                      uint32_t threshold, RustBuffer key_servers, RustCallStatus *st) {
    Args a = { 0 };
    Bytes base = args_bytes(&a, base_key);
    Reader rs = args_reader(&a, encrypted_shares), rk = args_reader(&a, key_servers);
    size_t share_count, server_count;
    Bytes *shares = rd_bytes_list(&rs, &share_count), *servers = rd_bytes_list(&rk, &server_count);
    RustBuffer result = { 0 };
    if (!rd_ok(&rs) || !rd_ok(&rk) || a.bad || threshold == 0 || threshold > share_count ||
        share_count != server_count) {
        fail(st, INVALID_INPUT);
    } else {
        Writer w = { 0 };
        uint8_t out[32];
        w_u8(&w, purpose);
        w_u32(&w, threshold);
        for (size_t i = 0; i < share_count; i++) w_bytes(&w, shares[i].p, shares[i].n);
        for (size_t i = 0; i < server_count; i++) w_bytes(&w, servers[i].p, servers[i].n);
        hmac_sha3_256(base.p, base.n, w.p, w.len, out);
        free(w.p);
        result = ret_bytes(out, 32);
    }
    args_done(&a);
    return result;
}

/* The scalar group */

static void reduce_sha512(const uint8_t *prefix, size_t prefix_len, const uint8_t *m, size_t n, uint8_t out[32]) {
    crypto_hash_sha512_state state;
    uint8_t wide[64];
    crypto_hash_sha512_init(&state);
    crypto_hash_sha512_update(&state, prefix, prefix_len);
    crypto_hash_sha512_update(&state, m, n);
    crypto_hash_sha512_final(&state, wide);
    crypto_core_ristretto255_scalar_reduce(out, wide);
}

void group_generator(const char *label, uint8_t out[32]) {
    reduce_sha512((const uint8_t *)label, strlen(label), NULL, 0, out);
}

void hash_to_g1(const uint8_t *m, size_t n, uint8_t out[32]) {
    reduce_sha512((const uint8_t *)"H1", 2, m, n, out);
}

int scalar_is_canonical(const uint8_t s[32]) {
    uint8_t wide[64] = { 0 }, reduced[32];
    memcpy(wide, s, 32);
    crypto_core_ristretto255_scalar_reduce(reduced, wide);
    return memcmp(reduced, s, 32) == 0;
}

int scalar_is_zero(const uint8_t s[32]) {
    return sodium_is_zero(s, 32);
}

void random_scalar(uint8_t out[32]) {
    do crypto_core_ristretto255_scalar_random(out);
    while (scalar_is_zero(out));
}

int group_element(Bytes b, RustCallStatus *st) {
    if (b.n != 32) fail_len(st, INPUT_LENGTH_WRONG, 32);
    else if (!scalar_is_canonical(b.p)) fail(st, INVALID_INPUT);
    else return 1;
    return 0;
}

/* A secret scalar: an element that is not zero. */
static int secret_scalar(Args *a, Bytes b, RustCallStatus *st) {
    if (a->bad) return fail(st, INVALID_INPUT), 0;
    if (!group_element(b, st)) return 0;
    if (scalar_is_zero(b.p)) return fail(st, INVALID_INPUT), 0;
    return 1;
}

static RustBuffer times_generator(RustBuffer scalar, RustCallStatus *st, const char *label) {
    Args a = { 0 };
    Bytes s = args_bytes(&a, scalar);
    uint8_t g[32], out[32];
    RustBuffer result = { 0 };
    if (secret_scalar(&a, s, st)) {
        group_generator(label, g);
        crypto_core_ristretto255_scalar_mul(out, s.p, g);
        result = ret_bytes(out, 32);
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(seal_derive_pk)(RustBuffer scalar, RustCallStatus *st) {
    return times_generator(scalar, st, "G2");
}

EXPORT RustBuffer FN(seal_derive_pk_g1)(RustBuffer scalar, RustCallStatus *st) {
    return times_generator(scalar, st, "G1");
}

EXPORT RustBuffer FN(seal_extract_usk)(RustBuffer master_sk, RustBuffer id, RustCallStatus *st) {
    Args a = { 0 };
    Bytes sk = args_bytes(&a, master_sk), identity = args_bytes(&a, id);
    uint8_t h[32], usk[32];
    RustBuffer result = { 0 };
    if (secret_scalar(&a, sk, st)) {
        hash_to_g1(identity.p, identity.n, h);
        crypto_core_ristretto255_scalar_mul(usk, sk.p, h);
        result = ret_bytes(usk, 32);
    }
    args_done(&a);
    return result;
}

/* e(usk, g2) == e(H1(m), pk) */
static int8_t pairing_check(const uint8_t usk[32], const uint8_t *m, size_t n, const uint8_t pk[32]) {
    uint8_t g2[32], h[32], left[32], right[32];
    group_generator("G2", g2);
    hash_to_g1(m, n, h);
    crypto_core_ristretto255_scalar_mul(left, usk, g2);
    crypto_core_ristretto255_scalar_mul(right, h, pk);
    return sodium_memcmp(left, right, 32) == 0;
}

EXPORT int8_t FN(seal_verify_user_secret_key)(RustBuffer sk, RustBuffer id, RustBuffer pk, RustCallStatus *st) {
    Args a = { 0 };
    Bytes usk = args_bytes(&a, sk), identity = args_bytes(&a, id), key = args_bytes(&a, pk);
    int8_t ok = 0;
    if (a.bad) fail(st, INVALID_INPUT);
    else if (group_element(usk, st) && group_element(key, st)) ok = pairing_check(usk.p, identity.p, identity.n, key.p);
    args_done(&a);
    return ok;
}

EXPORT int8_t FN(seal_verify_pop)(RustBuffer public_key, RustBuffer message, RustBuffer signature, RustCallStatus *st) {
    Args a = { 0 };
    Bytes key = args_bytes(&a, public_key), m = args_bytes(&a, message), sig = args_bytes(&a, signature);
    int8_t ok = 0;
    if (a.bad) {
        fail(st, INVALID_INPUT);
    } else if (group_element(key, st) && group_element(sig, st)) {
        uint8_t *signed_message = malloc(m.n + 32);
        memcpy(signed_message, m.p, m.n);
        memcpy(signed_message + m.n, key.p, 32);
        ok = pairing_check(sig.p, signed_message, m.n + 32, key.p);
        free(signed_message);
    }
    args_done(&a);
    return ok;
}

/* SHA3-256(gt || nonce || id || index || object_id): the pad of one encrypted share. */
static void share_pad(const uint8_t gt[32], const uint8_t nonce[32], Bytes id, uint32_t index, Bytes object_id,
                      uint8_t pad[32]) {
    Writer w = { 0 };
    w_raw(&w, gt, 32);
    w_raw(&w, nonce, 32);
    w_raw(&w, id.p, id.n);
    w_u32(&w, index);
    w_raw(&w, object_id.p, object_id.n);
    sha3_256(w.p, w.len, pad);
    free(w.p);
}

EXPORT RustBuffer FN(seal_ibe_encrypt)(RustBuffer public_keys, RustBuffer id, RustBuffer shares, RustBuffer indices,
                                       RustBuffer base_key, uint32_t threshold, RustBuffer object_ids,
                                       RustCallStatus *st) {
    Args a = { 0 };
    Reader rp = args_reader(&a, public_keys), rs = args_reader(&a, shares), ri = args_reader(&a, indices),
           ro = args_reader(&a, object_ids);
    Bytes identity = args_bytes(&a, id), base = args_bytes(&a, base_key);
    size_t n, share_count, index_count, object_count;
    Bytes *keys = rd_bytes_list(&rp, &n), *share = rd_bytes_list(&rs, &share_count),
          *objects = rd_bytes_list(&ro, &object_count);
    uint32_t *index = rd_u32_list(&ri, &index_count);
    int ok = rd_ok(&rp) & rd_ok(&rs) & rd_ok(&ri) & rd_ok(&ro) && !a.bad && share_count == n && index_count == n &&
             object_count == n && threshold >= 1 && threshold <= n;
    for (size_t i = 0; ok && i < n; i++) ok = share[i].n == 32;
    RustBuffer result = { 0 };
    if (!ok) {
        fail(st, INVALID_INPUT);
        args_done(&a);
        return result;
    }
    for (size_t i = 0; i < n; i++) {
        if (!group_element(keys[i], st)) {
            args_done(&a);
            return result;
        }
    }
    uint8_t r[32], g2[32], nonce[32], h[32], rh[32], gt[32], pad[32], encrypted[32];
    random_scalar(r);
    group_generator("G2", g2);
    crypto_core_ristretto255_scalar_mul(nonce, r, g2);
    hash_to_g1(identity.p, identity.n, h);
    crypto_core_ristretto255_scalar_mul(rh, r, h);
    Writer w = { 0 };
    w_bytes(&w, nonce, 32);
    w_u32(&w, (uint32_t)n);
    for (size_t i = 0; i < n; i++) {
        crypto_core_ristretto255_scalar_mul(gt, rh, keys[i].p);
        share_pad(gt, nonce, identity, index[i], objects[i], pad);
        for (int j = 0; j < 32; j++) encrypted[j] = share[i].p[j] ^ pad[j];
        w_bytes(&w, encrypted, 32);
    }
    Writer label = { 0 };
    w_raw(&label, "randomness", 10);
    w_raw(&label, base.p, base.n);
    sha3_256(label.p, label.len, pad);
    free(label.p);
    for (int j = 0; j < 32; j++) encrypted[j] = r[j] ^ pad[j];
    w_bytes(&w, encrypted, 32);
    sodium_memzero(r, 32);
    args_done(&a);
    return w_finish(&w);
}

EXPORT RustBuffer FN(seal_ibe_decrypt)(RustBuffer nonce, RustBuffer sk, RustBuffer ciphertext, RustBuffer id,
                                       RustBuffer object_id, uint32_t index, RustCallStatus *st) {
    Args a = { 0 };
    Bytes nc = args_bytes(&a, nonce), usk = args_bytes(&a, sk), c = args_bytes(&a, ciphertext),
          identity = args_bytes(&a, id), object = args_string(&a, object_id);
    RustBuffer result = { 0 };
    if (a.bad) {
        fail(st, INVALID_INPUT);
    } else if (group_element(nc, st) && group_element(usk, st)) {
        if (c.n != 32) {
            fail_len(st, INPUT_LENGTH_WRONG, 32);
        } else {
            uint8_t gt[32], pad[32], share[32];
            crypto_core_ristretto255_scalar_mul(gt, usk.p, nc.p);
            share_pad(gt, nc.p, identity, index, object, pad);
            for (int j = 0; j < 32; j++) share[j] = c.p[j] ^ pad[j];
            result = ret_bytes(share, 32);
        }
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(seal_elgamal_decrypt)(RustBuffer secret_key, RustBuffer c0, RustBuffer c1, RustCallStatus *st) {
    Args a = { 0 };
    Bytes sk = args_bytes(&a, secret_key), first = args_bytes(&a, c0), second = args_bytes(&a, c1);
    RustBuffer result = { 0 };
    if (secret_scalar(&a, sk, st) && group_element(first, st) && group_element(second, st)) {
        uint8_t shared[32], m[32];
        crypto_core_ristretto255_scalar_mul(shared, sk.p, first.p);
        crypto_core_ristretto255_scalar_sub(m, second.p, shared);
        result = ret_bytes(m, 32);
    }
    args_done(&a);
    return result;
}
