/*
 * Starts a configuration fetch and returns at once; the fetch itself runs later on the main
 * thread.
 */
package usecase

import app.config2.AppConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fetches the remote configuration again, for example after the environment changed. Callers
 * need no coroutine: the fetch runs in this use case's own scope.
 */
class RefreshConfigUseCase(private val configService: AppConfigProvider) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun execute() {
        // Each call launches a separate coroutine in the one scope, so calls in quick succession
        // give overlapping fetches.
        scope.launch { configService.fetchConfig() }
    }
}
