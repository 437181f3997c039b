/*
 * Holds the inputs for an Aptos confidential withdraw proof as raw byte arrays, unsigned numbers
 * and lists, and overrides the generated equality, hashing and printing so array fields act by
 * content. equals and hashCode read the same fields in the same order, so equal objects hash
 * alike. Every field is mutable, so changing one after storing the object in a hashed collection
 * changes its hash.
 */
package xyz.brisalor.fastkrypto

data class AptosConfidentialWithdrawProofInputBytes(
    var privateKey: ByteArray,
    var senderAddress: ByteArray,
    var tokenAddress: ByteArray,
    var chainId: UByte,
    var amount: ULong,
    var oldCommitments: List<ByteArray>,
    var oldHandles: List<ByteArray>,
    var newCommitments: List<ByteArray>,
    var newHandles: List<ByteArray>,
    var newAmountChunks: List<ULong>,
    var newRandomness: List<ByteArray>,
    var auditorPublicKey: ByteArray?,
    var newAuditorHandles: List<ByteArray>
) {
    // Byte arrays are compared by content; list elements keep their own equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Also returns false for null, since null's class never matches.
        if (javaClass != other?.javaClass) return false

        // Smart cast; the class check above guarantees it succeeds.
        other as AptosConfidentialWithdrawProofInputBytes

        if (!privateKey.contentEquals(other.privateKey)) return false
        if (!senderAddress.contentEquals(other.senderAddress)) return false
        if (!tokenAddress.contentEquals(other.tokenAddress)) return false
        if (chainId != other.chainId) return false
        if (amount != other.amount) return false
        if (oldCommitments != other.oldCommitments) return false
        if (oldHandles != other.oldHandles) return false
        if (newCommitments != other.newCommitments) return false
        if (newHandles != other.newHandles) return false
        if (newAmountChunks != other.newAmountChunks) return false
        if (newRandomness != other.newRandomness) return false
        // Two null auditor keys count as equal, and a null key never equals a present one.
        if (auditorPublicKey != null) {
            if (other.auditorPublicKey == null) return false
            if (!auditorPublicKey.contentEquals(other.auditorPublicKey)) return false
        } else if (other.auditorPublicKey != null) return false
        if (newAuditorHandles != other.newAuditorHandles) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field hash with multiplier 31 in field order; a field added to equals must
        // also be added here.
        var result = privateKey.contentHashCode()
        result = 31 * result + senderAddress.contentHashCode()
        result = 31 * result + tokenAddress.contentHashCode()
        result = 31 * result + chainId.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + oldCommitments.hashCode()
        result = 31 * result + oldHandles.hashCode()
        result = 31 * result + newCommitments.hashCode()
        result = 31 * result + newHandles.hashCode()
        result = 31 * result + newAmountChunks.hashCode()
        result = 31 * result + newRandomness.hashCode()
        // An absent auditor key contributes 0, matching the null-equals-null rule in equals.
        result = 31 * result + (auditorPublicKey?.contentHashCode() ?: 0)
        result = 31 * result + newAuditorHandles.hashCode()
        return result
    }

    override fun toString(): String {
        // The private key is never printed, only a fixed marker; arrays print as element lists
        // such as [1, 2], and a null auditor key prints as null.
        return "AptosConfidentialWithdrawProofInputBytes(privateKey=<redacted>" +
            ", senderAddress=" + senderAddress.contentToString() +
            ", tokenAddress=" + tokenAddress.contentToString() +
            ", chainId=" + chainId +
            ", amount=" + amount +
            ", oldCommitments=" + oldCommitments +
            ", oldHandles=" + oldHandles +
            ", newCommitments=" + newCommitments +
            ", newHandles=" + newHandles +
            ", newAmountChunks=" + newAmountChunks +
            ", newRandomness=" + newRandomness +
            ", auditorPublicKey=" + auditorPublicKey.contentToString() +
            ", newAuditorHandles=" + newAuditorHandles +
            ")"
    }

    /**
     * Empty companion; extensions declared on it are called through the class name.
     */
    companion object
}
