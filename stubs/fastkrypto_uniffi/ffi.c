/*
 * STAND-IN for the native fastkrypto_uniffi library: buffers, call status, error serialization,
 * the contract version and checksums, and the inert future functions the bindings declare.
 */
#include "ffi.h"

#include <stdlib.h>
#include <string.h>

RustBuffer rb_alloc(uint64_t size) {
    RustBuffer buf = { size, size, calloc(size ? size : 1, 1) };
    return buf;
}

void rb_free(RustBuffer buf) {
    free(buf.data);
}

EXPORT RustBuffer ffi_fastkrypto_uniffi_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {
    (void)st;
    return rb_alloc(size);
}

EXPORT RustBuffer ffi_fastkrypto_uniffi_rustbuffer_from_bytes(ForeignBytes bytes, RustCallStatus *st) {
    (void)st;
    RustBuffer buf = rb_alloc(bytes.len > 0 ? (uint64_t)bytes.len : 0);
    if (bytes.len > 0) memcpy(buf.data, bytes.data, (size_t)bytes.len);
    return buf;
}

EXPORT void ffi_fastkrypto_uniffi_rustbuffer_free(RustBuffer buf, RustCallStatus *st) {
    (void)st;
    rb_free(buf);
}

EXPORT RustBuffer ffi_fastkrypto_uniffi_rustbuffer_reserve(RustBuffer buf, uint64_t additional, RustCallStatus *st) {
    uint64_t capacity = buf.capacity + additional;
    uint8_t *data = realloc(buf.data, capacity ? capacity : 1);
    if (data == NULL) {
        panic_msg(st, "out of memory");
        return buf;
    }
    memset(data + buf.capacity, 0, additional);
    buf.data = data;
    buf.capacity = capacity;
    return buf;
}

/* Arguments */

Reader args_reader(Args *a, RustBuffer buf) {
    if (a->count < (int)(sizeof a->held / sizeof a->held[0])) a->held[a->count++] = buf;
    Reader r = { buf.data, (size_t)buf.len, 0, 0, a };
    return r;
}

Bytes args_bytes(Args *a, RustBuffer buf) {
    Reader r = args_reader(a, buf);
    Bytes b = rd_bytes(&r);
    rd_ok(&r);
    return b;
}

Bytes args_string(Args *a, RustBuffer buf) {
    args_reader(a, buf);
    Bytes b = { buf.data, (size_t)buf.len };
    return b;
}

void args_done(Args *a) {
    for (int i = 0; i < a->count; i++) rb_free(a->held[i]);
    for (int i = 0; i < a->list_count; i++) free(a->lists[i]);
    a->count = a->list_count = 0;
}

static const uint8_t *take(Reader *r, size_t n) {
    if (r->bad || r->n - r->pos < n) {
        r->bad = 1;
        r->owner->bad = 1;
        return NULL;
    }
    const uint8_t *p = r->p + r->pos;
    r->pos += n;
    return p;
}

uint8_t rd_u8(Reader *r) {
    const uint8_t *p = take(r, 1);
    return p ? p[0] : 0;
}

uint32_t rd_u32(Reader *r) {
    const uint8_t *p = take(r, 4);
    return p ? (uint32_t)p[0] << 24 | (uint32_t)p[1] << 16 | (uint32_t)p[2] << 8 | p[3] : 0;
}

uint64_t rd_u64(Reader *r) {
    uint64_t hi = rd_u32(r);
    return hi << 32 | rd_u32(r);
}

Bytes rd_bytes(Reader *r) {
    Bytes b = { NULL, rd_u32(r) };
    b.p = take(r, b.n);
    if (b.p == NULL) b.n = 0;
    return b;
}

/* Reads a list's count and makes room for its items, held until args_done. */
static void *list_of(Reader *r, size_t item_size, size_t *count) {
    uint32_t n = rd_u32(r);
    Args *a = r->owner;
    *count = 0;
    if (r->bad || n > r->n - r->pos || a->list_count == (int)(sizeof a->lists / sizeof a->lists[0])) {
        r->bad = a->bad = 1;
        return NULL;
    }
    void *items = calloc(n ? n : 1, item_size);
    a->lists[a->list_count++] = items;
    *count = n;
    return items;
}

Bytes *rd_bytes_list(Reader *r, size_t *count) {
    Bytes *items = list_of(r, sizeof(Bytes), count);
    for (size_t i = 0; i < *count; i++) items[i] = rd_bytes(r);
    return items;
}

uint64_t *rd_u64_list(Reader *r, size_t *count) {
    uint64_t *items = list_of(r, sizeof(uint64_t), count);
    for (size_t i = 0; i < *count; i++) items[i] = rd_u64(r);
    return items;
}

