/*
 * Holds a prepared BN254 verifying key as four serialized byte arrays. Equals and hashCode are
 * overridden so each array is compared and hashed by content rather than by reference, which keeps
 * equal keys hashing alike.
 */
package xyz.brisalor.fastkrypto

data class Bn254PreparedVerifyingKeyBytes(
    var gammaAbcG1: ByteArray,
    var alphaG1BetaG2: ByteArray,
    var gammaG2NegPc: ByteArray,
    var deltaG2NegPc: ByteArray,
) {
    // Byte array fields are compared by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Bn254PreparedVerifyingKeyBytes

        if (!gammaAbcG1.contentEquals(other.gammaAbcG1)) return false
        if (!alphaG1BetaG2.contentEquals(other.alphaG1BetaG2)) return false
        if (!gammaG2NegPc.contentEquals(other.gammaG2NegPc)) return false
        if (!deltaG2NegPc.contentEquals(other.deltaG2NegPc)) return false

        return true
    }

    override fun hashCode(): Int {
        // The four content hashes are combined in field order, multiplying by 31 before each
        // addition, so the same bytes placed in different fields usually give a different hash.
        var result = gammaAbcG1.contentHashCode()
        result = 31 * result + alphaG1BetaG2.contentHashCode()
        result = 31 * result + gammaG2NegPc.contentHashCode()
        result = 31 * result + deltaG2NegPc.contentHashCode()
        return result
    }

    companion object
}
