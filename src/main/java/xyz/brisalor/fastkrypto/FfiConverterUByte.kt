package xyz.brisalor.fastkrypto

/**
 * One byte, carried in a signed Byte with the same bits.
 */
public object FfiConverterUByte: FfiConverter<UByte, Byte> {
    override fun lift(value: Byte): UByte = value.toUByte()

    override fun lower(value: UByte): Byte = value.toByte()

    override fun read(buf: ByteBuffer): UByte = lift(buf.get())

    override fun allocationSize(value: UByte): ULong = 1UL

    override fun write(value: UByte, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}
