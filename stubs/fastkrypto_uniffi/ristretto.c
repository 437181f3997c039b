/*
 * STAND-IN for the native fastkrypto_uniffi library: twisted ElGamal on ristretto255 and the
 * confidential-asset functions built on it, with libsodium's group and scalar arithmetic.
 * Keys, ciphertexts, re-keyed handles, Pedersen commitments and the bounded discrete log are
 * real. The proofs are STAND-INs: a Schnorr proof of the sender's key bound to the whole
 * statement (registration, withdraw, transfer, key rotation), and a proof of knowledge of each
 * commitment's opening (range). They prove no range or balance relation. Batch encryption is a
 * STAND-IN too: AES-256-GCM under SHA3-256 of the key.
 */
#include "ffi.h"

#include <sodium.h>
#include <stdlib.h>
#include <string.h>

/* G, the base point, and H = from_hash(SHA-512(G)). */
static uint8_t G[32], H[32];

__attribute__((constructor)) static void init_generators(void) {
    uint8_t one[32] = { 1 }, wide[64];
    if (sodium_init() < 0 || crypto_scalarmult_ristretto255_base(G, one) != 0) abort();
    crypto_hash_sha512(wide, G, 32);
    crypto_core_ristretto255_from_hash(H, wide);
}

/* s * p for a valid point p; the identity (32 zero bytes) when that is the result. */
static void mul(uint8_t out[32], const uint8_t s[32], const uint8_t p[32]) {
    if (crypto_scalarmult_ristretto255(out, s, p) != 0) memset(out, 0, 32);
}

static void add(uint8_t out[32], const uint8_t p[32], const uint8_t q[32]) {
    if (crypto_core_ristretto255_add(out, p, q) != 0) memset(out, 0, 32);
}

static void sub(uint8_t out[32], const uint8_t p[32], const uint8_t q[32]) {
    if (crypto_core_ristretto255_sub(out, p, q) != 0) memset(out, 0, 32);
}

static void scalar_u64(uint8_t out[32], uint64_t v) {
    memset(out, 0, 32);
    for (int i = 0; i < 8; i++) out[i] = (uint8_t)(v >> (8 * i));
}

/* a*G + r*H */
static void commit(uint8_t out[32], const uint8_t a[32], const uint8_t r[32]) {
    uint8_t left[32], right[32];
    mul(left, a, G);
    mul(right, r, H);
    add(out, left, right);
}

/* sk^-1 * H */
static void public_key(uint8_t pk[32], const uint8_t sk[32]) {
    uint8_t inverse[32];
    crypto_core_ristretto255_scalar_invert(inverse, sk);
    mul(pk, inverse, H);
}

static int is_point(Bytes b) {
    return b.n == 32 && crypto_core_ristretto255_is_valid_point(b.p);
}

static int is_scalar(Bytes b) {
    return b.n == 32 && scalar_is_canonical(b.p);
}

/* A point argument: 32 bytes (else InputLengthWrong(32)) of a valid encoding (else InvalidInput). */
static int point_arg(Args *a, Bytes b, RustCallStatus *st) {
    if (a->bad) fail(st, INVALID_INPUT);
    else if (b.n != 32) fail_len(st, INPUT_LENGTH_WRONG, 32);
    else if (!is_point(b)) fail(st, INVALID_INPUT);
    else return 1;
    return 0;
}

/* A private key: a canonical scalar that is not zero. */
static int private_key_arg(Args *a, Bytes b, RustCallStatus *st) {
    if (a->bad) fail(st, INVALID_INPUT);
    else if (b.n != 32) fail_len(st, INPUT_LENGTH_WRONG, 32);
    else if (!is_scalar(b) || scalar_is_zero(b.p)) fail(st, INVALID_INPUT);
    else return 1;
    return 0;
}

static RustBuffer ciphertext(const uint8_t c[32], const uint8_t d[32], const uint8_t *r, size_t r_len) {
    Writer w = { 0 };
    w_bytes(&w, c, 32);
    w_bytes(&w, d, 32);
    w_bytes(&w, r, r_len);
    return w_finish(&w);
}

EXPORT RustBuffer FN(twisted_ed25519_generate_keypair)(RustCallStatus *st) {
    (void)st;
    uint8_t sk[32], pk[32];
    random_scalar(sk);
    public_key(pk, sk);
    Writer w = { 0 };
    w_bytes(&w, pk, 32);
    w_bytes(&w, sk, 32);
    sodium_memzero(sk, 32);
    return w_finish(&w);
}

