/*
 * Loads the native fastkrypto_uniffi library through JNA and refuses to go on unless the library
 * matches what these bindings were built for. The object's init block first binds the external
 * functions declared here to the library, then compares one contract version number and then one
 * 16-bit checksum per listed function against constants written into this code. The first mismatch
 * throws a RuntimeException from inside the initializer, so the object never finishes
 * initializing. The declarations and the checks are kept in the same order, one check per declared
 * checksum function.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Library
import com.sun.jna.Native

// The `ffi_uniffi_contract_version` method and all checksum methods are put
// into `IntegrityCheckingUniffiLib` and these methods are called only once,
// when the library is loaded.
internal object IntegrityCheckingUniffiLib : Library {
    /**
     * Runs once, on the first access to the object, and JVM class initialization keeps it to one
     * run even when several threads touch the object at the same moment. If any step throws, that
     * first access gets an ExceptionInInitializerError and later accesses get
     * NoClassDefFoundError. A mismatched library therefore leaves the object unusable for as long
     * as its class stays loaded, and initialization is not retried.
     */
    init {
        // This must run before the two checks, because until Native.register binds the class, the
        // external functions below have no native code behind them and calling them fails with
        // UnsatisfiedLinkError. JNA direct mapping links each external method to the native symbol
        // with exactly the same name, so renaming a declaration here breaks its link. The library
        // name passed in is whatever findLibraryName returns for the base name fastkrypto_uniffi.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName("fastkrypto_uniffi"))
        // The contract version is checked first, as a single call. The per-function checksum calls
        // only run once that number agrees.
        uniffiCheckContractApiVersion()
        // Stops at the first function whose value differs. The message is the same for every
        // function, so finding which one failed means comparing the pairs in
        // uniffiCheckApiChecksums one by one.
        uniffiCheckApiChecksums()
    }

    /**
     * Returns the contract version the loaded library reports. uniffiCheckContractApiVersion
     * compares it against the literal 29.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_uniffi_contract_version(): Int

    /**
     * Each checksum function takes no arguments and returns a Short for the exported function
     * named after checksum_func_. The expected value for each is written in
     * uniffiCheckApiChecksums. Adding a function therefore needs both a declaration here and a
     * matching comparison there.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_batch_encrypt(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_key_rotation_prove(): Short

    /**
     * The prove and verify halves of each aptos_confidential pair have separate checksums. A
     * change to only one half on the native side trips only that half's comparison.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_key_rotation_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_range_prove(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_range_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_registration_prove(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_registration_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_transfer_prove(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_transfer_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_withdraw_prove(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_withdraw_verify(): Short

    /**
     * The hash functions each have their own checksum, so a change to one of them fails alone,
     * even though all of them share the library.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_blake2b256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_bn254_poseidon_hash(): Short

    /**
     * The whole-key and the components forms of verifying-key preparation are separate exports,
     * and each is checked separately.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_bn254_prepare_groth16_verifying_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_bn254_prepare_groth16_verifying_key_components(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_bn254_verify_groth16(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_ed25519_generate_keypair(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_ed25519_public_key_from_private(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_ed25519_sign(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_ed25519_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_hkdf_sha3_256_expand(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_hmac_sha3_256_digest(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_keccak256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_mnemonic_derive_keypair(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_mnemonic_derive_private_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_mnemonic_derive_public_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_mnemonic_generate(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_mnemonic_to_seed(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_mnemonic_validate(): Short

    /**
     * Declared like every other entry here, with no arguments and a Short result; the name alone
     * ties it to its comparison below.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_ristretto_solve_bounded_discrete_log(): Short

    /**
     * The encrypt and decrypt sides of each seal or elgamal pair are declared and checked
     * separately, so a mismatch can show up on one side only.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_aes_gcm_decrypt(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_aes_gcm_encrypt(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_derive_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_derive_pk(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_derive_pk_g1(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_elgamal_decrypt(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_extract_usk(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_ibe_decrypt(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_ibe_encrypt(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_verify_pop(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_seal_verify_user_secret_key(): Short

    /**
     * The secp256k1 and secp256r1 groups both have sign, sign_recoverable, verify and
     * recover_public_key entries. Each entry is a separate symbol with its own expected value, so
     * checksums are never shared across curves.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256k1_generate_keypair(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256k1_public_key_from_private(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256k1_recover_public_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256k1_sign(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256k1_sign_recoverable(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256k1_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_generate_keypair(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_normalize_public_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_public_key_from_private(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_recover_public_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign_recoverable(): Short

    /**
     * The sha3_256 variants of sign and verify are separate exports from the plain secp256r1 sign
     * and verify, and each is matched on its own.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign_sha3_256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_verify_sha3_256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secure_random_bytes(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha3_256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha3_512(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha512(): Short

    /**
     * The twisted_ed25519 entries are distinct from the ed25519 ones above, both as symbols and as
     * checksums.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_twisted_ed25519_generate_keypair(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_twisted_ed25519_private_key_from_signature(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_twisted_ed25519_public_key_from_private(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_combine(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_decrypt(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_encrypt(): Short

    /**
     * The last declaration; its comparison is also the last one in uniffiCheckApiChecksums.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_encrypt_zero_randomness(): Short

    /**
     * Compares a version number written into these bindings with the one the loaded library
     * reports. Any difference, higher or lower, throws, because no range of compatible versions is
     * accepted.
     */
    private fun uniffiCheckContractApiVersion() {
        // Get the bindings contract version
        val bindingsContractVersion = 29
        // Get the scaffolding contract version by calling into the dylib
        val scaffoldingContractVersion = ffi_fastkrypto_uniffi_uniffi_contract_version()
        // This is an exact equality test, so a library reporting 30 or 28 is rejected just like
        // any other value.
        if (bindingsContractVersion != scaffoldingContractVersion) {
            // This is thrown from inside the object's initializer, so callers receive it wrapped
            // in ExceptionInInitializerError rather than on its own.
            throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
        }
    }

    /**
     * Makes one comparison per declared checksum function, in the same order as the declarations,
     * each against a constant in this file. Kotlin has no Short literal, so each constant is
     * written as an Int and converted with toShort. Every constant lies within -32768..32767, so
     * the conversion keeps the number unchanged and the test is an exact 16-bit value match.
     */
    private fun uniffiCheckApiChecksums() {
        // Negative constants are in parentheses so that toShort applies to the negative Int.
        // Written as -32073.toShort(), the minus would apply to the Short after conversion, and
        // Short negation yields an Int, which cannot be compared with the returned Short.
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_batch_encrypt() != (-32073).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // Positive constants need no parentheses: 28850.toShort() converts the Int directly, and
        // since 28850 is below 32767 no wraparound happens.
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_key_rotation_prove() != 28850.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // Each if is independent and throws on its own, so every later comparison runs only when
        // every earlier one has passed.
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_key_rotation_verify() != (-23586).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_range_prove() != (-17474).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_range_verify() != 21234.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_registration_prove() != 8333.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_registration_verify() != 24106.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_transfer_prove() != 2756.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_transfer_verify() != 22868.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_withdraw_prove() != (-3644).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_aptos_confidential_withdraw_verify() != 16817.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_blake2b256() != 19878.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_bn254_poseidon_hash() != 1125.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_bn254_prepare_groth16_verifying_key() != 28913.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // -32634 is close to the Short minimum of -32768 but still in range, so toShort keeps it
        // exactly and the comparison is on that precise value.
        if (uniffi_fastkrypto_uniffi_checksum_func_bn254_prepare_groth16_verifying_key_components() != (-32634).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_bn254_verify_groth16() != (-27929).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_ed25519_generate_keypair() != (-26530).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_ed25519_public_key_from_private() != (-13780).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_ed25519_sign() != 30828.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_ed25519_verify() != (-5335).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_hkdf_sha3_256_expand() != 8110.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_hmac_sha3_256_digest() != (-15804).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_keccak256() != 7560.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_mnemonic_derive_keypair() != 26559.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_mnemonic_derive_private_key() != 8201.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_mnemonic_derive_public_key() != (-5850).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_mnemonic_generate() != (-13615).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_mnemonic_to_seed() != (-3566).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_mnemonic_validate() != (-10169).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // When the library is rebuilt with a changed signature for one function, only that
        // function's constant here has to change. All the other comparisons stay as they are.
        if (uniffi_fastkrypto_uniffi_checksum_func_ristretto_solve_bounded_discrete_log() != (-22507).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_aes_gcm_decrypt() != 11569.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_aes_gcm_encrypt() != (-27971).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_derive_key() != (-9244).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_derive_pk() != 24331.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_derive_pk_g1() != 32195.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_elgamal_decrypt() != 16872.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_extract_usk() != (-13106).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_ibe_decrypt() != 6243.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_ibe_encrypt() != 23151.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_verify_pop() != 8332.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // The exception type and message match every other branch, so a log line alone does not
        // show which function failed.
        if (uniffi_fastkrypto_uniffi_checksum_func_seal_verify_user_secret_key() != 10944.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256k1_generate_keypair() != (-6320).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256k1_public_key_from_private() != (-16787).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256k1_recover_public_key() != 8733.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256k1_sign() != (-15931).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256k1_sign_recoverable() != 27383.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256k1_verify() != (-15042).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_generate_keypair() != 28752.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_normalize_public_key() != (-25593).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_public_key_from_private() != (-29252).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_recover_public_key() != 13355.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign() != 29640.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign_recoverable() != 23140.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign_sha3_256() != 12845.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_verify() != 29543.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_verify_sha3_256() != 2345.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_secure_random_bytes() != 6977.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // The small constants, such as this 1352 and the 1125 for bn254_poseidon_hash, go through
        // the same conversion as the large ones. The size of a constant has no effect on how it is
        // compared.
        if (uniffi_fastkrypto_uniffi_checksum_func_sha256() != 1352.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_sha3_256() != 5507.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_sha3_512() != 13448.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_sha512() != (-26529).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_twisted_ed25519_generate_keypair() != 31939.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_twisted_ed25519_private_key_from_signature() != 21673.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_twisted_ed25519_public_key_from_private() != (-32199).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_combine() != (-9431).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // -93 is the negative constant closest to zero. A library returning 93 would still fail
        // here, because the sign is part of the compared value.
        if (uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_decrypt() != (-93).toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        if (uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_encrypt() != 12532.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // This is the last check. Reaching the end of this method without a throw is the only way
        // the object's initialization completes.
        if (uniffi_fastkrypto_uniffi_checksum_func_twisted_elgamal_encrypt_zero_randomness() != 5345.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
    }
}
