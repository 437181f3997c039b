/*
 * Declares a singleton object with no members, usable as one shared marker value.
 */
package xyz.brisalor.fastkrypto

object NoPointer
