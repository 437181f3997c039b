/*
 * Defines an exception type that carries only a message, built on Exception.
 */
package xyz.brisalor.fastkrypto

class InternalException(message: String) : Exception(message)
