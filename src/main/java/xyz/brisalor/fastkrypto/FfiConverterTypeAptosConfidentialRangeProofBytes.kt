/*
 * Serializes a range proof as a length-prefixed proof followed by a counted list of commitments.
 */
package xyz.brisalor.fastkrypto

/**
 * The proof, then the commitments.
 */
public object FfiConverterTypeAptosConfidentialRangeProofBytes: FfiConverterRustBuffer<AptosConfidentialRangeProofBytes> {
    override fun read(buf: ByteBuffer): AptosConfidentialRangeProofBytes {
        return AptosConfidentialRangeProofBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
        )
    }

    /**
     * A 10-byte proof with two 32-byte commitments takes (4 + 10) + (4 + 2 × 36) = 90 bytes.
     */
    override fun allocationSize(value: AptosConfidentialRangeProofBytes) = (
            FfiConverterByteArray.allocationSize(value.`proof`) +
            FfiConverterSequenceByteArray.allocationSize(value.`commitments`)
    )

    override fun write(value: AptosConfidentialRangeProofBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`proof`, buf)
        FfiConverterSequenceByteArray.write(value.`commitments`, buf)
    }
}
