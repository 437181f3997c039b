/*
 * Holds the byte-level inputs of an Aptos confidential transfer statement: the addresses, the
 * chain id, the public keys, and lists of commitments and handles for the old, new and transferred
 * amounts plus auditor data. Its only logic is equals and hashCode, which replace the data-class
 * defaults so that ByteArray fields compare by content. Both walk the same seventeen fields in
 * declaration order, so equal objects hash equally.
 */
package xyz.brisalor.fastkrypto

@OptIn(kotlin.ExperimentalUnsignedTypes::class) 
public data class AptosConfidentialTransferStatementBytes (
    var senderAddress: ByteArray,
    var recipientAddress: ByteArray,
    var tokenAddress: ByteArray,
    var chainId: kotlin.UByte,
    var senderPublicKey: ByteArray,
    var recipientPublicKey: ByteArray,
    var oldCommitments: List<ByteArray>,
    var oldHandles: List<ByteArray>,
    var newCommitments: List<ByteArray>,
    var newHandles: List<ByteArray>,
    var transferCommitments: List<ByteArray>,
    var transferSenderHandles: List<ByteArray>,
    var transferRecipientHandles: List<ByteArray>,
    var hasEffectiveAuditor: Boolean,
    var auditorPublicKeys: List<ByteArray>,
    var effectiveNewBalanceHandles: List<ByteArray>,
    var auditorTransferHandles: List<ByteArray>
) {
    // Byte arrays are compared by content; lists use their own equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any object of another runtime class before the cast below.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has passed.
        other as AptosConfidentialTransferStatementBytes

        if (!senderAddress.contentEquals(other.senderAddress)) return false
        if (!recipientAddress.contentEquals(other.recipientAddress)) return false
        if (!tokenAddress.contentEquals(other.tokenAddress)) return false
        // The chain id is an unsigned byte value, so plain inequality compares the numbers.
        if (chainId != other.chainId) return false
        if (!senderPublicKey.contentEquals(other.senderPublicKey)) return false
        if (!recipientPublicKey.contentEquals(other.recipientPublicKey)) return false
        if (oldCommitments != other.oldCommitments) return false
        if (oldHandles != other.oldHandles) return false
        if (newCommitments != other.newCommitments) return false
        if (newHandles != other.newHandles) return false
        if (transferCommitments != other.transferCommitments) return false
        if (transferSenderHandles != other.transferSenderHandles) return false
        if (transferRecipientHandles != other.transferRecipientHandles) return false
        if (hasEffectiveAuditor != other.hasEffectiveAuditor) return false
        if (auditorPublicKeys != other.auditorPublicKeys) return false
        if (effectiveNewBalanceHandles != other.effectiveNewBalanceHandles) return false
        if (auditorTransferHandles != other.auditorTransferHandles) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the first field's content hash and folds in each later field as 31 * result
        // + hash, with Int overflow wrapping silently; for example, a seed of 1 and a next hash of
        // 2 give 33.
        var result = senderAddress.contentHashCode()
        result = 31 * result + recipientAddress.contentHashCode()
        result = 31 * result + tokenAddress.contentHashCode()
        result = 31 * result + chainId.hashCode()
        result = 31 * result + senderPublicKey.contentHashCode()
        result = 31 * result + recipientPublicKey.contentHashCode()
        result = 31 * result + oldCommitments.hashCode()
        result = 31 * result + oldHandles.hashCode()
        result = 31 * result + newCommitments.hashCode()
        result = 31 * result + newHandles.hashCode()
        result = 31 * result + transferCommitments.hashCode()
        result = 31 * result + transferSenderHandles.hashCode()
        result = 31 * result + transferRecipientHandles.hashCode()
        result = 31 * result + hasEffectiveAuditor.hashCode()
        result = 31 * result + auditorPublicKeys.hashCode()
        result = 31 * result + effectiveNewBalanceHandles.hashCode()
        result = 31 * result + auditorTransferHandles.hashCode()
        return result
    }

    /**
     * The empty companion object gives the class a Companion instance that extension functions can
     * target.
     */
    public companion object
}
