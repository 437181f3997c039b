/*
 * Pairs a Short return value with the status of the native call that produced it, so one struct
 * carries both the result and any error.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Structure

@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16Struct(
    @JvmField internal var `returnValue`: Short,
    @JvmField internal var `callStatus`: UniffiRustCallStatusStruct.ByValue,
) : Structure() {
    /**
     * The no-argument form starts at zero, with a fresh status that reads as success until native
     * code writes to it.
     */
    constructor() : this(
        0.toShort(),
    UniffiRustCallStatusHelper.allocValue(),
    )
    internal class UniffiByValue(
        `returnValue`: Short,
        `callStatus`: UniffiRustCallStatusStruct.ByValue,
    ): UniffiForeignFutureStructU16Struct(`returnValue`,`callStatus`,), Structure.ByValue
}
