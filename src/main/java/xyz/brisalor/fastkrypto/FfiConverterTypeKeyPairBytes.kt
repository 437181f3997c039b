/*
 * Encodes a key pair as the public key bytes followed by the private key bytes, and reads them
 * back in that order.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterTypeKeyPairBytes: FfiConverterRustBuffer<KeyPairBytes> {
    override fun read(buf: ByteBuffer): KeyPairBytes {
        // The reading order must match write, or the two keys would land in each other's slots.
        return KeyPairBytes(
            FfiConverterByteArray.read(buf),
            FfiConverterByteArray.read(buf),
            )
    }

    override fun allocationSize(value: KeyPairBytes): ULong = (
            FfiConverterByteArray.allocationSize(value.`publicKey`)
                    + FfiConverterByteArray.allocationSize(value.`privateKey`)
            )

    /**
     * Both keys go into the buffer as they are, with nothing between them.
     */
    override fun write(value: KeyPairBytes, buf: ByteBuffer) {
        FfiConverterByteArray.write(value.`publicKey`, buf)
        FfiConverterByteArray.write(value.`privateKey`, buf)
    }
}
