/*
 * Koin definition function that assembles the DeepLinkUseCase as a GetDeepLinkUseCase. It uses the
 * slug resolver, the app config provider and four DeepLinkFilter instances that are told apart
 * only by their string qualifiers. The parameters holder is unused, and every lookup throws if its
 * definition is missing.
 */
package app.di2

import app.config2.AppConfigProvider
import app.deeplink.GetDeepLinkUseCase
import usecase.DeepLinkUseCase
import app.slug4.SlugResolver
import deeplink.DeepLinkFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DeepLinkFilterFactory : Function2<Scope, ParametersHolder, DeepLinkUseCase> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkUseCase {
    val slugResolver: SlugResolver = scope.get()
    val appConfigProvider: AppConfigProvider = scope.get()
    val qubDeepLinkFilter: DeepLinkFilter = scope.get(named("QUB_DEEP_LINK_FILTER"), null)
    val webDeepLinkFilter: DeepLinkFilter = scope.get(named("WEB_DEEP_LINK_FILTER"), null)
    val newsletterDeepLinkFilter: DeepLinkFilter = scope.get(named("NEWSLETTER_DEEP_LINK_FILTER"), null)
    val relativeDeepLinkFilter: DeepLinkFilter = scope.get(named("RELATIVE_DEEP_LINK_FILTER"), null)
    // The newsletter filter comes before the web filter here, unlike the lookup order above. All
    // four filters share one type, so swapped arguments would still compile.
    return GetDeepLinkUseCase(
      slugResolver,
      appConfigProvider,
      qubDeepLinkFilter,
      newsletterDeepLinkFilter,
      webDeepLinkFilter,
      relativeDeepLinkFilter
    )
  }
}
