/*
 * Pairs a serialized range proof with its commitment byte arrays, overriding equality and hashing
 * so instances can be compared and used as hash keys.
 */
package xyz.brisalor.fastkrypto

data class AptosConfidentialRangeProofBytes(var proof: ByteArray, var commitments: List<ByteArray>) {
  // The proof is compared and hashed by content, not by array identity.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as AptosConfidentialRangeProofBytes

    if (!proof.contentEquals(other.proof)) return false
    if (commitments != other.commitments) return false

    return true
  }

  override fun hashCode(): Int {
    var result = proof.contentHashCode()
    // Mixes the list hash into the proof's content hash with factor 31, so instances equal under
    // equals give equal hashes.
    result = 31 * result + commitments.hashCode()
    return result
  }

  companion object
}
