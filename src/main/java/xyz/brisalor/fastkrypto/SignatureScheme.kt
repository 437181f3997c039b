package xyz.brisalor.fastkrypto

/**
 * The key schemes the library signs with and derives mnemonic keys for.
 */
public enum class SignatureScheme {
    ED25519,
    SECP256K1,
    SECP256R1,
}