uint32_t *rd_u32_list(Reader *r, size_t *count) {
    uint32_t *items = list_of(r, sizeof(uint32_t), count);
    for (size_t i = 0; i < *count; i++) items[i] = rd_u32(r);
    return items;
}

int rd_ok(Reader *r) {
    if (r->pos != r->n) r->bad = r->owner->bad = 1;
    return !r->bad;
}

/* Results */

void w_raw(Writer *w, const void *data, size_t n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 16;
        w->p = realloc(w->p, w->cap);
    }
    if (n) memcpy(w->p + w->len, data, n);
    w->len += n;
}

void w_u8(Writer *w, uint8_t v) {
    w_raw(w, &v, 1);
}

void w_u32(Writer *w, uint32_t v) {
    uint8_t b[4] = { v >> 24, v >> 16, v >> 8, v };
    w_raw(w, b, 4);
}

void w_u64(Writer *w, uint64_t v) {
    w_u32(w, (uint32_t)(v >> 32));
    w_u32(w, (uint32_t)v);
}

void w_bytes(Writer *w, const uint8_t *data, size_t n) {
    w_u32(w, (uint32_t)n);
    w_raw(w, data, n);
}

void w_bytes_list(Writer *w, const uint8_t *items, size_t count, size_t item_len) {
    w_u32(w, (uint32_t)count);
    for (size_t i = 0; i < count; i++) w_bytes(w, items + i * item_len, item_len);
}

RustBuffer w_finish(Writer *w) {
    if (w->p == NULL) w->p = calloc(1, 1);
    RustBuffer buf = { w->len, w->len, w->p };
    w->p = NULL;
    w->len = w->cap = 0;
    return buf;
}

RustBuffer ret_bytes(const uint8_t *data, size_t n) {
    Writer w = { 0 };
    w_bytes(&w, data, n);
    return w_finish(&w);
}

/* Errors */

static RustBuffer set_error(RustCallStatus *st, int8_t code, Writer *w) {
    st->code = code;
    st->error_buf = w_finish(w);
    RustBuffer none = { 0, 0, NULL };
    return none;
}

RustBuffer fail(RustCallStatus *st, int tag) {
    Writer w = { 0 };
    w_u32(&w, (uint32_t)tag);
    return set_error(st, 1, &w);
}

RustBuffer fail_len(RustCallStatus *st, int tag, uint64_t v) {
    Writer w = { 0 };
    w_u32(&w, (uint32_t)tag);
    w_u64(&w, v);
    return set_error(st, 1, &w);
}

RustBuffer fail_general(RustCallStatus *st, const char *msg) {
    Writer w = { 0 };
    w_u32(&w, GENERAL);
    w_bytes(&w, (const uint8_t *)msg, strlen(msg));
    return set_error(st, 1, &w);
}

RustBuffer panic_msg(RustCallStatus *st, const char *msg) {
    Writer w = { 0 };
    w_raw(&w, msg, strlen(msg));
    return set_error(st, 2, &w);
}

/* Contract version and checksums: the values IntegrityCheckingUniffiLib.kt compares with. */

EXPORT uint32_t ffi_fastkrypto_uniffi_uniffi_contract_version(void) {
    return 29;
}

#define CHECKSUM(name, value) \
    EXPORT uint16_t uniffi_fastkrypto_uniffi_checksum_func_##name(void) { return (uint16_t)(value); }

