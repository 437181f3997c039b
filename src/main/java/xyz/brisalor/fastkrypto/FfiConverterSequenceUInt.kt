/*
 * Encodes a list of unsigned ints as a 4-byte count followed by each element through the UInt
 * converter, and reads them back in order.
 */
package xyz.brisalor.fastkrypto

public object FfiConverterSequenceUInt: FfiConverterRustBuffer<List<UInt>> {
    override fun read(buf: ByteBuffer): List<UInt> {
        val len = buf.getInt()
        // Elements are read one after another, so the buffer must be positioned at the count that
        // write put there.
        return List<UInt>(len) {
            FfiConverterUInt.read(buf)
        }
    }

    override fun allocationSize(value: List<UInt>): ULong {
        val sizeForLength = 4UL
        // The per-element sizes are summed, and the 4 bytes for the count are added after.
        val sizeForItems = value.map { item -> FfiConverterUInt.allocationSize(item) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<UInt>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { item ->
            FfiConverterUInt.write(item, buf)
        }
    }
}
