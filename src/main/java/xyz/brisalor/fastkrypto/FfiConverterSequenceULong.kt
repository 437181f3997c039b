/*
 * Serializes a list of ULongs by handing each element to FfiConverterULong, which stores its bits
 * as a big-endian 8-byte Long.
 */
package xyz.brisalor.fastkrypto

/**
 * A 4-byte element count, then each ULong in 8 bytes.
 */
public object FfiConverterSequenceULong: FfiConverterRustBuffer<List<ULong>> {
    override fun read(buf: ByteBuffer): List<ULong> {
        val len = buf.getInt()
        // The count read first fixes how many 8-byte reads follow.
        return List<ULong>(len) {
            FfiConverterULong.read(buf)
        }
    }

    override fun allocationSize(value: List<ULong>): ULong {
        val sizeForLength = 4UL
        // Three elements take 4 + 3 × 8 = 28 bytes.
        val sizeForItems = value.map { item -> FfiConverterULong.allocationSize(item) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ULong>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { item ->
            FfiConverterULong.write(item, buf)
        }
    }
}
