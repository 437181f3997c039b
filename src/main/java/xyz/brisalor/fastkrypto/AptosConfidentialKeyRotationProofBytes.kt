/*
 * Bundles the byte-level parts of a confidential key rotation proof: a new public key, a list of
 * new handles and a nested sigma proof. Equality and hashing are written out because a generated
 * data class would compare the key array by reference.
 */
package xyz.brisalor.fastkrypto

data class AptosConfidentialKeyRotationProofBytes(
  var newPublicKey: ByteArray,
  var newHandles: List<ByteArray>,
  var proof: AptosConfidentialSigmaProofBytes,
) {
  // The public key is compared and hashed by content, not by array identity.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as AptosConfidentialKeyRotationProofBytes

    if (!newPublicKey.contentEquals(other.newPublicKey)) return false
    if (newHandles != other.newHandles) return false
    if (proof != other.proof) return false

    return true
  }

  override fun hashCode(): Int {
    var result = newPublicKey.contentHashCode()
    // Folds each further field into the key's content hash with the usual factor 31, matching the
    // fields equals checks. The fields are var, so changing one changes the hash of an instance
    // already stored as a key.
    result = 31 * result + newHandles.hashCode()
    result = 31 * result + proof.hashCode()
    return result
  }

  companion object
}
