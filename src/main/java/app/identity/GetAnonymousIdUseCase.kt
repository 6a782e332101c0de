/*
 * Exposes one parameterless call that returns the anonymous id as a non-null String.
 */
package app.identity

/**
 * Gives the device's anonymous id, the same value on every call once one has been stored.
 */
interface GetAnonymousIdUseCase {
    fun execute(): String
}