EXPORT RustBuffer FN(twisted_ed25519_public_key_from_private)(RustBuffer private_key, RustCallStatus *st) {
    Args a = { 0 };
    Bytes sk = args_bytes(&a, private_key);
    uint8_t pk[32];
    RustBuffer result = private_key_arg(&a, sk, st) ? (public_key(pk, sk.p), ret_bytes(pk, 32)) : (RustBuffer){ 0 };
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(twisted_ed25519_private_key_from_signature)(RustBuffer signature, RustCallStatus *st) {
    Args a = { 0 };
    Bytes sig = args_bytes(&a, signature);
    uint8_t wide[64], sk[32];
    RustBuffer result = { 0 };
    if (a.bad) {
        fail(st, INVALID_INPUT);
    } else if (sig.n != 64) {
        fail_len(st, INPUT_LENGTH_WRONG, 64);
    } else {
        crypto_hash_sha512(wide, sig.p, 64);
        crypto_core_ristretto255_scalar_reduce(sk, wide);
        result = ret_bytes(sk, 32);
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(twisted_elgamal_encrypt)(RustBuffer public_key_buf, uint64_t amount, RustBuffer randomness,
                                              RustCallStatus *st) {
    Args a = { 0 };
    Bytes pk = args_bytes(&a, public_key_buf);
    Reader rr = args_reader(&a, randomness);
    Bytes given = { NULL, 0 };
    int has_randomness = rd_u8(&rr);
    if (has_randomness) given = rd_bytes(&rr);
    rd_ok(&rr);
    RustBuffer result = { 0 };
    uint8_t r[32], v[32], c[32], d[32];
    if (point_arg(&a, pk, st)) {
        if (has_randomness && given.n != 32) {
            fail_len(st, INPUT_LENGTH_WRONG, 32);
        } else if (has_randomness && !is_scalar(given)) {
            fail(st, INVALID_INPUT);
        } else {
            if (has_randomness) memcpy(r, given.p, 32);
            else random_scalar(r);
            scalar_u64(v, amount);
            commit(c, v, r);
            mul(d, r, pk.p);
            result = ciphertext(c, d, r, 32);
        }
    }
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(twisted_elgamal_encrypt_zero_randomness)(uint64_t amount, RustCallStatus *st) {
    (void)st;
    uint8_t v[32], c[32], zero[32] = { 0 };
    scalar_u64(v, amount);
    mul(c, v, G);
    return ciphertext(c, zero, zero, 32);
}

EXPORT RustBuffer FN(twisted_elgamal_combine)(RustBuffer left_commitment, RustBuffer left_handle,
                                              RustBuffer right_commitment, RustBuffer right_handle, int8_t subtract,
                                              RustCallStatus *st) {
    Args a = { 0 };
    Bytes lc = args_bytes(&a, left_commitment), lh = args_bytes(&a, left_handle), rc = args_bytes(&a, right_commitment),
          rh = args_bytes(&a, right_handle);
    RustBuffer result = { 0 };
    if (point_arg(&a, lc, st) && point_arg(&a, lh, st) && point_arg(&a, rc, st) && point_arg(&a, rh, st)) {
        uint8_t c[32], d[32];
        (subtract ? sub : add)(c, lc.p, rc.p);
        (subtract ? sub : add)(d, lh.p, rh.p);
        result = ciphertext(c, d, NULL, 0);
    }
    args_done(&a);
    return result;
}

/* Bounded discrete log: baby-step giant-step with the baby steps j*G, j < 2^16, built once. */

#define BABY_STEPS 65536u
#define SLOTS (2 * BABY_STEPS)

typedef struct {
    uint8_t point[32];
    uint32_t value;
    uint8_t used;
} Slot;

static Slot *baby_steps;

static size_t slot_of(const uint8_t point[32]) {
    size_t h;
    memcpy(&h, point, sizeof h);
    return h % SLOTS;
}

static void build_baby_steps(void) {
    baby_steps = calloc(SLOTS, sizeof(Slot));
    uint8_t p[32] = { 0 };
    for (uint32_t j = 0; j < BABY_STEPS; j++) {
        size_t s = slot_of(p);
        while (baby_steps[s].used) s = (s + 1) % SLOTS;
        memcpy(baby_steps[s].point, p, 32);
        baby_steps[s].value = j;
        baby_steps[s].used = 1;
        add(p, p, G);
    }
}

/* v < 2^bit_width with v*G = point, or -1. */
static int64_t solve(const uint8_t point[32], unsigned bit_width) {
    if (baby_steps == NULL) build_baby_steps();
    uint64_t bound = (uint64_t)1 << bit_width;
    uint8_t p[32], step[32], m[32];
    scalar_u64(m, BABY_STEPS);
    mul(step, m, G);
    memcpy(p, point, 32);
    for (uint64_t i = 0; i * BABY_STEPS < bound; i++) {
        for (size_t s = slot_of(p); baby_steps[s].used; s = (s + 1) % SLOTS) {
            if (memcmp(baby_steps[s].point, p, 32) == 0) {
                uint64_t v = i * BABY_STEPS + baby_steps[s].value;
                return v < bound ? (int64_t)v : -1;
            }
        }
        sub(p, p, step);
    }
    return -1;
}

static uint64_t solve_result(const uint8_t point[32], uint8_t bit_width, RustCallStatus *st) {
    if (bit_width > 32) return fail_len(st, INPUT_TOO_LONG, 32), 0;
    int64_t v = solve(point, bit_width);
    if (v < 0) return fail(st, INVALID_INPUT), 0;
    return (uint64_t)v;
}

EXPORT uint64_t FN(ristretto_solve_bounded_discrete_log)(RustBuffer compressed_point, uint8_t bit_width,
                                                         RustCallStatus *st) {
    Args a = { 0 };
    Bytes p = args_bytes(&a, compressed_point);
    uint64_t v = point_arg(&a, p, st) ? solve_result(p.p, bit_width, st) : 0;
    args_done(&a);
    return v;
}

EXPORT uint64_t FN(twisted_elgamal_decrypt)(RustBuffer private_key, RustBuffer commitment, RustBuffer handle,
                                            uint8_t bit_width, RustCallStatus *st) {
    Args a = { 0 };
    Bytes sk = args_bytes(&a, private_key), c = args_bytes(&a, commitment), d = args_bytes(&a, handle);
    uint64_t v = 0;
    if (private_key_arg(&a, sk, st) && point_arg(&a, c, st) && point_arg(&a, d, st)) {
        uint8_t shared[32], p[32];
        mul(shared, sk.p, d.p);
        sub(p, c.p, shared);
        v = solve_result(p, bit_width, st);
    }
    args_done(&a);
    return v;
}

/* Confidential assets: the STAND-IN sigma proof. H = sk * pk, so R = k * pk, c = challenge,
 * s = k + c * sk satisfies s * pk == R + c * H without the verifier knowing sk. */

static void challenge(uint8_t c[32], const char *label, const uint8_t *statement, size_t n, const uint8_t *r,
                      size_t r_len) {
    crypto_hash_sha512_state state;
    uint8_t wide[64];
    crypto_hash_sha512_init(&state);
    crypto_hash_sha512_update(&state, (const uint8_t *)label, strlen(label));
    crypto_hash_sha512_update(&state, statement, n);
    crypto_hash_sha512_update(&state, r, r_len);
    crypto_hash_sha512_final(&state, wide);
    crypto_core_ristretto255_scalar_reduce(c, wide);
}

/* AptosConfidentialSigmaProofBytes(commitment = [R], response = [s]) over the statement. */
static void sigma_prove(Writer *w, const char *label, const Writer *statement, const uint8_t sk[32],
                        const uint8_t pk[32]) {
    uint8_t k[32], r[32], c[32], s[32];
    random_scalar(k);
    mul(r, k, pk);
    challenge(c, label, statement->p, statement->len, r, 32);
    crypto_core_ristretto255_scalar_mul(s, c, sk);
    crypto_core_ristretto255_scalar_add(s, s, k);
    w_bytes_list(w, r, 1, 32);
    w_bytes_list(w, s, 1, 32);
    sodium_memzero(k, 32);
}

/* 1 when the proof holds, 0 when it does not, -1 when it is malformed. */
static int sigma_verify(Reader *proof, const char *label, const uint8_t *statement, size_t n, const uint8_t pk[32]) {
    size_t commitments, responses;
    Bytes *commitment = rd_bytes_list(proof, &commitments), *response = rd_bytes_list(proof, &responses);
    if (!rd_ok(proof) || commitments != 1 || responses != 1 || !is_point(commitment[0]) || !is_scalar(response[0]))
        return -1;
    uint8_t c[32], left[32], right[32];
    challenge(c, label, statement, n, commitment[0].p, 32);
    mul(left, response[0].p, pk);
    mul(right, c, H);
    add(right, commitment[0].p, right);
    return sodium_memcmp(left, right, 32) == 0;
}

static int8_t verify_result(int verified, RustCallStatus *st) {
    if (verified < 0) fail(st, INVALID_INPUT);
    return verified == 1;
}

static void w_list(Writer *w, const Bytes *items, size_t count) {
    w_u32(w, (uint32_t)count);
    for (size_t i = 0; i < count; i++) w_bytes(w, items[i].p, items[i].n);
}

/* Whether C = a*G + r*H and D = r*pk. */
static int opens(Bytes c, Bytes d, uint64_t amount, Bytes r, const uint8_t pk[32]) {
    uint8_t v[32], expected_c[32], expected_d[32];
    if (!is_point(c) || !is_point(d) || !is_scalar(r)) return 0;
    scalar_u64(v, amount);
    commit(expected_c, v, r.p);
    mul(expected_d, r.p, pk);
    return memcmp(expected_c, c.p, 32) == 0 && memcmp(expected_d, d.p, 32) == 0;
}

/* Registration: statement (pk, sender, token, chain_id). */

static void registration_statement(Writer *w, const uint8_t *pk, Bytes sender, Bytes token, uint8_t chain_id) {
    w_bytes(w, pk, 32);
    w_bytes(w, sender.p, sender.n);
    w_bytes(w, token.p, token.n);
    w_u8(w, chain_id);
}

EXPORT RustBuffer FN(aptos_confidential_registration_prove)(RustBuffer private_key, RustBuffer sender_address,
                                                            RustBuffer token_address, uint8_t chain_id,
                                                            RustCallStatus *st) {
    Args a = { 0 };
    Bytes sk = args_bytes(&a, private_key), sender = args_bytes(&a, sender_address), token = args_bytes(&a, token_address);
    RustBuffer result = { 0 };
    if (private_key_arg(&a, sk, st)) {
        uint8_t pk[32];
        Writer statement = { 0 }, w = { 0 };
        public_key(pk, sk.p);
        registration_statement(&statement, pk, sender, token, chain_id);
        sigma_prove(&w, "registration", &statement, sk.p, pk);
        free(statement.p);
        result = w_finish(&w);
    }
    args_done(&a);
    return result;
}

EXPORT int8_t FN(aptos_confidential_registration_verify)(RustBuffer public_key_buf, RustBuffer sender_address,
                                                         RustBuffer token_address, uint8_t chain_id, RustBuffer proof,
                                                         RustCallStatus *st) {
    Args a = { 0 };
    Bytes pk = args_bytes(&a, public_key_buf), sender = args_bytes(&a, sender_address), token = args_bytes(&a, token_address);
    Reader rp = args_reader(&a, proof);
    int8_t ok = 0;
    if (point_arg(&a, pk, st)) {
        Writer statement = { 0 };
        registration_statement(&statement, pk.p, sender, token, chain_id);
        ok = verify_result(sigma_verify(&rp, "registration", statement.p, statement.len, pk.p), st);
        free(statement.p);
    }
    args_done(&a);
    return ok;
}

/* Withdraw: the fields of AptosConfidentialWithdrawProofInputBytes in its converter's order. */

EXPORT RustBuffer FN(aptos_confidential_withdraw_prove)(RustBuffer input, RustCallStatus *st) {
    Args a = { 0 };
    Reader r = args_reader(&a, input);
    size_t old_c, old_h, new_c, new_h, new_a, new_r, auditor_h;
    Bytes sk = rd_bytes(&r), sender = rd_bytes(&r), token = rd_bytes(&r);
    uint8_t chain_id = rd_u8(&r);
    uint64_t amount = rd_u64(&r);
    Bytes *old_commitments = rd_bytes_list(&r, &old_c), *old_handles = rd_bytes_list(&r, &old_h),
          *new_commitments = rd_bytes_list(&r, &new_c), *new_handles = rd_bytes_list(&r, &new_h);
    uint64_t *chunks = rd_u64_list(&r, &new_a);
    Bytes *randomness = rd_bytes_list(&r, &new_r), auditor = { NULL, 0 };
    int has_auditor = rd_u8(&r);
    if (has_auditor) auditor = rd_bytes(&r);
    Bytes *auditor_handles = rd_bytes_list(&r, &auditor_h);
    RustBuffer result = { 0 };
    if (!rd_ok(&r) || old_c != old_h || new_c != new_h || new_c != new_a || new_c != new_r ||
        (has_auditor && (!is_point(auditor) || auditor_h != new_c))) {
        fail(st, INVALID_INPUT);
    } else if (private_key_arg(&a, sk, st)) {
        uint8_t pk[32], expected[32];
        int ok = 1;
        public_key(pk, sk.p);
        for (size_t i = 0; ok && i < new_c; i++) {
            ok = opens(new_commitments[i], new_handles[i], chunks[i], randomness[i], pk);
            if (ok && has_auditor) {
                mul(expected, randomness[i].p, auditor.p);
                ok = auditor_handles[i].n == 32 && memcmp(expected, auditor_handles[i].p, 32) == 0;
            }
        }
        if (ok) {
            Writer statement = { 0 }, w = { 0 };
            w_bytes(&statement, sender.p, sender.n);
            w_bytes(&statement, token.p, token.n);
            w_u8(&statement, chain_id);
            w_u64(&statement, amount);
            w_bytes(&statement, pk, 32);
            w_list(&statement, old_commitments, old_c);
            w_list(&statement, old_handles, old_h);
            w_list(&statement, new_commitments, new_c);
            w_list(&statement, new_handles, new_h);
            w_u8(&statement, (uint8_t)has_auditor);
            if (has_auditor) w_bytes(&statement, auditor.p, auditor.n);
            w_list(&statement, auditor_handles, auditor_h);
            sigma_prove(&w, "withdraw", &statement, sk.p, pk);
            free(statement.p);
            result = w_finish(&w);
        } else {
            fail(st, INVALID_INPUT);
        }
    }
    args_done(&a);
    return result;
}

/* Verifies the proof over the whole statement record read by r, under the key pk read from it. */
static int8_t verify_statement(Args *a, Reader *r, Bytes pk, Reader *proof, const char *label, RustCallStatus *st) {
    int8_t ok = 0;
    if (rd_ok(r) && point_arg(a, pk, st))
        ok = verify_result(sigma_verify(proof, label, r->p, r->n, pk.p), st);
    else if (st->code == 0)
        fail(st, INVALID_INPUT);
    args_done(a);
    return ok;
}

/* Reads past n lists of byte arrays. */
static void skip_lists(Reader *r, int n) {
    size_t count;
    for (int i = 0; i < n; i++) rd_bytes_list(r, &count);
}

EXPORT int8_t FN(aptos_confidential_withdraw_verify)(RustBuffer input, RustBuffer proof, RustCallStatus *st) {
    Args a = { 0 };
    Reader r = args_reader(&a, input), rp = args_reader(&a, proof);
    rd_bytes(&r);
    rd_bytes(&r);
    rd_u8(&r);
    rd_u64(&r);
    Bytes pk = rd_bytes(&r);
    skip_lists(&r, 4);
    if (rd_u8(&r)) rd_bytes(&r);
    skip_lists(&r, 1);
    return verify_statement(&a, &r, pk, &rp, "withdraw", st);
}

/* Transfer: the fields of AptosConfidentialTransferProofInputBytes in its converter's order. */

EXPORT RustBuffer FN(aptos_confidential_transfer_prove)(RustBuffer input, RustCallStatus *st) {
    Args a = { 0 };
    Reader r = args_reader(&a, input);
    size_t n[14];
    Bytes sk = rd_bytes(&r), sender = rd_bytes(&r), recipient = rd_bytes(&r), token = rd_bytes(&r);
    uint8_t chain_id = rd_u8(&r);
    Bytes recipient_pk = rd_bytes(&r);
    Bytes *old_commitments = rd_bytes_list(&r, &n[0]), *old_handles = rd_bytes_list(&r, &n[1]),
          *new_commitments = rd_bytes_list(&r, &n[2]), *new_handles = rd_bytes_list(&r, &n[3]);
    uint64_t *new_chunks = rd_u64_list(&r, &n[4]);
    Bytes *new_randomness = rd_bytes_list(&r, &n[5]), *transfer_commitments = rd_bytes_list(&r, &n[6]),
          *sender_handles = rd_bytes_list(&r, &n[7]), *recipient_handles = rd_bytes_list(&r, &n[8]);
    uint64_t *transfer_chunks = rd_u64_list(&r, &n[9]);
    Bytes *transfer_randomness = rd_bytes_list(&r, &n[10]);
    uint8_t has_auditor = rd_u8(&r);
    Bytes *auditor_keys = rd_bytes_list(&r, &n[11]), *auditor_balance_handles = rd_bytes_list(&r, &n[12]),
          *auditor_transfer_handles = rd_bytes_list(&r, &n[13]);
    RustBuffer result = { 0 };
    if (!rd_ok(&r) || n[0] != n[1] || n[2] != n[3] || n[2] != n[4] || n[2] != n[5] || n[6] != n[7] ||
        n[6] != n[8] || n[6] != n[9] || n[6] != n[10] || !is_point(recipient_pk)) {
        fail(st, INVALID_INPUT);
    } else if (private_key_arg(&a, sk, st)) {
        uint8_t pk[32], expected[32];
        int ok = 1;
        public_key(pk, sk.p);
        for (size_t i = 0; ok && i < n[2]; i++)
            ok = opens(new_commitments[i], new_handles[i], new_chunks[i], new_randomness[i], pk);
        for (size_t i = 0; ok && i < n[6]; i++) {
            ok = opens(transfer_commitments[i], sender_handles[i], transfer_chunks[i], transfer_randomness[i], pk);
            if (ok) {
                mul(expected, transfer_randomness[i].p, recipient_pk.p);
                ok = recipient_handles[i].n == 32 && memcmp(expected, recipient_handles[i].p, 32) == 0;
            }
        }
        if (ok) {
            Writer statement = { 0 }, w = { 0 };
            w_bytes(&statement, sender.p, sender.n);
            w_bytes(&statement, recipient.p, recipient.n);
            w_bytes(&statement, token.p, token.n);
            w_u8(&statement, chain_id);
            w_bytes(&statement, pk, 32);
            w_bytes(&statement, recipient_pk.p, recipient_pk.n);
            w_list(&statement, old_commitments, n[0]);
            w_list(&statement, old_handles, n[1]);
            w_list(&statement, new_commitments, n[2]);
            w_list(&statement, new_handles, n[3]);
            w_list(&statement, transfer_commitments, n[6]);
            w_list(&statement, sender_handles, n[7]);
            w_list(&statement, recipient_handles, n[8]);
            w_u8(&statement, has_auditor);
            w_list(&statement, auditor_keys, n[11]);
            w_list(&statement, auditor_balance_handles, n[12]);
            w_list(&statement, auditor_transfer_handles, n[13]);
            sigma_prove(&w, "transfer", &statement, sk.p, pk);
            free(statement.p);
            result = w_finish(&w);
        } else {
            fail(st, INVALID_INPUT);
        }
    }
    args_done(&a);
    return result;
}

EXPORT int8_t FN(aptos_confidential_transfer_verify)(RustBuffer input, RustBuffer proof, RustCallStatus *st) {
    Args a = { 0 };
    Reader r = args_reader(&a, input), rp = args_reader(&a, proof);
    rd_bytes(&r);
    rd_bytes(&r);
    rd_bytes(&r);
    rd_u8(&r);
    Bytes pk = rd_bytes(&r);
    rd_bytes(&r);
    skip_lists(&r, 7);
    rd_u8(&r);
    skip_lists(&r, 3);
    return verify_statement(&a, &r, pk, &rp, "transfer", st);
}

/* Key rotation: statement (old pk, new pk, old handles, new handles, sender, token, chain_id). */

static void rotation_statement(Writer *w, const uint8_t *old_pk, const uint8_t *new_pk, const Bytes *old_handles,
                               size_t old_count, const Bytes *new_handles, size_t new_count, Bytes sender, Bytes token,
                               uint8_t chain_id) {
    w_bytes(w, old_pk, 32);
    w_bytes(w, new_pk, 32);
    w_list(w, old_handles, old_count);
    w_list(w, new_handles, new_count);
    w_bytes(w, sender.p, sender.n);
    w_bytes(w, token.p, token.n);
    w_u8(w, chain_id);
}

EXPORT RustBuffer FN(aptos_confidential_key_rotation_prove)(RustBuffer current_private_key, RustBuffer new_private_key,
                                                            RustBuffer old_handles_buf, RustBuffer sender_address,
                                                            RustBuffer token_address, uint8_t chain_id,
                                                            RustCallStatus *st) {
    Args a = { 0 };
    Bytes sk = args_bytes(&a, current_private_key), new_sk = args_bytes(&a, new_private_key),
          sender = args_bytes(&a, sender_address), token = args_bytes(&a, token_address);
    Reader r = args_reader(&a, old_handles_buf);
    size_t count;
    Bytes *old_handles = rd_bytes_list(&r, &count);
    int ok = rd_ok(&r);
    for (size_t i = 0; ok && i < count; i++) ok = is_point(old_handles[i]);
    RustBuffer result = { 0 };
    if (!ok) {
        fail(st, INVALID_INPUT);
    } else if (private_key_arg(&a, sk, st) && private_key_arg(&a, new_sk, st)) {
        /* New handle = (sk * new_sk^-1) * old handle, as r * sk^-1 * H becomes r * new_sk^-1 * H. */
        uint8_t pk[32], new_pk[32], factor[32];
        uint8_t *handles = malloc(32 * (count ? count : 1));
        Bytes *new_handles = calloc(count ? count : 1, sizeof(Bytes));
        public_key(pk, sk.p);
        public_key(new_pk, new_sk.p);
        crypto_core_ristretto255_scalar_invert(factor, new_sk.p);
        crypto_core_ristretto255_scalar_mul(factor, factor, sk.p);
        for (size_t i = 0; i < count; i++) {
            mul(handles + 32 * i, factor, old_handles[i].p);
            new_handles[i] = (Bytes){ handles + 32 * i, 32 };
        }
        Writer statement = { 0 }, w = { 0 };
        rotation_statement(&statement, pk, new_pk, old_handles, count, new_handles, count, sender, token, chain_id);
        w_bytes(&w, new_pk, 32);
        w_list(&w, new_handles, count);
        sigma_prove(&w, "key_rotation", &statement, sk.p, pk);
        free(statement.p);
        free(handles);
        free(new_handles);
        result = w_finish(&w);
    }
    args_done(&a);
    return result;
}

EXPORT int8_t FN(aptos_confidential_key_rotation_verify)(RustBuffer old_public_key, RustBuffer new_public_key,
                                                         RustBuffer old_handles_buf, RustBuffer new_handles_buf,
                                                         RustBuffer sender_address, RustBuffer token_address,
                                                         uint8_t chain_id, RustBuffer proof, RustCallStatus *st) {
    Args a = { 0 };
    Bytes pk = args_bytes(&a, old_public_key), new_pk = args_bytes(&a, new_public_key),
          sender = args_bytes(&a, sender_address), token = args_bytes(&a, token_address);
    Reader ro = args_reader(&a, old_handles_buf), rn = args_reader(&a, new_handles_buf), rp = args_reader(&a, proof);
    size_t old_count, new_count;
    Bytes *old_handles = rd_bytes_list(&ro, &old_count), *new_handles = rd_bytes_list(&rn, &new_count);
    int8_t ok = 0;
    if (!rd_ok(&ro) || !rd_ok(&rn)) {
        fail(st, INVALID_INPUT);
    } else if (point_arg(&a, pk, st) && point_arg(&a, new_pk, st)) {
        Writer statement = { 0 };
        rotation_statement(&statement, pk.p, new_pk.p, old_handles, old_count, new_handles, new_count, sender, token,
                           chain_id);
        ok = verify_result(sigma_verify(&rp, "key_rotation", statement.p, statement.len, pk.p), st);
        free(statement.p);
    }
    args_done(&a);
    return ok;
}

/* Range: Pedersen commitments v*G + b*H and, per commitment, a proof of knowledge of its opening
 * (R = k1*G + k2*H, c = challenge over all commitments and R, s1 = k1 + c*v, s2 = k2 + c*b). */

EXPORT RustBuffer FN(aptos_confidential_range_prove)(RustBuffer values, RustBuffer blindings, RustCallStatus *st) {
    Args a = { 0 };
    Reader rv = args_reader(&a, values), rb = args_reader(&a, blindings);
    size_t count, blinding_count;
    uint64_t *v = rd_u64_list(&rv, &count);
    Bytes *b = rd_bytes_list(&rb, &blinding_count);
    int ok = rd_ok(&rv) & rd_ok(&rb) && count == blinding_count;
    for (size_t i = 0; ok && i < count; i++) ok = is_scalar(b[i]);
    if (!ok) {
        args_done(&a);
        return fail(st, INVALID_INPUT);
    }
    uint8_t *commitments = malloc(32 * (count ? count : 1)), *proof = malloc(96 * (count ? count : 1));
    uint8_t value[32], k1[32], k2[32], c[32];
    for (size_t i = 0; i < count; i++) {
        scalar_u64(value, v[i]);
        commit(commitments + 32 * i, value, b[i].p);
    }
    for (size_t i = 0; i < count; i++) {
        uint8_t *r = proof + 96 * i, *s1 = r + 32, *s2 = r + 64;
        random_scalar(k1);
        random_scalar(k2);
        commit(r, k1, k2);
        challenge(c, "range", commitments, 32 * count, r, 32);
        scalar_u64(value, v[i]);
        crypto_core_ristretto255_scalar_mul(s1, c, value);
        crypto_core_ristretto255_scalar_add(s1, s1, k1);
        crypto_core_ristretto255_scalar_mul(s2, c, b[i].p);
        crypto_core_ristretto255_scalar_add(s2, s2, k2);
    }
    Writer w = { 0 };
    w_bytes(&w, proof, 96 * count);
    w_bytes_list(&w, commitments, count, 32);
    free(commitments);
    free(proof);
    args_done(&a);
    return w_finish(&w);
}

EXPORT int8_t FN(aptos_confidential_range_verify)(RustBuffer proof_buf, RustBuffer commitments_buf, RustCallStatus *st) {
    Args a = { 0 };
    Bytes proof = args_bytes(&a, proof_buf);
    Reader r = args_reader(&a, commitments_buf);
    size_t count;
    Bytes *commitments = rd_bytes_list(&r, &count);
    int ok = rd_ok(&r) && !a.bad && proof.n == 96 * count;
    for (size_t i = 0; ok && i < count; i++)
        ok = is_point(commitments[i]) && crypto_core_ristretto255_is_valid_point(proof.p + 96 * i) &&
             scalar_is_canonical(proof.p + 96 * i + 32) && scalar_is_canonical(proof.p + 96 * i + 64);
    if (!ok) {
        args_done(&a);
        fail(st, INVALID_INPUT);
        return 0;
    }
    uint8_t *all = malloc(32 * (count ? count : 1)), c[32], left[32], right[32];
    for (size_t i = 0; i < count; i++) memcpy(all + 32 * i, commitments[i].p, 32);
    int8_t verified = 1;
    for (size_t i = 0; verified && i < count; i++) {
        const uint8_t *rp = proof.p + 96 * i;
        challenge(c, "range", all, 32 * count, rp, 32);
        commit(left, rp + 32, rp + 64);
        mul(right, c, commitments[i].p);
        add(right, rp, right);
        verified = sodium_memcmp(left, right, 32) == 0;
    }
    free(all);
    args_done(&a);
    return verified;
}

/* Batch encryption: AES-256-GCM under SHA3-256(key), a random nonce, the associated data as AAD. */
EXPORT RustBuffer FN(aptos_batch_encrypt)(RustBuffer encryption_key_bcs, RustBuffer plaintext_bcs,
                                          RustBuffer associated_data_bcs, RustCallStatus *st) {
    Args a = { 0 };
    Bytes key = args_bytes(&a, encryption_key_bcs), plaintext = args_bytes(&a, plaintext_bcs),
          associated = args_bytes(&a, associated_data_bcs);
    RustBuffer result = { 0 };
    if (a.bad || key.n == 0) {
        fail(st, INVALID_INPUT);
    } else {
        uint8_t aes_key[32], *out = malloc(12 + plaintext.n + 16);
        sha3_256(key.p, key.n, aes_key);
        randombytes_buf(out, 12);
        if (aes_gcm(1, aes_key, out, 12, plaintext.p, plaintext.n, associated.p, associated.n, out + 12))
            result = ret_bytes(out, 12 + plaintext.n + 16);
        else
            panic_msg(st, "AES-GCM failed");
        free(out);
        sodium_memzero(aes_key, 32);
    }
    args_done(&a);
    return result;
}
