/*
 * Implements TargetingProvider by calling TargetingApi.fetchTargeting on the IO dispatcher and
 * wrapping the outcome in CommonResult: a successful response's body as a string, anything else as
 * an error.
 */
package app.analytics.provider

import com.sydarix.qub.common.CommonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import targeting.TargetingApi

class OptableProvider constructor(private val optableService: TargetingApi) : TargetingProvider {
  override suspend fun targeting(tenant: String, source: String, identifiers: List<String>): CommonResult<String> {
    return try {
      withContext(Dispatchers.IO) {
        optableService
          .fetchTargeting(tenant, source, identifiers)
          .let {
            // The body is asserted non-null; a null body throws, and the general catch below turns
            // that into an error result.
            if (it.isSuccessful) CommonResult.success(it.body()!!.toString())
            else CommonResult.error()
          }
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so it reaches the caller's coroutine instead of becoming an error
      // result.
      throw e
    } catch (e: Exception) {
      CommonResult.error(e)
    }
  }
}
