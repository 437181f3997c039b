/*
 * STAND-IN for the native fastkrypto_uniffi library: BIP-39 mnemonics with the English word list
 * of Debian's python3-mnemonic (made into wordlist.h by the Makefile), and key derivation by
 * SLIP-0010 for Ed25519 and secp256r1 and BIP-32 for secp256k1. OpenSSL does PBKDF2 and HMAC.
 */
#include "ffi.h"

#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <sodium.h>
#include <stdlib.h>
#include <string.h>

static const char *const WORDS[2048] = {
#include "wordlist.h"
};

static int word_index(const char *word, size_t n) {
    for (int i = 0; i < 2048; i++)
        if (strlen(WORDS[i]) == n && memcmp(WORDS[i], word, n) == 0) return i;
    return -1;
}

static int valid_count(size_t count) {
    return count >= 12 && count <= 24 && count % 3 == 0;
}

EXPORT RustBuffer FN(mnemonic_generate)(uint32_t word_count, RustCallStatus *st) {
    if (!valid_count(word_count)) return fail(st, INVALID_INPUT);
    /* Entropy and checksum: 11 bits a word, one checksum bit for every 32 of entropy. */
    size_t entropy_len = word_count * 4 / 3;
    uint8_t bits[33] = { 0 };
    randombytes_buf(bits, entropy_len);
    uint8_t hash[32];
    EVP_Digest(bits, entropy_len, hash, NULL, EVP_sha256(), NULL);
    bits[entropy_len] = hash[0];
    Writer w = { 0 };
    for (size_t i = 0; i < word_count; i++) {
        int index = 0;
        for (size_t b = i * 11; b < i * 11 + 11; b++) index = index << 1 | (bits[b / 8] >> (7 - b % 8) & 1);
        if (i) w_u8(&w, ' ');
        w_raw(&w, WORDS[index], strlen(WORDS[index]));
    }
    return w_finish(&w);
}

/* 1 when every word is in the list, the count is allowed and the checksum bits are right. */
static int phrase_valid(Bytes phrase) {
    uint8_t bits[33] = { 0 };
    size_t count = 0, pos = 0;
    while (pos < phrase.n) {
        size_t end = pos;
        while (end < phrase.n && phrase.p[end] != ' ') end++;
        if (end > pos) {
            int index = word_index((const char *)phrase.p + pos, end - pos);
            if (index < 0 || count == 24) return 0;
            for (int b = 0; b < 11; b++)
                if (index >> (10 - b) & 1) bits[(count * 11 + b) / 8] |= 0x80 >> ((count * 11 + b) % 8);
            count++;
        }
        pos = end + 1;
    }
    if (!valid_count(count)) return 0;
    size_t entropy_len = count * 4 / 3, checksum_bits = count / 3;
    uint8_t hash[32];
    EVP_Digest(bits, entropy_len, hash, NULL, EVP_sha256(), NULL);
    return (hash[0] ^ bits[entropy_len]) >> (8 - checksum_bits) == 0;
}

EXPORT int8_t FN(mnemonic_validate)(RustBuffer phrase, RustCallStatus *st) {
    (void)st;
    Args a = { 0 };
    int8_t ok = phrase_valid(args_string(&a, phrase));
    args_done(&a);
    return ok;
}

static void to_seed(Bytes phrase, Bytes passphrase, uint8_t seed[64]) {
    size_t salt_len = 8 + passphrase.n;
    uint8_t *salt = malloc(salt_len);
    memcpy(salt, "mnemonic", 8);
    memcpy(salt + 8, passphrase.p, passphrase.n);
    PKCS5_PBKDF2_HMAC((const char *)phrase.p, (int)phrase.n, salt, (int)salt_len, 2048, EVP_sha512(), 64, seed);
    free(salt);
}

EXPORT RustBuffer FN(mnemonic_to_seed)(RustBuffer phrase, RustBuffer passphrase, RustCallStatus *st) {
    Args a = { 0 };
    Bytes p = args_string(&a, phrase), pass = args_string(&a, passphrase);
    uint8_t seed[64];
    RustBuffer result = phrase_valid(p) ? (to_seed(p, pass, seed), ret_bytes(seed, 64)) : fail(st, INVALID_INPUT);
    args_done(&a);
    return result;
}

/* Derivation */

int k1_public(const uint8_t sk[32], uint8_t pk[33]);
int k1_tweak_add(uint8_t sk[32], const uint8_t tweak[32]);
int r1_public(const uint8_t sk[32], uint8_t pk[33]);
int r1_tweak_add(uint8_t sk[32], const uint8_t tweak[32]);

#define HARDENED 0x80000000u

/* Parses m/44'/784'/0'/0'/0' into levels; the count, or -1 when malformed. */
static int parse_path(Bytes path, uint32_t *levels, int max) {
    const uint8_t *p = path.p, *end = path.p + path.n;
    int count = 0;
    if (p == end || *p++ != 'm') return -1;
    while (p < end) {
        if (*p++ != '/' || p == end || *p < '0' || *p > '9' || count == max) return -1;
        uint64_t value = 0;
        while (p < end && *p >= '0' && *p <= '9') {
            value = value * 10 + (uint64_t)(*p++ - '0');
            if (value >= HARDENED) return -1;
        }
        if (p < end && *p == '\'') {
            value |= HARDENED;
            p++;
        }
        levels[count++] = (uint32_t)value;
    }
    return count;
}

