/*
 * Converts an AptosConfidentialWithdrawProofInputBytes to and from a ByteBuffer by handing each of
 * its thirteen fields to a per-type converter. write emits the fields in a fixed order and read
 * pulls them back in that same order. allocationSize adds up each field's own size, so a buffer
 * can be sized before write runs. The three methods form one format: adding, removing or
 * reordering a field in one of them and not the others shifts every later field and corrupts the
 * decoded value.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeAptosConfidentialWithdrawProofInputBytes: FfiConverterRustBuffer<AptosConfidentialWithdrawProofInputBytes> {
    /**
     * Arguments are passed by position, so each read result fills the constructor parameter at the
     * same position. The reads mirror write, from privateKey through newAuditorHandles.
     */
    override fun read(buf: ByteBuffer): AptosConfidentialWithdrawProofInputBytes {
        return AptosConfidentialWithdrawProofInputBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceULong.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterOptionalByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
        )
    }

    /**
     * The nullable auditorPublicKey is sized through the optional converter, so the total covers
     * both a present key and an absent one.
     */
    override fun allocationSize(value: AptosConfidentialWithdrawProofInputBytes) = (
            FfiConverterByteArray.allocationSize(value.`privateKey`) +
            FfiConverterByteArray.allocationSize(value.`senderAddress`) +
            FfiConverterByteArray.allocationSize(value.`tokenAddress`) +
            FfiConverterUByte.allocationSize(value.`chainId`) +
            FfiConverterULong.allocationSize(value.`amount`) +
            FfiConverterSequenceByteArray.allocationSize(value.`oldCommitments`) +
            FfiConverterSequenceByteArray.allocationSize(value.`oldHandles`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newCommitments`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newHandles`) +
            FfiConverterSequenceULong.allocationSize(value.`newAmountChunks`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newRandomness`) +
            FfiConverterOptionalByteArray.allocationSize(value.`auditorPublicKey`) +
            FfiConverterSequenceByteArray.allocationSize(value.`newAuditorHandles`)
    )

    /**
     * chainId goes out as one unsigned byte and amount as an unsigned long, between the three
     * leading byte arrays and the commitment and handle sequences.
     */
    override fun write(value: AptosConfidentialWithdrawProofInputBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`privateKey`, buf)
        FfiConverterByteArray.write(value.`senderAddress`, buf)
        FfiConverterByteArray.write(value.`tokenAddress`, buf)
        FfiConverterUByte.write(value.`chainId`, buf)
        FfiConverterULong.write(value.`amount`, buf)
        FfiConverterSequenceByteArray.write(value.`oldCommitments`, buf)
        FfiConverterSequenceByteArray.write(value.`oldHandles`, buf)
        FfiConverterSequenceByteArray.write(value.`newCommitments`, buf)
        FfiConverterSequenceByteArray.write(value.`newHandles`, buf)
        FfiConverterSequenceULong.write(value.`newAmountChunks`, buf)
        FfiConverterSequenceByteArray.write(value.`newRandomness`, buf)
        FfiConverterOptionalByteArray.write(value.`auditorPublicKey`, buf)
        FfiConverterSequenceByteArray.write(value.`newAuditorHandles`, buf)
    }
}
