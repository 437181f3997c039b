package xyz.brisalor.fastkrypto

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The native `RustBuffer { uint64_t capacity; uint64_t len; uint8_t *data; }`: `len` bytes of
 * `data` are in use out of `capacity`. JNA lays the fields out in this order.
 */
@Structure.FieldOrder("capacity", "len", "data")
public open class RustBufferStruct : Structure() {
    @JvmField public var `capacity`: Long = 0
    @JvmField public var `len`: Long = 0
    @JvmField public var `data`: Pointer? = null

    /**
     * The form passed to and returned from native functions by value.
     */
    public class ByValue : RustBufferStruct(), Structure.ByValue
}
