/*
 * Reports the tracking token and headers, then starts authentication initialization and returns
 * success. Within execute, the report always runs before initialization.
 */
package connection

import app.tracking.EventReporter
import auth.AuthService
import auth.headers.AuthHeaderSource
import com.sydarix.qub.common.CommonResult

class PostConnectionUseCase(
    private val analyticsService: EventReporter,
    private val analyticsIdentifier: AuthHeaderSource,
    private val qubAuthenticationService: AuthService
) : UseCase {

    /**
     * Reports the analytics identifier, with its attributes, to the analytics service
     */
    private fun reportConnection() {
        val headers = analyticsIdentifier.authHeaders
        // When authToken is null nothing is reported, but the headers are still read first.
        analyticsIdentifier.authToken?.let { token ->
            analyticsService.trackScreen(token)
            analyticsService.reportCustomEvent(token, headers)
        }
    }

    override suspend fun execute(): CommonResult<Boolean> {
        reportConnection()
        // The result is fixed to true before initializeAsync runs and does not depend on that
        // call.
        val result = CommonResult.success(true)
        qubAuthenticationService.initializeAsync()
        return result
    }
}
