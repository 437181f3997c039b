/*
 * Binds Kotlin to the native fastkrypto_uniffi library through JNA direct mapping: each external
 * function in UniffiLib is linked, by its exact name, to an exported native symbol when the object
 * is first initialized. Byte data crosses as a RustBufferStruct passed by value. Small scalars
 * cross as Byte, Int or Long. Almost every call also takes a UniffiRustCallStatusStruct by
 * reference as its last argument, so the native side can write an outcome into memory the caller
 * owns. The init block initializes IntegrityCheckingUniffiLib before registering, so no external
 * here can run until both steps succeed. Besides the crypto entry points, the object exposes
 * buffer allocation and release, plus one poll, cancel, free and complete group per result type
 * for driving native futures.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

/**
 * Implementing the JNA Library interface is what allows this object's class to be handed to
 * Native.register. If init throws, for example because the library cannot be found, first access
 * fails with that error. Under JVM class-initialization rules, every later access then fails with
 * NoClassDefFoundError.
 */
internal object UniffiLib : Library {
    /**
     * Runs once, on first access to any member. There is no retry path, so a failure in either
     * step leaves every function below unusable for the life of the class loader.
     */
    init {
        // Loads the integrity-checking bindings before registering the direct mappings
        IntegrityCheckingUniffiLib
        // Native.register binds every native method of this class to the library symbol of the
        // same name. Renaming a Kotlin function breaks the link. Changing a parameter's declared
        // type changes how JNA marshals it, so signatures here must stay in step with the native
        // exports.
        Native.register(UniffiLib::class.java, findLibraryName("fastkrypto_uniffi"))
    }

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_batch_encrypt(
        `encryptionKeyBcs`: RustBufferStruct.ByValue,
        `plaintextBcs`: RustBufferStruct.ByValue,
        `associatedDataBcs`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Under the UniFFI calling convention, each RustBuffer argument is handed over to the native
     * side, and a returned buffer becomes the caller's to read and then release with
     * ffi_fastkrypto_uniffi_rustbuffer_free. chainId crosses as one Byte, so only 256 distinct
     * values can be expressed.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_key_rotation_prove(
        `currentPrivateKey`: RustBufferStruct.ByValue,
        `newPrivateKey`: RustBufferStruct.ByValue,
        `oldHandles`: RustBufferStruct.ByValue,
        `senderAddress`: RustBufferStruct.ByValue,
        `tokenAddress`: RustBufferStruct.ByValue,
        `chainId`: Byte,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Verification returns a Byte instead of a buffer, because UniFFI carries booleans across this
     * boundary as a single byte. A caller reads zero or non-zero, but must check the status struct
     * first, since after an error the returned byte carries no verdict.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_key_rotation_verify(
        `oldPublicKey`: RustBufferStruct.ByValue,
        `newPublicKey`: RustBufferStruct.ByValue,
        `oldHandles`: RustBufferStruct.ByValue,
        `newHandles`: RustBufferStruct.ByValue,
        `senderAddress`: RustBufferStruct.ByValue,
        `tokenAddress`: RustBufferStruct.ByValue,
        `chainId`: Byte,
        `proof`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_range_prove(
        `values`: RustBufferStruct.ByValue,
        `blindings`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_range_verify(
        `proof`: RustBufferStruct.ByValue,
        `commitments`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    /**
     * registration_verify takes publicKey where this function takes privateKey, with
     * senderAddress, tokenAddress and chainId in the same order. Wrappers must keep those three
     * arguments in the same positions for both calls.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_registration_prove(
        `privateKey`: RustBufferStruct.ByValue,
        `senderAddress`: RustBufferStruct.ByValue,
        `tokenAddress`: RustBufferStruct.ByValue,
        `chainId`: Byte,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_registration_verify(
        `publicKey`: RustBufferStruct.ByValue,
        `senderAddress`: RustBufferStruct.ByValue,
        `tokenAddress`: RustBufferStruct.ByValue,
        `chainId`: Byte,
        `proof`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    /**
     * The transfer and withdraw pairs take their whole input as one buffer. Adding a field to them
     * therefore changes only the serialized contents, while the other functions here spread inputs
     * over separate parameters and would need a signature change.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_transfer_prove(
        `input`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_transfer_verify(
        `input`: RustBufferStruct.ByValue,
        `proof`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_withdraw_prove(
        `input`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_withdraw_verify(
        `input`: RustBufferStruct.ByValue,
        `proof`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    /**
     * Like keccak256, sha256, sha3_256, sha3_512 and sha512, this takes one message buffer and
     * returns the digest in a new buffer. Even a fixed-size digest therefore costs a native
     * allocation that the caller must free.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_blake2b256(
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_bn254_poseidon_hash(
        `inputs`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * The result has the same type as the preparedKey parameter of bn254_verify_groth16, so a
     * prepared key can be passed straight into verification without crossing back through Kotlin
     * types.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_bn254_prepare_groth16_verifying_key(
        `verifyingKey`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * This variant takes the key as five separate buffers instead of one serialized key. It
     * returns a buffer of the same type as bn254_prepare_groth16_verifying_key does.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_bn254_prepare_groth16_verifying_key_components(
        `alphaG1`: RustBufferStruct.ByValue,
        `betaG2`: RustBufferStruct.ByValue,
        `gammaG2`: RustBufferStruct.ByValue,
        `deltaG2`: RustBufferStruct.ByValue,
        `gammaAbcG1`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_bn254_verify_groth16(
        `preparedKey`: RustBufferStruct.ByValue,
        `publicInputs`: RustBufferStruct.ByValue,
        `proof`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    /**
     * The only argument is the status struct, so any randomness must come from the native side.
     * Private and public parts come back together in one buffer.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_ed25519_generate_keypair(
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_ed25519_public_key_from_private(
        `privateKey`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_ed25519_sign(
        `privateKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * ed25519_verify, secp256k1_verify and secp256r1_verify all take publicKey, message and
     * signature in that order and return a Byte. Comparing the three makes an argument swap in a
     * wrapper easy to spot.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_ed25519_verify(
        `publicKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    /**
     * outputLength crosses as a 32-bit signed Int. The native side sees only the bits, so a Kotlin
     * -1 arrives as 0xFFFFFFFF.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_hkdf_sha3_256_expand(
        `ikm`: RustBufferStruct.ByValue,
        `salt`: RustBufferStruct.ByValue,
        `info`: RustBufferStruct.ByValue,
        `outputLength`: Int,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_hmac_sha3_256_digest(
        `key`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_keccak256(
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * The three mnemonic_derive functions share one parameter list: phrase, passphrase, scheme and
     * path, all as buffers. They differ in exported name and in what their returned buffer holds,
     * so scheme and path are never checked on the Kotlin side by type.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_mnemonic_derive_keypair(
        `phrase`: RustBufferStruct.ByValue,
        `passphrase`: RustBufferStruct.ByValue,
        `scheme`: RustBufferStruct.ByValue,
        `path`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_mnemonic_derive_private_key(
        `phrase`: RustBufferStruct.ByValue,
        `passphrase`: RustBufferStruct.ByValue,
        `scheme`: RustBufferStruct.ByValue,
        `path`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_mnemonic_derive_public_key(
        `phrase`: RustBufferStruct.ByValue,
        `passphrase`: RustBufferStruct.ByValue,
        `scheme`: RustBufferStruct.ByValue,
        `path`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * wordCount is the only input, and the phrase comes back as a buffer. Which counts are
     * accepted is not expressed anywhere in this signature.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_mnemonic_generate(
        `wordCount`: Int,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_mnemonic_to_seed(
        `phrase`: RustBufferStruct.ByValue,
        `passphrase`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Unlike the derive functions, validate returns a Byte, so the answer is a boolean rather than
     * a buffer that would need freeing.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_mnemonic_validate(
        `phrase`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    /**
     * The result is a Long, and Kotlin treats it as signed. A value that uses the top bit, such as
     * 2^63, reads as -9223372036854775808 unless reinterpreted with toULong(). bitWidth crosses as
     * one Byte.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_ristretto_solve_bounded_discrete_log(
        `compressedPoint`: RustBufferStruct.ByValue,
        `bitWidth`: Byte,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    /**
     * Decrypt takes key, nonce and aad in the same positions as seal_aes_gcm_encrypt. A round trip
     * passes identical key, nonce and aad buffers to both, and only the third argument changes
     * between plaintext and ciphertext.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_aes_gcm_decrypt(
        `key`: RustBufferStruct.ByValue,
        `nonce`: RustBufferStruct.ByValue,
        `ciphertext`: RustBufferStruct.ByValue,
        `aad`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_aes_gcm_encrypt(
        `key`: RustBufferStruct.ByValue,
        `nonce`: RustBufferStruct.ByValue,
        `data`: RustBufferStruct.ByValue,
        `aad`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * purpose crosses as a Byte and threshold as an Int. encryptedShares and keyServers are
     * buffers with no separate length parameter, so any entry count lives inside their serialized
     * form.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_derive_key(
        `purpose`: Byte,
        `baseKey`: RustBufferStruct.ByValue,
        `encryptedShares`: RustBufferStruct.ByValue,
        `threshold`: Int,
        `keyServers`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_derive_pk(
        `scalarBytes`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * This has exactly the same one-buffer signature as seal_derive_pk. Only the exported name
     * selects the native routine, so swapping the two in a wrapper still compiles and links but
     * runs the other routine.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_derive_pk_g1(
        `scalarBytes`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_elgamal_decrypt(
        `secretKey`: RustBufferStruct.ByValue,
        `c0`: RustBufferStruct.ByValue,
        `c1`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_extract_usk(
        `masterSkBytes`: RustBufferStruct.ByValue,
        `id`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * index is the only plain scalar among the decryption inputs. Everything else, including id
     * and objectId, travels as a buffer.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_ibe_decrypt(
        `nonce`: RustBufferStruct.ByValue,
        `sk`: RustBufferStruct.ByValue,
        `ciphertext`: RustBufferStruct.ByValue,
        `id`: RustBufferStruct.ByValue,
        `objectId`: RustBufferStruct.ByValue,
        `index`: Int,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * publicKeys, shares, indices and objectIds are separate buffers, and nothing in this
     * signature ties their entry counts together. Keeping them aligned falls to the code that
     * builds them. threshold is the only Int.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_ibe_encrypt(
        `publicKeys`: RustBufferStruct.ByValue,
        `id`: RustBufferStruct.ByValue,
        `shares`: RustBufferStruct.ByValue,
        `indices`: RustBufferStruct.ByValue,
        `baseKey`: RustBufferStruct.ByValue,
        `threshold`: Int,
        `objectIds`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_verify_pop(
        `publicKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_seal_verify_user_secret_key(
        `sk`: RustBufferStruct.ByValue,
        `id`: RustBufferStruct.ByValue,
        `pk`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256k1_generate_keypair(
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256k1_public_key_from_private(
        `privateKey`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Recovery takes just message and signature and returns the key as a buffer. Unlike the verify
     * functions, a failed recovery cannot be a false Byte, so it can only surface through the
     * status struct.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256k1_recover_public_key(
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256k1_sign(
        `privateKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256k1_sign_recoverable(
        `privateKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256k1_verify(
        `publicKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_generate_keypair(
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * compressed is the only non-buffer input and crosses as a single Byte. The normalized key
     * comes back in a new buffer.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_normalize_public_key(
        `publicKey`: RustBufferStruct.ByValue,
        `compressed`: Byte,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_public_key_from_private(
        `privateKey`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_recover_public_key(
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_sign(
        `privateKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_sign_recoverable(
        `privateKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * secp256r1_sign_sha3_256 and secp256r1_verify_sha3_256 are exports separate from the plain
     * sign and verify. The pairing is by exported name only, and nothing in the types prevents
     * checking a signature with the other family.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_sign_sha3_256(
        `privateKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_verify(
        `publicKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secp256r1_verify_sha3_256(
        `publicKey`: RustBufferStruct.ByValue,
        `message`: RustBufferStruct.ByValue,
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    /**
     * length is a 32-bit Int. The bytes are produced on the native side and returned in a fresh
     * buffer the caller must free.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_secure_random_bytes(
        `length`: Int,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_sha256(
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_sha3_256(
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_sha3_512(
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_sha512(
        `message`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_twisted_ed25519_generate_keypair(
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_twisted_ed25519_private_key_from_signature(
        `signature`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_twisted_ed25519_public_key_from_private(
        `privateKey`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Takes two commitment and handle pairs plus a one-byte subtract flag, and returns the
     * combined result as one buffer.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_combine(
        `leftCommitment`: RustBufferStruct.ByValue,
        `leftHandle`: RustBufferStruct.ByValue,
        `rightCommitment`: RustBufferStruct.ByValue,
        `rightHandle`: RustBufferStruct.ByValue,
        `subtract`: Byte,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Like ristretto_solve_bounded_discrete_log, this takes a Byte bitWidth and returns a Long.
     * The same signed-to-unsigned reinterpretation therefore applies to results with the top bit
     * set.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_decrypt(
        `privateKey`: RustBufferStruct.ByValue,
        `commitment`: RustBufferStruct.ByValue,
        `handle`: RustBufferStruct.ByValue,
        `bitWidth`: Byte,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    /**
     * amount is a signed Long, so a value above Long.MAX_VALUE can only be passed in its
     * two's-complement form. For example, 2^63 is passed as Long.MIN_VALUE.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_encrypt(
        `publicKey`: RustBufferStruct.ByValue,
        `amount`: Long,
        `randomness`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * This variant drops both publicKey and randomness, leaving amount as the only input.
     */
    @JvmStatic
    external fun uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_encrypt_zero_randomness(
        `amount`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * size is a Long. Under UniFFI rules the returned buffer is native memory that must be either
     * freed once or handed by value to a native call that takes ownership, never both.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rustbuffer_alloc(
        `size`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * ForeignBytesStruct.ByValue describes bytes held on the JVM side. The RustBuffer returned
     * follows the same ownership rule as one from rustbuffer_alloc.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rustbuffer_from_bytes(
        `bytes`: ForeignBytesStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Returns nothing, and this object keeps no record of which buffers are live. Freeing a buffer
     * twice, or freeing one already handed to another native call, corrupts native memory.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rustbuffer_free(
        `buf`: RustBufferStruct.ByValue,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    )

    /**
     * The buffer goes in by value and a possibly different one comes back. The caller must
     * continue with the returned struct and treat the old one as gone.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rustbuffer_reserve(
        `buf`: RustBufferStruct.ByValue,
        `additional`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    /**
     * Each result type has four future functions sharing one handle. Under UniFFI the order is:
     * poll until the callback reports readiness, then complete to read the value and status, then
     * free exactly once. cancel may come before completion, but free is still required after it.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_u8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_u8(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_u8(
        `handle`: Long,
    )

    /**
     * u8 and i8 futures both complete as Byte. A u8 result of 200 arrives as -56 and reads back as
     * 200 only after toUByte() or masking with 0xFF.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_u8(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_i8(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_i8(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_i8(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_i8(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Byte

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_u16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_u16(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_u16(
        `handle`: Long,
    )

    /**
     * u16 and i16 share Short the same way. A u16 value of 40000 shows up as -25536 until
     * reinterpreted.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_u16(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Short

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_i16(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_i16(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_i16(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_i16(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Short

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_u32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_u32(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_u32(
        `handle`: Long,
    )

    /**
     * u32 completes as a signed Int, so 3000000000 appears as -1294967296 and needs toUInt() to
     * read correctly.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_u32(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Int

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_i32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_i32(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_i32(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_i32(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Int

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_u64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_u64(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_u64(
        `handle`: Long,
    )

    /**
     * u64 and i64 both complete as Long, with the same top-bit reinterpretation as the Long
     * results of the synchronous functions.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_u64(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_i64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_i64(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_i64(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_i64(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Long

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_f32(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_f32(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_f32(
        `handle`: Long,
    )

    /**
     * f32 and f64 results map directly to Float and Double, with no reinterpretation needed.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_f32(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Float

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_f64(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_f64(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_f64(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_f64(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Double

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_pointer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_pointer(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_pointer(
        `handle`: Long,
    )

    /**
     * The declared result is a nullable Pointer, so a caller must handle null rather than treat
     * the value as a live native object.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_pointer(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): Pointer?

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_rust_buffer(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_rust_buffer(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_rust_buffer(
        `handle`: Long,
    )

    /**
     * The returned buffer is separate from the future handle. It must be freed with
     * ffi_fastkrypto_uniffi_rustbuffer_free after reading, in addition to freeing the future.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_rust_buffer(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    ): RustBufferStruct.ByValue

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_poll_void(
        `handle`: Long,
        `callback`: UniffiRustFutureContinuationCallback,
        `callbackData`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_cancel_void(
        `handle`: Long,
    )

    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_free_void(
        `handle`: Long,
    )

    /**
     * Returns nothing, so the status struct is the only output. Skipping this call before free
     * leaves any native error unreported.
     */
    @JvmStatic
    external fun ffi_fastkrypto_uniffi_rust_future_complete_void(
        `handle`: Long,
        uniffiCallStatus: UniffiRustCallStatusStruct.ByReference,
    )
}
