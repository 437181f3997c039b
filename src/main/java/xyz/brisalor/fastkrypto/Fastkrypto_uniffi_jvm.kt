/*
 * Wraps a native cryptography library for Kotlin through JNA. Each public function lowers its
 * arguments with FfiConverter objects, calls the matching UniffiLib symbol with a call-status
 * struct as the final argument, checks that status, and only then lifts the native result. The
 * status codes defined here decide the outcome: success returns normally, a declared error is
 * lifted by the supplied error handler, and a panic or unknown code becomes InternalException. The
 * inline trait-interface helpers run the other way, catching Kotlin exceptions and writing them
 * into a status struct for a native caller.
 */
package xyz.brisalor.fastkrypto

import com.sun.jna.Pointer

/**
 * JNA's Pointer.NULL is itself null, so this value is typed as a nullable Pointer, and comparing
 * against it is the same as a null check.
 */
val NullPointer: Pointer? = com.sun.jna.Pointer.NULL

/**
 * These three bytes are the whole status protocol: isSuccess, isError and isPanic each test one of
 * them, and the trait-interface helpers write 1 or 2 back to a native caller. Any other byte falls
 * through to the unknown-status branch of uniffiCheckCallStatus.
 */
const val UNIFFI_CALL_SUCCESS: Byte = 0
const val UNIFFI_CALL_ERROR: Byte = 1
const val UNIFFI_CALL_UNEXPECTED_ERROR: Byte = 2

// These functions are used in the generated code to turn pointers into Longs and back again.
fun Pointer.toLong(): Long = Pointer.nativeValue(this)
/**
 * nativeValue reads the raw address and toPointer wraps an address in a new Pointer object, so
 * p.toLong().toPointer() refers to the same native memory as p; neither direction allocates or
 * frees anything, so whoever owned the memory still owns it.
 */
fun Long.toPointer(): Pointer = Pointer(this)

/**
 * Copies the three descriptor fields of a by-value buffer into this instance. Only the data
 * pointer is copied, not the bytes behind it, so afterwards both structs describe the same native
 * allocation and it must be released only once, through one of them.
 */
internal fun RustBufferStruct.setValue(value: RustBufferStruct.ByValue) {
    data = value.data
    len = value.len
    capacity = value.capacity
}

/**
 * Returns a view over the buffer's bytes from offset 0 for len bytes; JNA's getByteBuffer maps
 * native memory directly rather than copying it, so the view is only meaningful while the native
 * buffer is alive. A null data pointer makes the whole expression null instead of throwing.
 */
internal fun RustBufferStruct.asByteBuffer(): ByteBuffer? {
  // The length check runs before any memory is touched, because a Java ByteBuffer is indexed by
  // Int: a len of 3_000_000_000 exceeds 2_147_483_647 and throws IllegalArgumentException, while
  // exactly 2_147_483_647 passes.
  return if (len > Int.MAX_VALUE.toLong()) {
    throw IllegalArgumentException("cannot handle RustBuffer longer than Int.MAX_VALUE bytes: length is ${len}")
  } else {
    data?.getByteBuffer(0, len)?.let { ByteBuffer(it) }
  }
}

/**
 * Same length check and same zero-offset view as the RustBufferStruct version above, written out
 * separately for the ByValue type.
 */
internal fun RustBufferStruct.ByValue.asByteBuffer(): ByteBuffer? {
  return if (len > Int.MAX_VALUE.toLong()) {
    throw IllegalArgumentException("cannot handle RustBuffer longer than Int.MAX_VALUE bytes: length is ${len}")
  } else {
      data?.getByteBuffer(0, len)?.let { ByteBuffer(it) }
  }
}

/**
 * Each predicate compares the status byte with one constant, so at most one of isSuccess, isError
 * and isPanic is true for a given status, and a code outside 0..2 makes all three false.
 */
internal fun UniffiRustCallStatusStruct.ByReference.isSuccess(): Boolean {
  return code == UNIFFI_CALL_SUCCESS
}

internal fun UniffiRustCallStatusStruct.ByReference.isError(): Boolean {
  return code == UNIFFI_CALL_ERROR
}

internal fun UniffiRustCallStatusStruct.ByReference.isPanic(): Boolean {
  return code == UNIFFI_CALL_UNEXPECTED_ERROR
}

/**
 * These ByValue predicates apply the same three codes to a status held by value;
 * uniffiCheckCallStatus itself only accepts the ByReference form.
 */
internal fun UniffiRustCallStatusStruct.ByValue.isSuccess(): Boolean {
  return code == UNIFFI_CALL_SUCCESS
}

internal fun UniffiRustCallStatusStruct.ByValue.isError(): Boolean {
  return code == UNIFFI_CALL_ERROR
}

internal fun UniffiRustCallStatusStruct.ByValue.isPanic(): Boolean {
  return code == UNIFFI_CALL_UNEXPECTED_ERROR
}

// Helpers for calling Rust
// In practice we usually need to be synchronized to call this safely, so it doesn't
// synchronize itself

