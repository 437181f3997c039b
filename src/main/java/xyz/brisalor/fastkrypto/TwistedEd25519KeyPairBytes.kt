/*
 * Holds a public and a private key as raw byte arrays, and overrides the data-class equality and
 * hashing so both follow the array contents.
 */
package xyz.brisalor.fastkrypto

public data class TwistedEd25519KeyPairBytes(
    public var `publicKey`: kotlin.ByteArray,
    public var `privateKey`: kotlin.ByteArray
) {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or any other type returns false here, and the cast below relies on this check.
        if (javaClass != other?.javaClass) return false

        other as TwistedEd25519KeyPairBytes

        if (!`publicKey`.contentEquals(other.`publicKey`)) return false
        if (!`privateKey`.contentEquals(other.`privateKey`)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = `publicKey`.contentHashCode()
        result = 31 * result + `privateKey`.contentHashCode()
        return result
    }

    public companion object
}
