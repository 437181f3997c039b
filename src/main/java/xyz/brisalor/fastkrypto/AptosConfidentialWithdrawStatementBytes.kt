/*
 * Carries the inputs of a confidential withdraw statement as raw bytes: sender and token
 * addresses, chain id, amount, public key, old and new commitment and handle lists, and an
 * optional auditor key with its handles. Kotlin arrays compare by identity, so equals and hashCode
 * are written out to treat each array field by content. Both walk the fields in the same order so
 * equal objects hash alike.
 */
package xyz.brisalor.fastkrypto

data class AptosConfidentialWithdrawStatementBytes(
    var senderAddress: ByteArray,
    var tokenAddress: ByteArray,
    var chainId: UByte,
    var amount: ULong,
    var publicKey: ByteArray,
    var oldCommitments: List<ByteArray>,
    var oldHandles: List<ByteArray>,
    var newCommitments: List<ByteArray>,
    var newHandles: List<ByteArray>,
    var auditorPublicKey: ByteArray?,
    var newAuditorHandles: List<ByteArray>,
) {
    // Byte array fields are compared by content; list fields use the lists' own equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AptosConfidentialWithdrawStatementBytes

        if (!senderAddress.contentEquals(other.senderAddress)) return false
        if (!tokenAddress.contentEquals(other.tokenAddress)) return false
        if (chainId != other.chainId) return false
        if (amount != other.amount) return false
        if (!publicKey.contentEquals(other.publicKey)) return false
        if (oldCommitments != other.oldCommitments) return false
        if (oldHandles != other.oldHandles) return false
        if (newCommitments != other.newCommitments) return false
        if (newHandles != other.newHandles) return false
        // Two null auditor keys count as equal; a null on only one side makes the objects unequal.
        if (auditorPublicKey != null) {
            if (other.auditorPublicKey == null) return false
            if (!auditorPublicKey.contentEquals(other.auditorPublicKey)) return false
        } else if (other.auditorPublicKey != null) return false
        if (newAuditorHandles != other.newAuditorHandles) return false

        return true
    }

    override fun hashCode(): Int {
        // Each later step multiplies the running value by 31 and adds the next field's hash; with
        // a sender hash of 1 and a token hash of 2, the result is 33 after the next line.
        var result = senderAddress.contentHashCode()
        result = 31 * result + tokenAddress.contentHashCode()
        result = 31 * result + chainId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + publicKey.contentHashCode()
        result = 31 * result + oldCommitments.hashCode()
        result = 31 * result + oldHandles.hashCode()
        result = 31 * result + newCommitments.hashCode()
        result = 31 * result + newHandles.hashCode()
        result = 31 * result + (auditorPublicKey?.contentHashCode() ?: 0)
        result = 31 * result + newAuditorHandles.hashCode()
        return result
    }

    companion object
}