// Call a rust function that returns a Result<>.  Pass in the Error class companion that corresponds to the Err
internal inline fun <U, E: kotlin.Exception> uniffiRustCallWithError(errorHandler: UniffiRustCallStatusErrorHandler<E>, crossinline callback: (UniffiRustCallStatusStruct.ByReference) -> U): U {
    // The callback receives the status struct and must pass it on to the native function, which
    // fills it in during the call; only after the callback returns is the status checked. If the
    // check throws, returnValue is dropped, so no public wrapper ever lifts a result from a failed
    // call.
    return UniffiRustCallStatusHelper.withReference { status ->
        val returnValue = callback(status)
        // Order matters here: checking before the call would read a status the native side has not
        // written yet, and skipping the check would hand a failed call's meaningless return value
        // to the lift step in the public wrappers.
        uniffiCheckCallStatus(errorHandler, status)
        returnValue
    }
}

// Check `status` and throw an error if the call wasn't successful
internal fun<E: kotlin.Exception> uniffiCheckCallStatus(errorHandler: UniffiRustCallStatusErrorHandler<E>, status: UniffiRustCallStatusStruct.ByReference) {
    // Codes are tested in the order 0, 1, 2. For example, a status with code 1 skips the early
    // return and reaches errorHandler.lift, which turns errorBuf into the exception type E that is
    // then thrown from here.
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        throw errorHandler.lift(status.errorBuf)
    } else if (status.isPanic()) {
        // when the rust code sees a panic, it tries to construct a RustBuffer
        // with the message.  But if that code panics, then it just sends back
        // an empty buffer.
        if (status.errorBuf.len > 0) {
            // A non-zero length is decoded as the panic message text through FfiConverterString,
            // the same converter the trait-interface helpers use to write messages; only the
            // zero-length case gets the fixed text below.
            throw InternalException(FfiConverterString.lift(status.errorBuf))
        } else {
            throw InternalException("Rust panic")
        }
    } else {
        // Any code outside 0, 1 and 2 ends here, so an unrecognized status from the native side
        // surfaces as InternalException rather than being treated as success.
        throw InternalException("Unknown rust call status: $status.code")
    }
}

// Call a rust function that returns a plain value
internal inline fun <U> uniffiRustCall(crossinline callback: (UniffiRustCallStatusStruct.ByReference) -> U): U {
    // Follows the same path as uniffiRustCallWithError with UniffiNullRustCallStatusErrorHandler,
    // so success and panic handling are identical and the handling of code 1 is whatever that
    // handler does. The public wrappers without @Throws all use this form.
    return uniffiRustCallWithError(UniffiNullRustCallStatusErrorHandler, callback)
}

/**
 * Runs Kotlin code on behalf of a native caller. On success writeReturn delivers the value and
 * callStatus is left as the caller set it; any kotlin.Exception from either makeCall or
 * writeReturn is recorded as code 2 with the exception's toString text and is not rethrown.
 * Throwables outside kotlin.Exception, such as Errors, are not caught and propagate to the caller.
 */
internal inline fun<T> uniffiTraitInterfaceCall(
    callStatus: UniffiRustCallStatusStruct.ByReference,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
) {
    try {
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // The code and the message buffer are written together so the native caller sees a panic
        // status paired with a string buffer it can decode.
        callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
        callStatus.errorBuf = FfiConverterString.lower(e.toString())
    }
}

/**
 * E is reified so the `is E` test can run at run time, which is why the function must be inline.
 * Exceptions matching E become declared errors with code 1 and a buffer from lowerError; every
 * other kotlin.Exception is reported as code 2 with its text, the same as
 * uniffiTraitInterfaceCall.
 */
internal inline fun<T, reified E: kotlin.Throwable> uniffiTraitInterfaceCallWithError(
    callStatus: UniffiRustCallStatusStruct.ByReference,
    makeCall: () -> T,
    writeReturn: (T) -> Unit,
    lowerError: (E) -> RustBufferStruct.ByValue
) {
    try {
        writeReturn(makeCall())
    } catch(e: kotlin.Exception) {
        // For example, with E as IllegalStateException, an IllegalStateException thrown by
        // makeCall yields code 1 and lowerError's buffer, while an IllegalArgumentException yields
        // code 2 and its toString text.
        if (e is E) {
            callStatus.code = UNIFFI_CALL_ERROR
            callStatus.errorBuf = lowerError(e)
        } else {
            callStatus.code = UNIFFI_CALL_UNEXPECTED_ERROR
            callStatus.errorBuf = FfiConverterString.lower(e.toString())
        }
    }
}

/**
 * Copies the fields of another future struct into this one; one overload takes a plain struct and
 * the other a UniffiByValue struct, and both copy handle and free together so the pair stays
 * consistent.
 */
internal fun UniffiForeignFutureStruct.uniffiSetValue(other: UniffiForeignFutureStruct) {
    `handle` = other.`handle`
    `free` = other.`free`
}

internal fun UniffiForeignFutureStruct.uniffiSetValue(other: UniffiForeignFutureStruct.UniffiByValue) {
    `handle` = other.`handle`
    `free` = other.`free`
}

