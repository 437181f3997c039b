/*
 * Pairs a public and private key as byte arrays, and overrides equality and hashing so that two
 * pairs match when their bytes match.
 */
package xyz.brisalor.fastkrypto

data class KeyPairBytes(var publicKey: ByteArray, var privateKey: ByteArray) {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KeyPairBytes

        if (!publicKey.contentEquals(other.publicKey)) return false
        if (!privateKey.contentEquals(other.privateKey)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = publicKey.contentHashCode()
        // The hash mixes both arrays' content hashes, so pairs that are equal also hash equal.
        result = 31 * result + privateKey.contentHashCode()
        return result
    }

    companion object
}
