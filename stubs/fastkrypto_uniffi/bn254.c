/*
 * STAND-IN for the native fastkrypto_uniffi library: BN254. No served C package does BN254
 * pairings or carries Poseidon's constants, so Groth16 runs on the scalar stand-in group of
 * ffi.h (e(a, b) = a * b mod l) and Poseidon is SHA-512("poseidon" || inputs) reduced. Both are
 * computed from their inputs, but are not secure.
 */
#include "ffi.h"

#include <sodium.h>
#include <stdlib.h>
#include <string.h>

static int all_canonical(const uint8_t *elements, size_t count) {
    for (size_t i = 0; i < count; i++)
        if (!scalar_is_canonical(elements + 32 * i)) return 0;
    return 1;
}

/* Bn254PreparedVerifyingKeyBytes(abc, e(alpha, beta), -gamma, -delta). */
static RustBuffer prepared_key(const uint8_t *alpha, const uint8_t *beta, const uint8_t *gamma, const uint8_t *delta,
                               const uint8_t *abc, size_t count) {
    uint8_t alpha_beta[32], neg_gamma[32], neg_delta[32];
    crypto_core_ristretto255_scalar_mul(alpha_beta, alpha, beta);
    crypto_core_ristretto255_scalar_negate(neg_gamma, gamma);
    crypto_core_ristretto255_scalar_negate(neg_delta, delta);
    Writer w = { 0 };
    w_bytes(&w, abc, 32 * count);
    w_bytes(&w, alpha_beta, 32);
    w_bytes(&w, neg_gamma, 32);
    w_bytes(&w, neg_delta, 32);
    return w_finish(&w);
}

EXPORT RustBuffer FN(bn254_prepare_groth16_verifying_key)(RustBuffer verifying_key, RustCallStatus *st) {
    Args a = { 0 };
    Bytes vk = args_bytes(&a, verifying_key);
    RustBuffer result = { 0 };
    uint64_t count = 0;
    if (!a.bad && vk.n >= 136)
        for (int i = 7; i >= 0; i--) count = count << 8 | vk.p[128 + i];
    if (a.bad || vk.n < 136 || count == 0 || count > (vk.n - 136) / 32 || vk.n != 136 + 32 * count ||
        !all_canonical(vk.p, 4) || !all_canonical(vk.p + 136, count))
        fail(st, INVALID_INPUT);
    else
        result = prepared_key(vk.p, vk.p + 32, vk.p + 64, vk.p + 96, vk.p + 136, count);
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(bn254_prepare_groth16_verifying_key_components)(RustBuffer alpha_g1, RustBuffer beta_g2,
                                                                     RustBuffer gamma_g2, RustBuffer delta_g2,
                                                                     RustBuffer gamma_abc_g1, RustCallStatus *st) {
    Args a = { 0 };
    Bytes alpha = args_bytes(&a, alpha_g1), beta = args_bytes(&a, beta_g2), gamma = args_bytes(&a, gamma_g2),
          delta = args_bytes(&a, delta_g2);
    Reader r = args_reader(&a, gamma_abc_g1);
    size_t count;
    Bytes *abc = rd_bytes_list(&r, &count);
    RustBuffer result = { 0 };
    if (!rd_ok(&r) || a.bad || count == 0) {
        fail(st, INVALID_INPUT);
    } else if (group_element(alpha, st) && group_element(beta, st) && group_element(gamma, st) &&
               group_element(delta, st)) {
        uint8_t *elements = malloc(32 * count);
        size_t i = 0;
        for (; i < count && group_element(abc[i], st); i++) memcpy(elements + 32 * i, abc[i].p, 32);
        if (i == count) result = prepared_key(alpha.p, beta.p, gamma.p, delta.p, elements, count);
        free(elements);
    }
    args_done(&a);
    return result;
}

/* e(A, B) + e(L, -gamma) + e(C, -delta) == e(alpha, beta), L = abc_0 + sum x_i abc_(i+1). */
EXPORT int8_t FN(bn254_verify_groth16)(RustBuffer prepared_key, RustBuffer public_inputs, RustBuffer proof,
                                       RustCallStatus *st) {
    Args a = { 0 };
    Reader r = args_reader(&a, prepared_key);
    Bytes abc = rd_bytes(&r), alpha_beta = rd_bytes(&r), neg_gamma = rd_bytes(&r), neg_delta = rd_bytes(&r);
    Bytes inputs = args_bytes(&a, public_inputs), p = args_bytes(&a, proof);
    int8_t ok = 0;
    size_t count = abc.n / 32;
    if (!rd_ok(&r) || a.bad || count == 0 || abc.n % 32 || alpha_beta.n != 32 || neg_gamma.n != 32 ||
        neg_delta.n != 32 || !all_canonical(abc.p, count) || !all_canonical(alpha_beta.p, 1) ||
        !all_canonical(neg_gamma.p, 1) || !all_canonical(neg_delta.p, 1) || inputs.n != 32 * (count - 1) ||
        !all_canonical(inputs.p, count - 1)) {
        fail(st, INVALID_INPUT);
    } else if (p.n != 96) {
        fail_len(st, INPUT_LENGTH_WRONG, 96);
    } else if (!all_canonical(p.p, 3)) {
        fail(st, INVALID_INPUT);
    } else {
        uint8_t l[32], term[32], sum[32];
        memcpy(l, abc.p, 32);
        for (size_t i = 1; i < count; i++) {
            crypto_core_ristretto255_scalar_mul(term, inputs.p + 32 * (i - 1), abc.p + 32 * i);
            crypto_core_ristretto255_scalar_add(l, l, term);
        }
        crypto_core_ristretto255_scalar_mul(sum, p.p, p.p + 32);
        crypto_core_ristretto255_scalar_mul(term, l, neg_gamma.p);
        crypto_core_ristretto255_scalar_add(sum, sum, term);
        crypto_core_ristretto255_scalar_mul(term, p.p + 64, neg_delta.p);
        crypto_core_ristretto255_scalar_add(sum, sum, term);
        ok = sodium_memcmp(sum, alpha_beta.p, 32) == 0;
    }
    args_done(&a);
    return ok;
}

EXPORT RustBuffer FN(bn254_poseidon_hash)(RustBuffer inputs, RustCallStatus *st) {
    Args a = { 0 };
    Reader r = args_reader(&a, inputs);
    size_t count;
    Bytes *items = rd_bytes_list(&r, &count);
    RustBuffer result = { 0 };
    if (!rd_ok(&r) || count == 0) {
        fail(st, INVALID_INPUT);
    } else if (count > 16) {
        fail_len(st, INPUT_TOO_LONG, 16);
    } else {
        crypto_hash_sha512_state state;
        uint8_t wide[64], out[32];
        size_t i = 0;
        crypto_hash_sha512_init(&state);
        crypto_hash_sha512_update(&state, (const uint8_t *)"poseidon", 8);
        for (; i < count && group_element(items[i], st); i++) crypto_hash_sha512_update(&state, items[i].p, 32);
        if (i == count) {
            crypto_hash_sha512_final(&state, wide);
            crypto_core_ristretto255_scalar_reduce(out, wide);
            result = ret_bytes(out, 32);
        }
    }
    args_done(&a);
    return result;
}
