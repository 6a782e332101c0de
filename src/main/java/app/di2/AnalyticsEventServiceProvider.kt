/*
 * Builds a ContentFetcher by resolving a DownloadRepository, a ContentDownloadApi and a named
 * AnalyticsTracker from the Koin scope, then wiring them into a DownloadContentUseCase. A new use
 * case is constructed on each invocation.
 */
package app.di2

import app.content.ContentFetcher
import app.media.download.DownloadContentUseCase
import app.tracking.AnalyticsTracker
import download2.DownloadRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import media.download2.ContentDownloadApi

internal object AnalyticsEventServiceProvider : (Scope, ParametersHolder) ->
    ContentFetcher {
  /**
   * The tracker lookup uses this string as its qualifier, so an AnalyticsTracker registered under
   * any other name, or under none, will not satisfy it and get throws.
   */
  public const val ANALYTICS_EVENT_SERVICE: String = "ANALYTICS_EVENT_SERVICE"

  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContentFetcher {
    val httpClient: DownloadRepository = scope.get(qualifier=null,
        clazz=DownloadRepository::class)
    val configProvider: ContentDownloadApi = scope.get(qualifier=null,
        clazz=ContentDownloadApi::class)
    val stringProvider: AnalyticsTracker =
        scope.get(qualifier=named(ANALYTICS_EVENT_SERVICE),
        clazz=AnalyticsTracker::class)
    return DownloadContentUseCase(downloadService=httpClient, saveToLocalLibraryUseCase=configProvider,
        analyticsEventService=stringProvider)
  }
}
