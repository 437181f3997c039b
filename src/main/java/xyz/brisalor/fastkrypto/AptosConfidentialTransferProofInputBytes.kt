/*
 * Bundles a private key, addresses, a chain id, public keys and parallel lists of commitments,
 * handles, amount chunks and randomness, all as raw bytes or unsigned numbers. Equality and
 * hashing are written by hand so the top-level arrays compare by content; both methods visit the
 * same fields in the same order, so objects that are equal also hash alike.
 */
package xyz.brisalor.fastkrypto

/**
 * Data class to pass raw byte inputs down to the FFI layer.
 */
data class AptosConfidentialTransferProofInputBytes(
    var privateKey: ByteArray,
    var senderAddress: ByteArray,
    var recipientAddress: ByteArray,
    var tokenAddress: ByteArray,
    var chainId: UByte,
    var recipientPublicKey: ByteArray,
    var oldCommitments: List<ByteArray>,
    var oldHandles: List<ByteArray>,
    var newCommitments: List<ByteArray>,
    var newHandles: List<ByteArray>,
    var newAmountChunks: List<ULong>,
    var newRandomness: List<ByteArray>,
    var transferCommitments: List<ByteArray>,
    var transferSenderHandles: List<ByteArray>,
    var transferRecipientHandles: List<ByteArray>,
    var transferAmountChunks: List<ULong>,
    var transferRandomness: List<ByteArray>,
    var hasEffectiveAuditor: Boolean,
    var auditorPublicKeys: List<ByteArray>,
    var effectiveNewBalanceHandles: List<ByteArray>,
    var auditorTransferHandles: List<ByteArray>,
) {
    // Top-level byte arrays are compared by content; lists use their own equality.
    override fun equals(other: Any?): Boolean {
        // Same reference short-circuits every field check below.
        if (this === other) return true
        // A null other yields false here because other?.javaClass is null; this also rejects other
        // types before the cast.
        if (javaClass != other?.javaClass) return false

        other as AptosConfidentialTransferProofInputBytes

        // contentEquals compares length and each byte, so two distinct arrays holding the same
        // bytes count as equal.
        if (!privateKey.contentEquals(other.privateKey)) return false
        if (!senderAddress.contentEquals(other.senderAddress)) return false
        if (!recipientAddress.contentEquals(other.recipientAddress)) return false
        if (!tokenAddress.contentEquals(other.tokenAddress)) return false
        // chainId is a UByte and compares by numeric value.
        if (chainId != other.chainId) return false
        if (!recipientPublicKey.contentEquals(other.recipientPublicKey)) return false
        // List equality checks size, then elements in order; for List<ByteArray> fields each pair
        // uses ByteArray.equals, which is reference identity, while List<ULong> fields compare
        // numeric values.
        if (oldCommitments != other.oldCommitments) return false
        if (oldHandles != other.oldHandles) return false
        if (newCommitments != other.newCommitments) return false
        if (newHandles != other.newHandles) return false
        if (newAmountChunks != other.newAmountChunks) return false
        if (newRandomness != other.newRandomness) return false
        if (transferCommitments != other.transferCommitments) return false
        if (transferSenderHandles != other.transferSenderHandles) return false
        if (transferRecipientHandles != other.transferRecipientHandles) return false
        if (transferAmountChunks != other.transferAmountChunks) return false
        if (transferRandomness != other.transferRandomness) return false
        if (hasEffectiveAuditor != other.hasEffectiveAuditor) return false
        if (auditorPublicKeys != other.auditorPublicKeys) return false
        if (effectiveNewBalanceHandles != other.effectiveNewBalanceHandles) return false
        if (auditorTransferHandles != other.auditorTransferHandles) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the content hash of privateKey and folds in each further field with the
        // multiply-by-31 step, in the same order that equals checks; for example, a running result
        // of 5 and a field hash h give 155 + h.
        var result = privateKey.contentHashCode()
        result = 31 * result + senderAddress.contentHashCode()
        result = 31 * result + recipientAddress.contentHashCode()
        result = 31 * result + tokenAddress.contentHashCode()
        result = 31 * result + chainId.hashCode()
        result = 31 * result + recipientPublicKey.contentHashCode()
        // A list's hash combines its elements' hash codes, which for byte arrays are
        // identity-based, matching how equals compares these lists.
        result = 31 * result + oldCommitments.hashCode()
        result = 31 * result + oldHandles.hashCode()
        result = 31 * result + newCommitments.hashCode()
        result = 31 * result + newHandles.hashCode()
        result = 31 * result + newAmountChunks.hashCode()
        result = 31 * result + newRandomness.hashCode()
        result = 31 * result + transferCommitments.hashCode()
        result = 31 * result + transferSenderHandles.hashCode()
        result = 31 * result + transferRecipientHandles.hashCode()
        result = 31 * result + transferAmountChunks.hashCode()
        result = 31 * result + transferRandomness.hashCode()
        result = 31 * result + hasEffectiveAuditor.hashCode()
        result = 31 * result + auditorPublicKeys.hashCode()
        result = 31 * result + effectiveNewBalanceHandles.hashCode()
        result = 31 * result + auditorTransferHandles.hashCode()
        // Int multiplication wraps on overflow, so any result value is acceptable as a hash.
        return result
    }

    companion object
}
