package xyz.brisalor.fastkrypto

import com.sun.jna.Library
import com.sun.jna.Native

/**
 * Loading this object registers the native library and runs every check in init. If any check
 * throws, the JVM fails class initialization: the first access gets ExceptionInInitializerError
 * and every later access gets NoClassDefFoundError.
 */
internal object IntegrityCheckingUniffiLib : Library {
    init {
        // Registration must come first, because both checks below call external functions that are
        // unbound until the library is registered against this class.
        Native.register(IntegrityCheckingUniffiLib::class.java, findLibraryName("fastkrypto_uniffi"))
        // The contract version is checked before the per-function checksums. A library built
        // against a different contract then reports that mismatch rather than a misleading
        // checksum failure.
        uniffiCheckContractApiVersion()
        // This runs only after the version matched. It then throws on the first function whose
        // checksum differs, so later functions are never checked.
        uniffiCheckApiChecksums()
    }

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_blake2b256(): Short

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
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_public_key_from_private(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_recover_public_key(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_sign_recoverable(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_secp256r1_verify(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha3_256(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha3_512(): Short

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_checksum_func_sha512(): Short

    /**
     * This returns the contract version the loaded native library was built with.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_uniffi_contract_version(): Int

    /**
     * Any difference throws, whether the library's version is older or newer; there is no range of
     * compatible versions.
     */
    private fun uniffiCheckContractApiVersion() {
        // This value must change together with the native library; the bindings and the library
        // have to agree exactly.
        val bindingsContractVersion = 29
        val scaffoldingContractVersion = ffi_fastkrypto_uniffi_uniffi_contract_version()
        if (bindingsContractVersion != scaffoldingContractVersion) {
            throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
        }
    }

    /**
     * Every expected value here must equal what the loaded library reports for the same function.
     * Adding or renaming a native function means adding its external declaration above and a
     * matching check here.
     */
    private fun uniffiCheckApiChecksums() {
        // The literals are Int and toShort() narrows them to Short. Every expected value lies
        // within Short's range of -32768..32767, so narrowing keeps it unchanged, for example
        // 19878 stays 19878.
        if (uniffi_fastkrypto_uniffi_checksum_func_blake2b256() != 19878.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
        // The parentheses matter: -26530.toShort() parses as -(26530.toShort()), and unary minus
        // on a Short yields an Int. Kotlin rejects comparing that Int with a Short, so the minus
        // must apply before narrowing.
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
        if (uniffi_fastkrypto_uniffi_checksum_func_secp256r1_verify() != 29543.toShort()) {
            throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
        }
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
    }
}
