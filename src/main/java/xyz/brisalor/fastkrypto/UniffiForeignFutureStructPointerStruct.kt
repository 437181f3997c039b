/*
 * Native struct layout of a nullable pointer result followed by a Rust call status, in JNA field
 * order.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointerStruct(
    @JvmField internal var `returnValue`: Pointer?,
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * The default sets returnValue to NullPointer and takes the status from
     * UniffiRustCallStatusHelper.allocValue().
     */
    constructor() : this(
        NullPointer,
    UniffiRustCallStatusHelper.allocValue(),
    )
    internal class UniffiByValue(
        `returnValue`: Pointer?,
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructPointerStruct(`returnValue`,`callStatus`,), Structure.ByValue
}
