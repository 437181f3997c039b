/*
 * Serializes the transfer proof input, a record of twenty-one fields, into a byte buffer and
 * rebuilds it from one. read takes the fields in one fixed sequence and write emits them in that
 * same sequence. allocationSize sums each field's encoded size in the same sequence. The three
 * members agree only by keeping their lists aligned by hand, so adding, removing or reordering a
 * field means editing all three in step.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeAptosConfidentialTransferProofInputBytes: FfiConverterRustBuffer<AptosConfidentialTransferProofInputBytes> {
    override fun read(buf: ByteBuffer): AptosConfidentialTransferProofInputBytes {
        // No field names appear here, so the only link to write is position. Each value fills the
        // constructor parameter at the same index. A line inserted in the middle shifts every
        // later value into the wrong field and makes later reads run through the wrong converter.
        return AptosConfidentialTransferProofInputBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterUByte.read(buf),
            FfiConverterByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceULong.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceULong.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
            FfiConverterSequenceByteArray.read(buf),
        )
    }

    /**
     * The sum covers exactly the twenty-one fields that write emits. Leaving one out makes the
     * reported size smaller than the bytes write actually puts into the buffer.
     */
    override fun allocationSize(value: AptosConfidentialTransferProofInputBytes) = (
            FfiConverterByteArray.allocationSize(value.privateKey) +
            FfiConverterByteArray.allocationSize(value.senderAddress) +
            FfiConverterByteArray.allocationSize(value.recipientAddress) +
            FfiConverterByteArray.allocationSize(value.tokenAddress) +
            FfiConverterUByte.allocationSize(value.chainId) +
            FfiConverterByteArray.allocationSize(value.recipientPublicKey) +
            FfiConverterSequenceByteArray.allocationSize(value.oldCommitments) +
            FfiConverterSequenceByteArray.allocationSize(value.oldHandles) +
            FfiConverterSequenceByteArray.allocationSize(value.newCommitments) +
            FfiConverterSequenceByteArray.allocationSize(value.newHandles) +
            FfiConverterSequenceULong.allocationSize(value.newAmountChunks) +
            FfiConverterSequenceByteArray.allocationSize(value.newRandomness) +
            FfiConverterSequenceByteArray.allocationSize(value.transferCommitments) +
            FfiConverterSequenceByteArray.allocationSize(value.transferSenderHandles) +
            FfiConverterSequenceByteArray.allocationSize(value.transferRecipientHandles) +
            FfiConverterSequenceULong.allocationSize(value.transferAmountChunks) +
            FfiConverterSequenceByteArray.allocationSize(value.transferRandomness) +
            FfiConverterBoolean.allocationSize(value.hasEffectiveAuditor) +
            FfiConverterSequenceByteArray.allocationSize(value.auditorPublicKeys) +
            FfiConverterSequenceByteArray.allocationSize(value.effectiveNewBalanceHandles) +
            FfiConverterSequenceByteArray.allocationSize(value.auditorTransferHandles)
    )

    override fun write(value: AptosConfidentialTransferProofInputBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.privateKey, buf)
        FfiConverterByteArray.write(value.senderAddress, buf)
        FfiConverterByteArray.write(value.recipientAddress, buf)
        FfiConverterByteArray.write(value.tokenAddress, buf)
        // chainId goes out as a single unsigned byte between two byte arrays. Its converter has to
        // match the UByte read on the other path, or every later field is misaligned.
        FfiConverterUByte.write(value.chainId, buf)
        FfiConverterByteArray.write(value.recipientPublicKey, buf)
        FfiConverterSequenceByteArray.write(value.oldCommitments, buf)
        FfiConverterSequenceByteArray.write(value.oldHandles, buf)
        FfiConverterSequenceByteArray.write(value.newCommitments, buf)
        FfiConverterSequenceByteArray.write(value.newHandles, buf)
        // newAmountChunks uses the ULong sequence converter, unlike its byte-array neighbours.
        // Using the byte-array converter here would decode these bytes, and everything after them,
        // wrongly.
        FfiConverterSequenceULong.write(value.newAmountChunks, buf)
        FfiConverterSequenceByteArray.write(value.newRandomness, buf)
        FfiConverterSequenceByteArray.write(value.transferCommitments, buf)
        FfiConverterSequenceByteArray.write(value.transferSenderHandles, buf)
        FfiConverterSequenceByteArray.write(value.transferRecipientHandles, buf)
        // transferAmountChunks is the second ULong sequence. It mirrors newAmountChunks, in the
        // same position within the transfer group of commitments, handles and randomness.
        FfiConverterSequenceULong.write(value.transferAmountChunks, buf)
        FfiConverterSequenceByteArray.write(value.transferRandomness, buf)
        // The flag is always written, and the three auditor sequences after it are always written
        // too, even when it is false. read consumes them unconditionally, so skipping them here
        // would break decoding.
        FfiConverterBoolean.write(value.hasEffectiveAuditor, buf)
        FfiConverterSequenceByteArray.write(value.auditorPublicKeys, buf)
        FfiConverterSequenceByteArray.write(value.effectiveNewBalanceHandles, buf)
        FfiConverterSequenceByteArray.write(value.auditorTransferHandles, buf)
    }
}
