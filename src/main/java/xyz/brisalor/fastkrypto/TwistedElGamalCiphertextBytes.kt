/*
 * Carries a commitment, a handle and randomness as raw byte arrays, and overrides the data-class
 * equality and hashing so both follow the array contents rather than array identity.
 */
package xyz.brisalor.fastkrypto

public data class TwistedElGamalCiphertextBytes(
    public var `commitment`: kotlin.ByteArray,
    public var `handle`: kotlin.ByteArray,
    public var `randomness`: kotlin.ByteArray
) {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TwistedElGamalCiphertextBytes

        if (!`commitment`.contentEquals(other.`commitment`)) return false
        if (!`handle`.contentEquals(other.`handle`)) return false
        if (!`randomness`.contentEquals(other.`randomness`)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = `commitment`.contentHashCode()
        // Multiplying by 31 before each add makes field order matter, and reading the same three
        // arrays as equals makes equal objects hash alike.
        result = 31 * result + `handle`.contentHashCode()
        result = 31 * result + `randomness`.contentHashCode()
        return result
    }

    public companion object
}
