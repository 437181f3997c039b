package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

/**
 * JNA lays fields out in this order, so it must match the native struct. The void form has no
 * return value, only the call status.
 */
@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoidStruct(
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * No-arg constructor: a freshly allocated call status.
     */
    constructor() : this(
    UniffiRustCallStatusHelper.allocValue(),
    )
    internal class UniffiByValue(
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructVoidStruct(`callStatus`,), Structure.ByValue
}
