package xyz.brisalor.fastkrypto

/**
 * Makes the call statuses that native calls and the future structs are given.
 */
internal object UniffiRustCallStatusHelper {
    /**
     * A status that reads as success until something writes to it.
     */
    internal fun allocValue(): UniffiRustCallStatusStruct.ByValue = UniffiRustCallStatusStruct.ByValue()

    /**
     * Runs [block] with a fresh status for one native call to fill in.
     */
    internal fun <U> withReference(block: (UniffiRustCallStatusStruct.ByReference) -> U): U =
        block(UniffiRustCallStatusStruct.ByReference())
}