/* The private key at path, from the seed of the phrase; 0 with the error set otherwise. */
static int derive(Args *a, RustBuffer phrase, RustBuffer passphrase, RustBuffer scheme, RustBuffer path,
                  RustCallStatus *st, int *scheme_tag, uint8_t key[32]) {
    Bytes p = args_string(a, phrase), pass = args_string(a, passphrase), text = args_string(a, path);
    Reader r = args_reader(a, scheme);
    *scheme_tag = (int)rd_u32(&r);
    uint32_t levels[64];
    int count = parse_path(text, levels, 64);
    static const char *const curve_keys[] = { "ed25519 seed", "Bitcoin seed", "Nist256p1 seed" };
    if (!rd_ok(&r) || *scheme_tag < SCHEME_ED25519 || *scheme_tag > SCHEME_SECP256R1 || count < 0 ||
        !phrase_valid(p)) {
        fail(st, INVALID_INPUT);
        return 0;
    }
    for (int i = 0; i < count && *scheme_tag == SCHEME_ED25519; i++) {
        if (!(levels[i] & HARDENED)) {
            fail(st, INVALID_INPUT);
            return 0;
        }
    }
    uint8_t seed[64], out[64], data[37], chain[32];
    const char *curve_key = curve_keys[*scheme_tag - 1];
    to_seed(p, pass, seed);
    HMAC(EVP_sha512(), curve_key, (int)strlen(curve_key), seed, 64, out, NULL);
    /* SLIP-0010 for secp256r1: a master key out of range is hashed again. */
    while (*scheme_tag == SCHEME_SECP256R1 && !r1_public(out, data)) {
        memcpy(seed, out, 64);
        HMAC(EVP_sha512(), curve_key, (int)strlen(curve_key), seed, 64, out, NULL);
    }
    if (*scheme_tag == SCHEME_SECP256K1 && !k1_public(out, data)) return fail_general(st, "invalid master key"), 0;
    memcpy(key, out, 32);
    memcpy(chain, out + 32, 32);
    for (int i = 0; i < count; i++) {
        if (levels[i] & HARDENED) {
            data[0] = 0;
            memcpy(data + 1, key, 32);
        } else if (*scheme_tag == SCHEME_SECP256K1) {
            k1_public(key, data);
        } else {
            r1_public(key, data);
        }
        uint8_t index[4] = { levels[i] >> 24, levels[i] >> 16, levels[i] >> 8, levels[i] };
        memcpy(data + 33, index, 4);
        HMAC(EVP_sha512(), chain, 32, data, 37, out, NULL);
        int ok = *scheme_tag == SCHEME_ED25519 ? (memcpy(key, out, 32), 1)
                 : *scheme_tag == SCHEME_SECP256K1 ? k1_tweak_add(key, out)
                                                   : r1_tweak_add(key, out);
        /* SLIP-0010 for secp256r1: an index whose key is out of range is hashed again. */
        while (!ok && *scheme_tag == SCHEME_SECP256R1) {
            data[0] = 1;
            memcpy(data + 1, out + 32, 32);
            HMAC(EVP_sha512(), chain, 32, data, 37, out, NULL);
            ok = r1_tweak_add(key, out);
        }
        if (!ok) return fail_general(st, "invalid derived key"), 0;
        memcpy(chain, out + 32, 32);
    }
    sodium_memzero(seed, sizeof seed);
    sodium_memzero(out, sizeof out);
    return 1;
}

static int public_key(int scheme, const uint8_t key[32], uint8_t pk[33]) {
    if (scheme == SCHEME_ED25519) {
        ed25519_public_key(key, pk);
        return 32;
    }
    if (scheme == SCHEME_SECP256K1) k1_public(key, pk);
    else r1_public(key, pk);
    return 33;
}

static RustBuffer derive_result(RustBuffer phrase, RustBuffer passphrase, RustBuffer scheme, RustBuffer path,
                                RustCallStatus *st, int with_private, int with_public) {
    Args a = { 0 };
    int tag;
    uint8_t key[32], pk[33];
    RustBuffer result = { 0 };
    if (derive(&a, phrase, passphrase, scheme, path, st, &tag, key)) {
        Writer w = { 0 };
        if (with_public) w_bytes(&w, pk, (size_t)public_key(tag, key, pk));
        if (with_private) w_bytes(&w, key, 32);
        result = w_finish(&w);
    }
    sodium_memzero(key, sizeof key);
    args_done(&a);
    return result;
}

EXPORT RustBuffer FN(mnemonic_derive_private_key)(RustBuffer phrase, RustBuffer passphrase, RustBuffer scheme,
                                                  RustBuffer path, RustCallStatus *st) {
    return derive_result(phrase, passphrase, scheme, path, st, 1, 0);
}

EXPORT RustBuffer FN(mnemonic_derive_public_key)(RustBuffer phrase, RustBuffer passphrase, RustBuffer scheme,
                                                 RustBuffer path, RustCallStatus *st) {
    return derive_result(phrase, passphrase, scheme, path, st, 0, 1);
}

EXPORT RustBuffer FN(mnemonic_derive_keypair)(RustBuffer phrase, RustBuffer passphrase, RustBuffer scheme,
                                              RustBuffer path, RustCallStatus *st) {
    return derive_result(phrase, passphrase, scheme, path, st, 1, 1);
}
