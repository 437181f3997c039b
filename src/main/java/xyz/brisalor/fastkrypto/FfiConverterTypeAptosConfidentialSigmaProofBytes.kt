/*
 * Converts the sigma-proof value to and from a byte buffer as two byte-array sequences, commitment
 * first and response second. read, write and allocationSize must all keep that same order and
 * field set.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeAptosConfidentialSigmaProofBytes: FfiConverterRustBuffer<AptosConfidentialSigmaProofBytes> {
    override fun read(buf: ByteBuffer): AptosConfidentialSigmaProofBytes {
        // Arguments are positional, so the first sequence read becomes the first constructor
        // parameter. Swapping these lines silently swaps commitment and response.
        return AptosConfidentialSigmaProofBytes(
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
        )
    }

    override fun allocationSize(value: AptosConfidentialSigmaProofBytes) = (
            FfiConverterSequenceByteArray.allocationSize(value.commitment) +
            FfiConverterSequenceByteArray.allocationSize(value.response)
    )

    override fun write(value: AptosConfidentialSigmaProofBytes, buf: ByteBuffer) {
        FfiConverterSequenceByteArray.write(value.commitment, buf)
        FfiConverterSequenceByteArray.write(value.response, buf)
    }
}