CHECKSUM(aptos_batch_encrypt, -32073)
CHECKSUM(aptos_confidential_key_rotation_prove, 28850)
CHECKSUM(aptos_confidential_key_rotation_verify, -23586)
CHECKSUM(aptos_confidential_range_prove, -17474)
CHECKSUM(aptos_confidential_range_verify, 21234)
CHECKSUM(aptos_confidential_registration_prove, 8333)
CHECKSUM(aptos_confidential_registration_verify, 24106)
CHECKSUM(aptos_confidential_transfer_prove, 2756)
CHECKSUM(aptos_confidential_transfer_verify, 22868)
CHECKSUM(aptos_confidential_withdraw_prove, -3644)
CHECKSUM(aptos_confidential_withdraw_verify, 16817)
CHECKSUM(blake2b256, 19878)
CHECKSUM(bn254_poseidon_hash, 1125)
CHECKSUM(bn254_prepare_groth16_verifying_key, 28913)
CHECKSUM(bn254_prepare_groth16_verifying_key_components, -32634)
CHECKSUM(bn254_verify_groth16, -27929)
CHECKSUM(ed25519_generate_keypair, -26530)
CHECKSUM(ed25519_public_key_from_private, -13780)
CHECKSUM(ed25519_sign, 30828)
CHECKSUM(ed25519_verify, -5335)
CHECKSUM(hkdf_sha3_256_expand, 8110)
CHECKSUM(hmac_sha3_256_digest, -15804)
CHECKSUM(keccak256, 7560)
CHECKSUM(mnemonic_derive_keypair, 26559)
CHECKSUM(mnemonic_derive_private_key, 8201)
CHECKSUM(mnemonic_derive_public_key, -5850)
CHECKSUM(mnemonic_generate, -13615)
CHECKSUM(mnemonic_to_seed, -3566)
CHECKSUM(mnemonic_validate, -10169)
CHECKSUM(ristretto_solve_bounded_discrete_log, -22507)
CHECKSUM(seal_aes_gcm_decrypt, 11569)
CHECKSUM(seal_aes_gcm_encrypt, -27971)
CHECKSUM(seal_derive_key, -9244)
CHECKSUM(seal_derive_pk, 24331)
CHECKSUM(seal_derive_pk_g1, 32195)
CHECKSUM(seal_elgamal_decrypt, 16872)
CHECKSUM(seal_extract_usk, -13106)
CHECKSUM(seal_ibe_decrypt, 6243)
CHECKSUM(seal_ibe_encrypt, 23151)
CHECKSUM(seal_verify_pop, 8332)
CHECKSUM(seal_verify_user_secret_key, 10944)
CHECKSUM(secp256k1_generate_keypair, -6320)
CHECKSUM(secp256k1_public_key_from_private, -16787)
CHECKSUM(secp256k1_recover_public_key, 8733)
CHECKSUM(secp256k1_sign, -15931)
CHECKSUM(secp256k1_sign_recoverable, 27383)
CHECKSUM(secp256k1_verify, -15042)
CHECKSUM(secp256r1_generate_keypair, 28752)
CHECKSUM(secp256r1_normalize_public_key, -25593)
CHECKSUM(secp256r1_public_key_from_private, -29252)
CHECKSUM(secp256r1_recover_public_key, 13355)
CHECKSUM(secp256r1_sign, 29640)
CHECKSUM(secp256r1_sign_recoverable, 23140)
CHECKSUM(secp256r1_sign_sha3_256, 12845)
CHECKSUM(secp256r1_verify, 29543)
CHECKSUM(secp256r1_verify_sha3_256, 2345)
CHECKSUM(secure_random_bytes, 6977)
CHECKSUM(sha256, 1352)
CHECKSUM(sha3_256, 5507)
CHECKSUM(sha3_512, 13448)
CHECKSUM(sha512, -26529)
CHECKSUM(twisted_ed25519_generate_keypair, 31939)
CHECKSUM(twisted_ed25519_private_key_from_signature, 21673)
CHECKSUM(twisted_ed25519_public_key_from_private, -32199)
CHECKSUM(twisted_elgamal_combine, -9431)
CHECKSUM(twisted_elgamal_decrypt, -93)
CHECKSUM(twisted_elgamal_encrypt, 12532)
CHECKSUM(twisted_elgamal_encrypt_zero_randomness, 5345)

/* No function of the API is async, so the future functions do nothing. */

#define FUTURE(suffix, type, zero) \
    EXPORT void ffi_fastkrypto_uniffi_rust_future_poll_##suffix(uint64_t handle, void *callback, uint64_t data) \
        { (void)handle; (void)callback; (void)data; } \
    EXPORT void ffi_fastkrypto_uniffi_rust_future_cancel_##suffix(uint64_t handle) { (void)handle; } \
    EXPORT void ffi_fastkrypto_uniffi_rust_future_free_##suffix(uint64_t handle) { (void)handle; } \
    EXPORT type ffi_fastkrypto_uniffi_rust_future_complete_##suffix(uint64_t handle, RustCallStatus *st) \
        { (void)handle; (void)st; return zero; }

static const RustBuffer EMPTY_BUFFER = { 0, 0, NULL };

FUTURE(u8, uint8_t, 0)
FUTURE(i8, int8_t, 0)
FUTURE(u16, uint16_t, 0)
FUTURE(i16, int16_t, 0)
FUTURE(u32, uint32_t, 0)
FUTURE(i32, int32_t, 0)
FUTURE(u64, uint64_t, 0)
FUTURE(i64, int64_t, 0)
FUTURE(f32, float, 0)
FUTURE(f64, double, 0)
FUTURE(pointer, void *, NULL)
FUTURE(rust_buffer, RustBuffer, EMPTY_BUFFER)

EXPORT void ffi_fastkrypto_uniffi_rust_future_poll_void(uint64_t handle, void *callback, uint64_t data) {
    (void)handle; (void)callback; (void)data;
}
EXPORT void ffi_fastkrypto_uniffi_rust_future_cancel_void(uint64_t handle) { (void)handle; }
EXPORT void ffi_fastkrypto_uniffi_rust_future_free_void(uint64_t handle) { (void)handle; }
EXPORT void ffi_fastkrypto_uniffi_rust_future_complete_void(uint64_t handle, RustCallStatus *st) {
    (void)handle; (void)st;
}
