/*
 * Pairs a Long return value with the status of the native call that produced it, so one struct
 * carries both the result and any error.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU64Struct(
    @JvmField internal var `returnValue`: Long,
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * The no-argument form starts at zero, with a fresh status that reads as success until native
     * code writes to it.
     */
    constructor() : this(
        0.toLong(),
    UniffiRustCallStatusHelper.allocValue(),
    )
    internal class UniffiByValue(
        `returnValue`: Long,
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructU64Struct(`returnValue`,`callStatus`,), Structure.ByValue
}
