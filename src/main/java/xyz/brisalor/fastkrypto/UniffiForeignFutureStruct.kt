package xyz.brisalor.fastkrypto

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * A future handed to native code: its [handle] and the native function that frees it.
 */
@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFutureStruct(
    @JvmField internal var `handle`: Long,
    @JvmField internal var `free`: Pointer?,
) : Structure() {
    constructor() : this(
        0.toLong(),
    NullPointer,
    )

    internal class UniffiByValue(
        `handle`: Long,
        `free`: Pointer?,
    ): UniffiForeignFutureStruct(`handle`,`free`,), Structure.ByValue
}
