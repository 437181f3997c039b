package xyz.brisalor.fastkrypto

import java.nio.ByteOrder

/**
 * The cursor the converters read and write a RustBuffer's bytes through, built by
 * [asByteBuffer] around the native memory. JNA hands that memory over in native byte order, but
 * the wire format is big-endian, so the order is set here once for every converter.
 */
public class ByteBuffer(private val `inner`: java.nio.ByteBuffer) {
    init {
        `inner`.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Reads the next [length] bytes.
     */
    public fun get(length: Int): ByteArray {
        val bytes = ByteArray(length)
        `inner`.get(bytes)
        return bytes
    }

    public fun get(): Byte = `inner`.get()

    public fun getInt(): Int = `inner`.getInt()

    public fun getLong(): Long = `inner`.getLong()

    public fun put(value: Byte) {
        `inner`.put(value)
    }

    public fun put(value: ByteArray) {
        `inner`.put(value)
    }

    public fun putInt(value: Int) {
        `inner`.putInt(value)
    }

    public fun putLong(value: Long) {
        `inner`.putLong(value)
    }

    /**
     * How many bytes have been read or written so far.
     */
    public fun position(): Int = `inner`.position()
}
