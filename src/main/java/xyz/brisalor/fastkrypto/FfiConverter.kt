package xyz.brisalor.fastkrypto

/**
 * Moves a Kotlin value across the native boundary. [lower] and [lift] turn a value into the type
 * the native call takes or gives, and [read], [write] and [allocationSize] handle it inside a
 * larger serialized buffer.
 */
public interface FfiConverter<KotlinType, FfiType> {
    /**
     * Turns what the native side returned into a Kotlin value.
     */
    public fun lift(value: FfiType): KotlinType

    /**
     * Turns a Kotlin value into what the native side takes.
     */
    public fun lower(value: KotlinType): FfiType

    public fun read(buf: ByteBuffer): KotlinType

    /**
     * An upper bound of the bytes [write] puts for [value].
     */
    public fun allocationSize(value: KotlinType): ULong

    public fun write(value: KotlinType, buf: ByteBuffer)
}
