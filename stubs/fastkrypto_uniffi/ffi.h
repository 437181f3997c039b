/*
 * STAND-IN for the native fastkrypto_uniffi library, which can't be had: a small C replacement
 * written from the Kotlin bindings (UniffiLib, IntegrityCheckingUniffiLib) and the standards.
 * This header holds the C ABI the bindings expect and the helpers that read arguments and write
 * results in their wire format (big-endian, as the Kotlin FfiConverters write it).
 */
#ifndef FASTKRYPTO_FFI_H
#define FASTKRYPTO_FFI_H

#include <stddef.h>
#include <stdint.h>

typedef struct {
    uint64_t capacity;
    uint64_t len;
    uint8_t *data;
} RustBuffer;

typedef struct {
    int8_t code;
    RustBuffer error_buf;
} RustCallStatus;

typedef struct {
    int32_t len;
    const uint8_t *data;
} ForeignBytes;

#define FN(name) uniffi_fastkrypto_uniffi_fn_func_##name
#define EXPORT __attribute__((visibility("default")))

/* FastCryptoFfiError tags. */
enum { INVALID_INPUT = 1, INVALID_SIGNATURE = 2, INPUT_TOO_SHORT = 3, INPUT_TOO_LONG = 4,
       INPUT_LENGTH_WRONG = 5, GENERAL = 6 };

/* The scheme tags of SignatureScheme. */
enum { SCHEME_ED25519 = 1, SCHEME_SECP256K1 = 2, SCHEME_SECP256R1 = 3 };

RustBuffer rb_alloc(uint64_t size);
void rb_free(RustBuffer buf);

/* A slice of an argument buffer; valid until the arguments are released. */
typedef struct {
    const uint8_t *p;
    size_t n;
} Bytes;

/* The argument buffers of one call, and the lists read from them: args_done frees them all. */
typedef struct {
    RustBuffer held[12];
    int count;
    void *lists[32];
    int list_count;
    int bad;
} Args;

/* Reads one argument buffer; a read past its end sets bad (and, with it, the call's Args). */
typedef struct {
    const uint8_t *p;
    size_t n, pos;
    int bad;
    Args *owner;
} Reader;

Reader args_reader(Args *a, RustBuffer buf);
Bytes args_bytes(Args *a, RustBuffer buf);
Bytes args_string(Args *a, RustBuffer buf);
void args_done(Args *a);

uint8_t rd_u8(Reader *r);
uint32_t rd_u32(Reader *r);
uint64_t rd_u64(Reader *r);
Bytes rd_bytes(Reader *r);
/* Lists: the items, held until args_done, and their count in *count. */
Bytes *rd_bytes_list(Reader *r, size_t *count);
uint64_t *rd_u64_list(Reader *r, size_t *count);
uint32_t *rd_u32_list(Reader *r, size_t *count);
/* Ends a read: 1 when every read stayed inside the buffer. */
int rd_ok(Reader *r);

typedef struct {
    uint8_t *p;
    size_t len, cap;
} Writer;

void w_raw(Writer *w, const void *data, size_t n);
void w_u8(Writer *w, uint8_t v);
void w_u32(Writer *w, uint32_t v);
void w_u64(Writer *w, uint64_t v);
void w_bytes(Writer *w, const uint8_t *data, size_t n);
void w_bytes_list(Writer *w, const uint8_t *items, size_t count, size_t item_len);
RustBuffer w_finish(Writer *w);

/* A ByteArray result, alone in its own buffer. */
RustBuffer ret_bytes(const uint8_t *data, size_t n);

/* Declared errors (code 1) and unexpected failures (code 2). Each returns an empty buffer. */
RustBuffer fail(RustCallStatus *st, int tag);
RustBuffer fail_len(RustCallStatus *st, int tag, uint64_t v);
RustBuffer fail_general(RustCallStatus *st, const char *msg);
RustBuffer panic_msg(RustCallStatus *st, const char *msg);

/* Shared by the modules. */
void sha3_256(const uint8_t *data, size_t n, uint8_t out[32]);
void hmac_sha3_256(const uint8_t *key, size_t key_len, const uint8_t *data, size_t n, uint8_t out[32]);
void ed25519_public_key(const uint8_t seed[32], uint8_t pk[32]);
/* AES-256-GCM: encrypt gives ciphertext || 16-byte tag; decrypt takes that and returns 0 on a bad tag. */
int aes_gcm(int encrypt, const uint8_t key[32], const uint8_t *nonce, size_t nonce_len, const uint8_t *in,
            size_t n, const uint8_t *aad, size_t aad_len, uint8_t *out);

/*
 * The STAND-IN pairing group of Seal and BN254: G1, G2 and GT are each the scalars mod l
 * (ristretto255's group order) under addition, an element its canonical scalar, 32 bytes little
 * endian, and the pairing e(a, b) = a * b.
 */
void group_generator(const char *label, uint8_t out[32]);
void hash_to_g1(const uint8_t *m, size_t n, uint8_t out[32]);
/* An element argument: 0, with the error set, unless it is 32 bytes and canonical. */
int group_element(Bytes b, RustCallStatus *st);
int scalar_is_canonical(const uint8_t s[32]);
int scalar_is_zero(const uint8_t s[32]);
/* A random scalar that is not zero. */
void random_scalar(uint8_t out[32]);

#endif
