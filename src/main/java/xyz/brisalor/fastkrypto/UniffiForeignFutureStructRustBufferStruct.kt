/*
 * Native struct layout of a RustBuffer result plus a Rust call status, as JNA expects it.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructRustBufferStruct(
    @JvmField internal var `returnValue`: RustBufferStruct.ByValue,
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * Unlike the primitive variants, this default allocates a Rust buffer through native code and
     * throws if its data pointer comes back null.
     */
    constructor() : this(
        RustBufferHelper.allocValue(),
    UniffiRustCallStatusHelper.allocValue(),
    )
    internal class UniffiByValue(
        `returnValue`: RustBufferStruct.ByValue,
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructRustBufferStruct(`returnValue`,`callStatus`,), Structure.ByValue
}
