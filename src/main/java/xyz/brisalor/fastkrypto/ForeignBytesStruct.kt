package xyz.brisalor.fastkrypto

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The native `ForeignBytes { int32_t len; const uint8_t *data; }`: bytes owned by this side that
 * the native side copies.
 */
@Structure.FieldOrder("len", "data")
internal open class ForeignBytesStruct : Structure() {
    @JvmField internal var `len`: Int = 0
    @JvmField internal var `data`: Pointer? = null

    internal class ByValue : ForeignBytesStruct(), Structure.ByValue
}
