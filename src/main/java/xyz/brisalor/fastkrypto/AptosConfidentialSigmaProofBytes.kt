/*
 * Holds a sigma proof as two lists of byte arrays, its commitment and response parts.
 */
package xyz.brisalor.fastkrypto

data class AptosConfidentialSigmaProofBytes(
  var commitment: List<ByteArray>,
  var response: List<ByteArray>,
) {
  companion object
}
