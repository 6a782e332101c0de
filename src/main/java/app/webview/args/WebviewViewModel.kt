/*
 * Builds the addresses a web view loads by putting the auth helper's parameters after either a
 * slug under the configured settings url or a given url.
 */
package app.webview.args

import androidx.annotation.Keep
import app.config2.AppConfigProvider
import app.exclusive.ExclusiveContentService
import app.ui3.AuthUrlBuilder
import auth.AuthService
import connection2.LoginAwareViewModel

@Keep
public class WebviewViewModel(
  private val configService: AppConfigProvider,
  private val webviewUtils: AuthUrlBuilder,
  exclusiveContentDialogService: ExclusiveContentService,
  qubAuthenticationService: AuthService
) : LoginAwareViewModel(exclusiveContentDialogService, qubAuthenticationService) {
  /**
   * Slug "faq" yields settings url, then "faq", then the parameters, joined with no separator
   * added.
   */
  public fun buildSlugUrl(slug: String): String = configService.settingsConfig.url +
      slug + webviewUtils.getUrlParams()

  /**
   * As a getter, it calls getLoginCredentials again on every read.
   */
  public val urlPairs: Pair<String, String>
    get() = webviewUtils.getLoginCredentials()

  /**
   * The url is also passed to getUrlParams, which picks its query separator from it.
   */
  public fun appendUrlParams(url: String): String = url + webviewUtils.getUrlParams(url = url)
}
