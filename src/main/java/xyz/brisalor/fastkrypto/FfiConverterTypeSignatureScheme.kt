package xyz.brisalor.fastkrypto

/**
 * A 4-byte tag: 1 for the first [SignatureScheme] entry, 2 for the second, and so on.
 */
public object FfiConverterTypeSignatureScheme: FfiConverterRustBuffer<SignatureScheme> {
    override fun read(buf: ByteBuffer): SignatureScheme = SignatureScheme.entries[buf.getInt() - 1]

    override fun allocationSize(value: SignatureScheme): ULong = 4UL

    override fun write(value: SignatureScheme, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
