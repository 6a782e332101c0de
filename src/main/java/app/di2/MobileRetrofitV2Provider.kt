/*
 * Wraps the ContentService registered under QUB_MOBILE_RETROFIT_V2 in a HomePageProvider. That
 * gives the PageRepository type that ConnectAuthUseCaseProvider asks for.
 */
package app.di2

import app.home2.PageRepository
import app.provider2.HomePageProvider
import content.api.ContentService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Factory for the page repository, backed by the content service registered
 * under [QUB_MOBILE_RETROFIT_V2].
 */
internal object MobileRetrofitV2Provider : (Scope, ParametersHolder) -> PageRepository {
  /**
   * The qualifier must match the ContentService registration exactly, because an unqualified
   * ContentService would not satisfy this lookup.
   */
  public const val QUB_MOBILE_RETROFIT_V2: String = "QUB_MOBILE_RETROFIT_V2"

  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PageRepository {
    val contentService: ContentService = scope.get(qualifier=named(QUB_MOBILE_RETROFIT_V2),
        clazz=ContentService::class)
    return HomePageProvider(contentService)
  }
}
