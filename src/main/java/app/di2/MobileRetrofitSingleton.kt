/*
 * Koin definition function that provides a DeepLinkFilter as a NewsletterDeepLinkFilter. It is
 * built on the QUB_MOBILE_RETROFIT_V2 ContentService plus two dependencies inferred from its
 * constructor parameter types.
 */
package app.di2

import app.deeplink.NewsletterDeepLinkFilter
import content.api.ContentService
import deeplink.DeepLinkFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object MobileRetrofitSingleton : Function2<Scope, ParametersHolder, DeepLinkFilter> {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkFilter {
    return NewsletterDeepLinkFilter(
      scope.get<ContentService>(named("QUB_MOBILE_RETROFIT_V2"), null),
      scope.get(),
      scope.get()
    )
  }
}
