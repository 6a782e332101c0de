/*
 * Contract for a suspending refresh step, implemented by RefreshTokenIfNeededUseCase.
 */
package app.session

interface TokenRefresher {
    suspend fun execute()
}
