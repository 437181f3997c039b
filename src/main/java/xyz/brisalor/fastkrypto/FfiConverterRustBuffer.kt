package xyz.brisalor.fastkrypto

/**
 * A converter whose value travels alone in a RustBuffer of its own, serialized by [read] and
 * [write]. [lift] frees the buffer once it is read; [lower] allocates one that the native side
 * then owns.
 */
public interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBufferStruct.ByValue> {
    override fun lift(value: RustBufferStruct.ByValue): KotlinType {
        try {
            return read(value.asByteBuffer()!!)
        } finally {
            RustBufferHelper.free(value)
        }
    }

    override fun lower(value: KotlinType): RustBufferStruct.ByValue {
        val rbuf = RustBufferHelper.allocValue(allocationSize(value))
        try {
            val buf = rbuf.asByteBuffer()!!
            write(value, buf)
            // allocationSize may overestimate (strings), so the length is what was written.
            rbuf.len = buf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            RustBufferHelper.free(rbuf)
            throw e
        }
    }
}
