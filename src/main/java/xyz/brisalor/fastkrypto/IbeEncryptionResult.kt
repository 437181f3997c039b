package xyz.brisalor.fastkrypto

/**
 * What sealIbeEncrypt gives: the nonce, one encrypted share per key server, and the encrypted
 * randomness. Arrays are compared by content.
 */
data class IbeEncryptionResult(
    var `nonce`: ByteArray,
    var `encryptedShares`: List<ByteArray>,
    var `encryptedRandomness`: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IbeEncryptionResult

        if (!`nonce`.contentEquals(other.`nonce`)) return false
        if (`encryptedShares` != other.`encryptedShares`) return false
        if (!`encryptedRandomness`.contentEquals(other.`encryptedRandomness`)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = `nonce`.contentHashCode()
        result = 31 * result + `encryptedShares`.hashCode()
        result = 31 * result + `encryptedRandomness`.contentHashCode()
        return result
    }

    companion object
}
