/* STAND-IN for the native fastkrypto_uniffi library: functions not filled in yet. */
#include "ffi.h"

#define PENDING(ret, name, ...) \
    EXPORT ret FN(name)(__VA_ARGS__, RustCallStatus *st) { fail_general(st, "not implemented"); return (ret){ 0 }; }

PENDING(RustBuffer, aptos_batch_encrypt, RustBuffer a, RustBuffer b, RustBuffer c)
PENDING(RustBuffer, aptos_confidential_key_rotation_prove, RustBuffer a, RustBuffer b, RustBuffer c, RustBuffer d, RustBuffer e, uint8_t f)
PENDING(int8_t, aptos_confidential_key_rotation_verify, RustBuffer a, RustBuffer b, RustBuffer c, RustBuffer d, RustBuffer e, RustBuffer f, uint8_t g, RustBuffer h)
PENDING(RustBuffer, aptos_confidential_range_prove, RustBuffer a, RustBuffer b)
PENDING(int8_t, aptos_confidential_range_verify, RustBuffer a, RustBuffer b)
PENDING(RustBuffer, aptos_confidential_registration_prove, RustBuffer a, RustBuffer b, RustBuffer c, uint8_t d)
PENDING(int8_t, aptos_confidential_registration_verify, RustBuffer a, RustBuffer b, RustBuffer c, uint8_t d, RustBuffer e)
PENDING(RustBuffer, aptos_confidential_transfer_prove, RustBuffer a)
PENDING(int8_t, aptos_confidential_transfer_verify, RustBuffer a, RustBuffer b)
PENDING(RustBuffer, aptos_confidential_withdraw_prove, RustBuffer a)
PENDING(int8_t, aptos_confidential_withdraw_verify, RustBuffer a, RustBuffer b)
PENDING(uint64_t, ristretto_solve_bounded_discrete_log, RustBuffer a, uint8_t b)
PENDING(RustBuffer, twisted_ed25519_private_key_from_signature, RustBuffer a)
PENDING(RustBuffer, twisted_ed25519_public_key_from_private, RustBuffer a)
PENDING(RustBuffer, twisted_elgamal_combine, RustBuffer a, RustBuffer b, RustBuffer c, RustBuffer d, int8_t e)
PENDING(uint64_t, twisted_elgamal_decrypt, RustBuffer a, RustBuffer b, RustBuffer c, uint8_t d)
PENDING(RustBuffer, twisted_elgamal_encrypt, RustBuffer a, uint64_t b, RustBuffer c)
PENDING(RustBuffer, twisted_elgamal_encrypt_zero_randomness, uint64_t a)

EXPORT RustBuffer FN(twisted_ed25519_generate_keypair)(RustCallStatus *st) { return panic_msg(st, "not implemented"); }