/**
 * The typed future-result structs each pair a returnValue with a callStatus; every overload here
 * copies both fields, so a stored result always travels with the status that says whether it is
 * valid.
 */
internal fun UniffiForeignFutureStructU8Struct.uniffiSetValue(other: UniffiForeignFutureStructU8Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructU8Struct.uniffiSetValue(other: UniffiForeignFutureStructU8Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI8Struct.uniffiSetValue(other: UniffiForeignFutureStructI8Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI8Struct.uniffiSetValue(other: UniffiForeignFutureStructI8Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructU16Struct.uniffiSetValue(other: UniffiForeignFutureStructU16Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructU16Struct.uniffiSetValue(other: UniffiForeignFutureStructU16Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI16Struct.uniffiSetValue(other: UniffiForeignFutureStructI16Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI16Struct.uniffiSetValue(other: UniffiForeignFutureStructI16Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructU32Struct.uniffiSetValue(other: UniffiForeignFutureStructU32Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructU32Struct.uniffiSetValue(other: UniffiForeignFutureStructU32Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI32Struct.uniffiSetValue(other: UniffiForeignFutureStructI32Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI32Struct.uniffiSetValue(other: UniffiForeignFutureStructI32Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructU64Struct.uniffiSetValue(other: UniffiForeignFutureStructU64Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructU64Struct.uniffiSetValue(other: UniffiForeignFutureStructU64Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI64Struct.uniffiSetValue(other: UniffiForeignFutureStructI64Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructI64Struct.uniffiSetValue(other: UniffiForeignFutureStructI64Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructF32Struct.uniffiSetValue(other: UniffiForeignFutureStructF32Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructF32Struct.uniffiSetValue(other: UniffiForeignFutureStructF32Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructF64Struct.uniffiSetValue(other: UniffiForeignFutureStructF64Struct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructF64Struct.uniffiSetValue(other: UniffiForeignFutureStructF64Struct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructPointerStruct.uniffiSetValue(other: UniffiForeignFutureStructPointerStruct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructPointerStruct.uniffiSetValue(other: UniffiForeignFutureStructPointerStruct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructRustBufferStruct.uniffiSetValue(other: UniffiForeignFutureStructRustBufferStruct) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructRustBufferStruct.uniffiSetValue(other: UniffiForeignFutureStructRustBufferStruct.UniffiByValue) {
    `returnValue` = other.`returnValue`
    `callStatus` = other.`callStatus`
}

/**
 * The void variant carries no returnValue, so only the status is copied.
 */
internal fun UniffiForeignFutureStructVoidStruct.uniffiSetValue(other: UniffiForeignFutureStructVoidStruct) {
    `callStatus` = other.`callStatus`
}

internal fun UniffiForeignFutureStructVoidStruct.uniffiSetValue(other: UniffiForeignFutureStructVoidStruct.UniffiByValue) {
    `callStatus` = other.`callStatus`
}

@Synchronized
internal fun findLibraryName(componentName: String): String {
    // For example, with componentName "fastkrypto_uniffi" the property read is
    // uniffi.component.fastkrypto_uniffi.libraryOverride; when it is unset the fixed name below is
    // returned, so componentName only decides which property is consulted.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        return libOverride
    }
    return "fastkrypto_uniffi"
}

// Touching the library object forces the native library to be loaded.
fun uniffiEnsureInitialized() {
    // Calling this early moves any failure to load the native library to a point the caller
    // chooses, instead of the first cryptographic call; after the first access the object is
    // already initialized and this does nothing more.
    UniffiLib
}

@Throws(FastCryptoFfiException::class)
fun aptosBatchEncrypt(encryptionKeyBcs: ByteArray, plaintextBcs: ByteArray, associatedDataBcs: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_batch_encrypt(
                FfiConverterByteArray.lower(encryptionKeyBcs),
                FfiConverterByteArray.lower(plaintextBcs),
                FfiConverterByteArray.lower(associatedDataBcs),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Mixes byte arrays, a list of byte arrays lowered as one sequence, and a UByte chain id, each
 * through its own converter; the result is lifted into a key-rotation proof type rather than the
 * sigma proof type returned by the other prove functions here.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialKeyRotationProve(
    currentPrivateKey: ByteArray,
    newPrivateKey: ByteArray,
    oldHandles: List<ByteArray>,
    senderAddress: ByteArray,
    tokenAddress: ByteArray,
    chainId: UByte,
): AptosConfidentialKeyRotationProofBytes {
    return FfiConverterTypeAptosConfidentialKeyRotationProofBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_key_rotation_prove(
                FfiConverterByteArray.lower(currentPrivateKey),
                FfiConverterByteArray.lower(newPrivateKey),
                FfiConverterSequenceByteArray.lower(oldHandles),
                FfiConverterByteArray.lower(senderAddress),
                FfiConverterByteArray.lower(tokenAddress),
                FfiConverterUByte.lower(chainId),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes both the old and the new handle lists plus a sigma proof; the Boolean is lifted only after
 * the status check, so a failing status throws instead of yielding false.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialKeyRotationVerify(
    oldPublicKey: ByteArray,
    newPublicKey: ByteArray,
    oldHandles: List<ByteArray>,
    newHandles: List<ByteArray>,
    senderAddress: ByteArray,
    tokenAddress: ByteArray,
    chainId: UByte,
    proof: AptosConfidentialSigmaProofBytes,
): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_key_rotation_verify(
                FfiConverterByteArray.lower(oldPublicKey),
                FfiConverterByteArray.lower(newPublicKey),
                FfiConverterSequenceByteArray.lower(oldHandles),
                FfiConverterSequenceByteArray.lower(newHandles),
                FfiConverterByteArray.lower(senderAddress),
                FfiConverterByteArray.lower(tokenAddress),
                FfiConverterUByte.lower(chainId),
                FfiConverterTypeAptosConfidentialSigmaProofBytes.lower(proof),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * values and blindings are separate lists lowered independently; nothing on this side compares
 * their lengths, so any mismatch can only be reported by the native call through the status.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialRangeProve(values: List<ULong>, blindings: List<ByteArray>): AptosConfidentialRangeProofBytes {
    return FfiConverterTypeAptosConfidentialRangeProofBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_range_prove(
                FfiConverterSequenceULong.lower(values),
                FfiConverterSequenceByteArray.lower(blindings),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes the proof as a plain ByteArray rather than the range-proof type returned by the range
 * prove function, alongside a list of commitments lowered as one sequence.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialRangeVerify(proof: ByteArray, commitments: List<ByteArray>): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_range_verify(
                FfiConverterByteArray.lower(proof),
                FfiConverterSequenceByteArray.lower(commitments),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * The sigma proof returned here has the type of the proof parameter of the registration verify
 * function, and the private key, sender address, token address and chainId are passed in that
 * fixed order.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialRegistrationProve(
    privateKey: ByteArray,
    senderAddress: ByteArray,
    tokenAddress: ByteArray,
    chainId: UByte,
): AptosConfidentialSigmaProofBytes {
    return FfiConverterTypeAptosConfidentialSigmaProofBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_registration_prove(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(senderAddress),
                FfiConverterByteArray.lower(tokenAddress),
                FfiConverterUByte.lower(chainId),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same address and chain arguments as the registration prover, with the public key first and the
 * proof last; the converter for the proof record is the same one used to lift it on the prove
 * side.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialRegistrationVerify(
    publicKey: ByteArray,
    senderAddress: ByteArray,
    tokenAddress: ByteArray,
    chainId: UByte,
    proof: AptosConfidentialSigmaProofBytes,
): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_registration_verify(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterByteArray.lower(senderAddress),
                FfiConverterByteArray.lower(tokenAddress),
                FfiConverterUByte.lower(chainId),
                FfiConverterTypeAptosConfidentialSigmaProofBytes.lower(proof),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * The whole prover input travels as one record lowered by its own converter; the returned sigma
 * proof is the proof argument of the transfer verify function.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialTransferProve(input: AptosConfidentialTransferProofInputBytes): AptosConfidentialSigmaProofBytes {
    return FfiConverterTypeAptosConfidentialSigmaProofBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_transfer_prove(
                FfiConverterTypeAptosConfidentialTransferProofInputBytes.lower(input),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Verification takes a statement record that is a separate type from the prover's input record,
 * plus the sigma proof, each lowered by its own record converter.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialTransferVerify(
    input: AptosConfidentialTransferStatementBytes,
    proof: AptosConfidentialSigmaProofBytes,
): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_transfer_verify(
                FfiConverterTypeAptosConfidentialTransferStatementBytes.lower(input),
                FfiConverterTypeAptosConfidentialSigmaProofBytes.lower(proof),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Like the transfer prover, the input is a single record and the result is the shared sigma proof
 * type, here paired with the withdraw verify function.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialWithdrawProve(input: AptosConfidentialWithdrawProofInputBytes): AptosConfidentialSigmaProofBytes {
    return FfiConverterTypeAptosConfidentialSigmaProofBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_withdraw_prove(
                FfiConverterTypeAptosConfidentialWithdrawProofInputBytes.lower(input),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes the withdraw statement record and the sigma proof in that order; a failed status throws
 * FastCryptoFfiException rather than returning false.
 */
@Throws(FastCryptoFfiException::class)
fun aptosConfidentialWithdrawVerify(
    input: AptosConfidentialWithdrawStatementBytes,
    proof: AptosConfidentialSigmaProofBytes,
): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_aptos_confidential_withdraw_verify(
                FfiConverterTypeAptosConfidentialWithdrawStatementBytes.lower(input),
                FfiConverterTypeAptosConfidentialSigmaProofBytes.lower(proof),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Uses uniffiRustCall, so FastCryptoFfiException is not declared; a native panic still throws
 * InternalException from the status check.
 */
fun blake2b256(message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_blake2b256(
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * The inputs list is lowered as one sequence, so an empty list is still a well-formed argument
 * here; whether it is accepted is decided natively and reported through the status.
 */
@Throws(FastCryptoFfiException::class)
fun bn254PoseidonHash(inputs: List<ByteArray>): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_bn254_poseidon_hash(
                FfiConverterSequenceByteArray.lower(inputs),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * The prepared-key record returned here is the first argument of bn254VerifyGroth16, so
 * preparation and verification are separate native calls.
 */
@Throws(FastCryptoFfiException::class)
fun bn254PrepareGroth16VerifyingKey(verifyingKey: ByteArray): Bn254PreparedVerifyingKeyBytes {
    return FfiConverterTypeBn254PreparedVerifyingKeyBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_bn254_prepare_groth16_verifying_key(
                FfiConverterByteArray.lower(verifyingKey),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Builds the same prepared-key record from five separately supplied parts; gammaAbcG1 is the only
 * list argument and is lowered as one sequence.
 */
@Throws(FastCryptoFfiException::class)
fun bn254PrepareGroth16VerifyingKeyComponents(
    alphaG1: ByteArray,
    betaG2: ByteArray,
    gammaG2: ByteArray,
    deltaG2: ByteArray,
    gammaAbcG1: List<ByteArray>,
): Bn254PreparedVerifyingKeyBytes {
    return FfiConverterTypeBn254PreparedVerifyingKeyBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_bn254_prepare_groth16_verifying_key_components(
                FfiConverterByteArray.lower(alphaG1),
                FfiConverterByteArray.lower(betaG2),
                FfiConverterByteArray.lower(gammaG2),
                FfiConverterByteArray.lower(deltaG2),
                FfiConverterSequenceByteArray.lower(gammaAbcG1),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * preparedKey goes through its record converter while publicInputs and proof are raw bytes; since
 * all are passed positionally, swapping publicInputs and proof would still compile.
 */
@Throws(FastCryptoFfiException::class)
fun bn254VerifyGroth16(preparedKey: Bn254PreparedVerifyingKeyBytes, publicInputs: ByteArray, proof: ByteArray): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_bn254_verify_groth16(
                FfiConverterTypeBn254PreparedVerifyingKeyBytes.lower(preparedKey),
                FfiConverterByteArray.lower(publicInputs),
                FfiConverterByteArray.lower(proof),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes no input, so the status struct is the only native argument; it uses the no-declared-error
 * path and lifts a KeyPairBytes record.
 */
fun ed25519GenerateKeypair(): KeyPairBytes {
    return FfiConverterTypeKeyPairBytes.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_ed25519_generate_keypair(
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Single-argument error-checked call: the private key is lowered, and the public key comes back as
 * raw bytes after the status check.
 */
@Throws(FastCryptoFfiException::class)
fun ed25519PublicKeyFromPrivate(privateKey: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_ed25519_public_key_from_private(
                FfiConverterByteArray.lower(privateKey),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Key first, message second; both are ByteArray, so the compiler cannot catch the two being
 * swapped.
 */
@Throws(FastCryptoFfiException::class)
fun ed25519Sign(privateKey: ByteArray, message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_ed25519_sign(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Three same-typed byte arrays in the order public key, message, signature; a failed status throws
 * instead of producing false.
 */
@Throws(FastCryptoFfiException::class)
fun ed25519Verify(publicKey: ByteArray, message: ByteArray, signature: ByteArray): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_ed25519_verify(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterByteArray.lower(message),
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * outputLength goes through FfiConverterUInt, so values above Int.MAX_VALUE, such as
 * 3_000_000_000u, are representable on this side; ikm, salt and info follow in that order.
 */
@Throws(FastCryptoFfiException::class)
fun hkdfSha3256Expand(ikm: ByteArray, salt: ByteArray, info: ByteArray, outputLength: UInt): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_hkdf_sha3_256_expand(
                FfiConverterByteArray.lower(ikm),
                FfiConverterByteArray.lower(salt),
                FfiConverterByteArray.lower(info),
                FfiConverterUInt.lower(outputLength),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Key and message are lowered in that order; a code-1 status is thrown as FastCryptoFfiException
 * before any digest is lifted.
 */
@Throws(FastCryptoFfiException::class)
fun hmacSha3256Digest(key: ByteArray, message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_hmac_sha3_256_digest(
                FfiConverterByteArray.lower(key),
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same no-declared-error path as blake2b256, differing only in the native symbol called.
 */
fun keccak256(message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_keccak256(
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * The three mnemonic derive functions take identical arguments (phrase, passphrase, scheme, path)
 * in the same order and differ only in native symbol and result converter: a KeyPairBytes record
 * here, raw bytes for the private-key and public-key variants.
 */
@Throws(FastCryptoFfiException::class)
fun mnemonicDeriveKeypair(phrase: String, passphrase: String, scheme: SignatureScheme, path: String): KeyPairBytes {
    return FfiConverterTypeKeyPairBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_mnemonic_derive_keypair(
                FfiConverterString.lower(phrase),
                FfiConverterString.lower(passphrase),
                FfiConverterTypeSignatureScheme.lower(scheme),
                FfiConverterString.lower(path),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same four arguments as mnemonicDeriveKeypair, but the result is lifted as a plain ByteArray.
 */
@Throws(FastCryptoFfiException::class)
fun mnemonicDerivePrivateKey(phrase: String, passphrase: String, scheme: SignatureScheme, path: String): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_mnemonic_derive_private_key(
                FfiConverterString.lower(phrase),
                FfiConverterString.lower(passphrase),
                FfiConverterTypeSignatureScheme.lower(scheme),
                FfiConverterString.lower(path),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same argument list again; only the native symbol and the ByteArray result distinguish it from
 * the private-key variant.
 */
@Throws(FastCryptoFfiException::class)
fun mnemonicDerivePublicKey(phrase: String, passphrase: String, scheme: SignatureScheme, path: String): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_mnemonic_derive_public_key(
                FfiConverterString.lower(phrase),
                FfiConverterString.lower(passphrase),
                FfiConverterTypeSignatureScheme.lower(scheme),
                FfiConverterString.lower(path),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * wordCount is passed unchanged as UInt; the phrase comes back as a String lifted by
 * FfiConverterString, the converter that lowers phrases into the other mnemonic functions.
 */
@Throws(FastCryptoFfiException::class)
fun mnemonicGenerate(wordCount: UInt): String {
    return FfiConverterString.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_mnemonic_generate(
                FfiConverterUInt.lower(wordCount),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Only phrase and passphrase are lowered; unlike the derive functions, no scheme or path is
 * involved.
 */
@Throws(FastCryptoFfiException::class)
fun mnemonicToSeed(phrase: String, passphrase: String): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_mnemonic_to_seed(
                FfiConverterString.lower(phrase),
                FfiConverterString.lower(passphrase),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * FastCryptoFfiException is not declared here; the answer comes back as the lifted Boolean, and a
 * native panic throws InternalException.
 */
fun mnemonicValidate(phrase: String): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_mnemonic_validate(
                FfiConverterString.lower(phrase),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Returns a ULong lifted from the native result; bitWidth is a UByte, so on this side it can range
 * from 0 to 255.
 */
@Throws(FastCryptoFfiException::class)
fun ristrettoSolveBoundedDiscreteLog(compressedPoint: ByteArray, bitWidth: UByte): ULong {
    return FfiConverterULong.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_ristretto_solve_bounded_discrete_log(
                FfiConverterByteArray.lower(compressedPoint),
                FfiConverterUByte.lower(bitWidth),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Decrypt and encrypt share one argument order: key, nonce, payload, aad. Swapping ciphertext and
 * aad would still type-check, since all four are ByteArray.
 */
@Throws(FastCryptoFfiException::class)
fun sealAesGcmDecrypt(key: ByteArray, nonce: ByteArray, ciphertext: ByteArray, aad: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_aes_gcm_decrypt(
                FfiConverterByteArray.lower(key),
                FfiConverterByteArray.lower(nonce),
                FfiConverterByteArray.lower(ciphertext),
                FfiConverterByteArray.lower(aad),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same four-argument order as sealAesGcmDecrypt, with the plaintext in the third position.
 */
@Throws(FastCryptoFfiException::class)
fun sealAesGcmEncrypt(key: ByteArray, nonce: ByteArray, data: ByteArray, aad: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_aes_gcm_encrypt(
                FfiConverterByteArray.lower(key),
                FfiConverterByteArray.lower(nonce),
                FfiConverterByteArray.lower(data),
                FfiConverterByteArray.lower(aad),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * purpose is a UByte and threshold a UInt; encryptedShares and keyServers are independent lists,
 * and nothing in Kotlin checks that their lengths agree or that threshold fits within them.
 */
@Throws(FastCryptoFfiException::class)
fun sealDeriveKey(
    purpose: UByte,
    baseKey: ByteArray,
    encryptedShares: List<ByteArray>,
    threshold: UInt,
    keyServers: List<String>,
): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_derive_key(
                FfiConverterUByte.lower(purpose),
                FfiConverterByteArray.lower(baseKey),
                FfiConverterSequenceByteArray.lower(encryptedShares),
                FfiConverterUInt.lower(threshold),
                FfiConverterSequenceString.lower(keyServers),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes a single scalar byte array and returns raw bytes after the status check.
 */
@Throws(FastCryptoFfiException::class)
fun sealDerivePk(scalarBytes: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_derive_pk(
                FfiConverterByteArray.lower(scalarBytes),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same shape as sealDerivePk; only the native symbol differs.
 */
@Throws(FastCryptoFfiException::class)
fun sealDerivePkG1(scalarBytes: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_derive_pk_g1(
                FfiConverterByteArray.lower(scalarBytes),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * The ciphertext arrives as two separate byte arrays c0 and c1, lowered in that order after the
 * secret key.
 */
@Throws(FastCryptoFfiException::class)
fun sealElgamalDecrypt(secretKey: ByteArray, c0: ByteArray, c1: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_elgamal_decrypt(
                FfiConverterByteArray.lower(secretKey),
                FfiConverterByteArray.lower(c0),
                FfiConverterByteArray.lower(c1),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Two byte-array inputs, master key first and id second, producing raw bytes.
 */
@Throws(FastCryptoFfiException::class)
fun sealExtractUsk(masterSkBytes: ByteArray, id: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_extract_usk(
                FfiConverterByteArray.lower(masterSkBytes),
                FfiConverterByteArray.lower(id),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Mixes four byte arrays with a String objectId and a UInt index; the String goes through
 * FfiConverterString like the mnemonic phrases, and all six keep their declared positions.
 */
@Throws(FastCryptoFfiException::class)
fun sealIbeDecrypt(
    nonce: ByteArray,
    sk: ByteArray,
    ciphertext: ByteArray,
    id: ByteArray,
    objectId: String,
    index: UInt,
): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_ibe_decrypt(
                FfiConverterByteArray.lower(nonce),
                FfiConverterByteArray.lower(sk),
                FfiConverterByteArray.lower(ciphertext),
                FfiConverterByteArray.lower(id),
                FfiConverterString.lower(objectId),
                FfiConverterUInt.lower(index),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Four list arguments with three element types are each lowered by their own sequence converter;
 * the result is an IbeEncryptionResult lifted by FfiConverterTypeIBEEncryptionResult.
 */
@Throws(FastCryptoFfiException::class)
fun sealIbeEncrypt(
    publicKeys: List<ByteArray>,
    id: ByteArray,
    shares: List<ByteArray>,
    indices: List<UInt>,
    baseKey: ByteArray,
    threshold: UInt,
    objectIds: List<String>,
): IbeEncryptionResult {
    return FfiConverterTypeIBEEncryptionResult.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_ibe_encrypt(
                FfiConverterSequenceByteArray.lower(publicKeys),
                FfiConverterByteArray.lower(id),
                FfiConverterSequenceByteArray.lower(shares),
                FfiConverterSequenceUInt.lower(indices),
                FfiConverterByteArray.lower(baseKey),
                FfiConverterUInt.lower(threshold),
                FfiConverterSequenceString.lower(objectIds),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Public key, message and signature in that order, lifted to a Boolean only after the status
 * check.
 */
@Throws(FastCryptoFfiException::class)
fun sealVerifyPop(publicKey: ByteArray, message: ByteArray, signature: ByteArray): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_verify_pop(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterByteArray.lower(message),
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Argument order is sk, id, pk; all three are ByteArray, so their positions are the only thing
 * telling them apart.
 */
@Throws(FastCryptoFfiException::class)
fun sealVerifyUserSecretKey(sk: ByteArray, id: ByteArray, pk: ByteArray): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_seal_verify_user_secret_key(
                FfiConverterByteArray.lower(sk),
                FfiConverterByteArray.lower(id),
                FfiConverterByteArray.lower(pk),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Like ed25519GenerateKeypair, takes nothing but the status and returns a KeyPairBytes record
 * without declaring FastCryptoFfiException.
 */
fun secp256k1GenerateKeypair(): KeyPairBytes {
    return FfiConverterTypeKeyPairBytes.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256k1_generate_keypair(
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Lowers the private key and lifts the public key as raw bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256k1PublicKeyFromPrivate(privateKey: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256k1_public_key_from_private(
                FfiConverterByteArray.lower(privateKey),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes only message and signature; the public key is the output, lifted as raw bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256k1RecoverPublicKey(message: ByteArray, signature: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256k1_recover_public_key(
                FfiConverterByteArray.lower(message),
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Private key then message, returning the signature as raw bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256k1Sign(privateKey: ByteArray, message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256k1_sign(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same inputs as secp256k1Sign; only the native symbol differs, and the output is likewise raw
 * bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256k1SignRecoverable(privateKey: ByteArray, message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256k1_sign_recoverable(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same three-argument order as the other verify functions in this file.
 */
@Throws(FastCryptoFfiException::class)
fun secp256k1Verify(publicKey: ByteArray, message: ByteArray, signature: ByteArray): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256k1_verify(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterByteArray.lower(message),
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Input-free keypair generation over the no-declared-error path, returning KeyPairBytes.
 */
fun secp256r1GenerateKeypair(): KeyPairBytes {
    return FfiConverterTypeKeyPairBytes.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_generate_keypair(
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * compressed is lowered through FfiConverterBoolean and passed after the key bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1NormalizePublicKey(publicKey: ByteArray, compressed: Boolean): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_normalize_public_key(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterBoolean.lower(compressed),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Lowers the private key and lifts the public key as raw bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1PublicKeyFromPrivate(privateKey: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_public_key_from_private(
                FfiConverterByteArray.lower(privateKey),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Message then signature, returning the public key as raw bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1RecoverPublicKey(message: ByteArray, signature: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_recover_public_key(
                FfiConverterByteArray.lower(message),
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Private key then message, returning raw signature bytes.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1Sign(privateKey: ByteArray, message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_sign(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Differs from secp256r1Sign only in the native symbol called.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1SignRecoverable(privateKey: ByteArray, message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_sign_recoverable(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same argument order as secp256r1Sign, calling a separate native symbol.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1SignSha3256(privateKey: ByteArray, message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_sign_sha3_256(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Public key, message, signature; a failed status throws rather than returning false.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1Verify(publicKey: ByteArray, message: ByteArray, signature: ByteArray): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_verify(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterByteArray.lower(message),
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Matches secp256r1SignSha3256 in name and argument order and calls a different native symbol from
 * secp256r1Verify.
 */
@Throws(FastCryptoFfiException::class)
fun secp256r1VerifySha3256(publicKey: ByteArray, message: ByteArray, signature: ByteArray): Boolean {
    return FfiConverterBoolean.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secp256r1_verify_sha3_256(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterByteArray.lower(message),
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * length goes through FfiConverterUInt; unlike the hash functions this declares
 * FastCryptoFfiException, so a code-1 status surfaces as that exception.
 */
@Throws(FastCryptoFfiException::class)
fun secureRandomBytes(length: UInt): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_secure_random_bytes(
                FfiConverterUInt.lower(length),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * No-declared-error hash call: one byte array in, raw digest bytes out.
 */
fun sha256(message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_sha256(
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same pattern as sha256 with a different native symbol.
 */
fun sha3256(message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_sha3_256(
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same pattern again, differing only in the native symbol.
 */
fun sha3512(message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_sha3_512(
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Same single-input, no-declared-error pattern as the other digest functions.
 */
fun sha512(message: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_sha512(
                FfiConverterByteArray.lower(message),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Returns TwistedEd25519KeyPairBytes, a different record type from the KeyPairBytes returned by
 * the other generators.
 */
fun twistedEd25519GenerateKeypair(): TwistedEd25519KeyPairBytes {
    return FfiConverterTypeTwistedEd25519KeyPairBytes.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_twisted_ed25519_generate_keypair(
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes only a signature and returns raw bytes, which have the ByteArray type of the privateKey
 * parameter of twistedEd25519PublicKeyFromPrivate and twistedElgamalDecrypt.
 */
@Throws(FastCryptoFfiException::class)
fun twistedEd25519PrivateKeyFromSignature(signature: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_twisted_ed25519_private_key_from_signature(
                FfiConverterByteArray.lower(signature),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Lowers the private key and lifts the public key as raw bytes.
 */
@Throws(FastCryptoFfiException::class)
fun twistedEd25519PublicKeyFromPrivate(privateKey: ByteArray): ByteArray {
    return FfiConverterByteArray.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_twisted_ed25519_public_key_from_private(
                FfiConverterByteArray.lower(privateKey),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes the commitment and handle of each operand separately plus a subtract flag lowered through
 * FfiConverterBoolean; the result has the same ciphertext type returned by the encrypt functions.
 */
@Throws(FastCryptoFfiException::class)
fun twistedElgamalCombine(
    leftCommitment: ByteArray,
    leftHandle: ByteArray,
    rightCommitment: ByteArray,
    rightHandle: ByteArray,
    subtract: Boolean,
): TwistedElGamalCiphertextBytes {
    return FfiConverterTypeTwistedElGamalCiphertextBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_combine(
                FfiConverterByteArray.lower(leftCommitment),
                FfiConverterByteArray.lower(leftHandle),
                FfiConverterByteArray.lower(rightCommitment),
                FfiConverterByteArray.lower(rightHandle),
                FfiConverterBoolean.lower(subtract),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes the ciphertext as separate commitment and handle byte arrays rather than as a
 * TwistedElGamalCiphertextBytes record; the decrypted amount comes back as a ULong.
 */
@Throws(FastCryptoFfiException::class)
fun twistedElgamalDecrypt(privateKey: ByteArray, commitment: ByteArray, handle: ByteArray, bitWidth: UByte): ULong {
    return FfiConverterULong.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_decrypt(
                FfiConverterByteArray.lower(privateKey),
                FfiConverterByteArray.lower(commitment),
                FfiConverterByteArray.lower(handle),
                FfiConverterUByte.lower(bitWidth),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * randomness is nullable and goes through FfiConverterOptionalByteArray rather than
 * FfiConverterByteArray, so null is accepted by the Kotlin signature and handed to that converter.
 */
@Throws(FastCryptoFfiException::class)
fun twistedElgamalEncrypt(publicKey: ByteArray, amount: ULong, randomness: ByteArray?): TwistedElGamalCiphertextBytes {
    return FfiConverterTypeTwistedElGamalCiphertextBytes.lift(
        uniffiRustCallWithError(FastCryptoFfiExceptionErrorHandler) { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_encrypt(
                FfiConverterByteArray.lower(publicKey),
                FfiConverterULong.lower(amount),
                FfiConverterOptionalByteArray.lower(randomness),
                uniffiRustCallStatus,
            )
        }
    )
}

/**
 * Takes only the amount and uses the no-declared-error path, unlike twistedElgamalEncrypt, which
 * declares FastCryptoFfiException.
 */
fun twistedElgamalEncryptZeroRandomness(amount: ULong): TwistedElGamalCiphertextBytes {
    return FfiConverterTypeTwistedElGamalCiphertextBytes.lift(
        uniffiRustCall { uniffiRustCallStatus ->
            UniffiLib.uniffi_fastkrypto_uniffi_fn_func_twisted_elgamal_encrypt_zero_randomness(
                FfiConverterULong.lower(amount),
                uniffiRustCallStatus,
            )
        }
    )
}
