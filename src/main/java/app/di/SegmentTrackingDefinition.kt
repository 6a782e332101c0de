/*
 * Assembles the Segment tracking object from app info, the localized app name, and a user built
 * from the anonymous id and the session uuid.
 */
package app.di

import app.identity.GetAnonymousIdUseCase
import auth.AuthService
import com.sydarix.qub.toolbox.analytics.App
import com.sydarix.qub.toolbox.analytics.SegmentTrackingObject
import com.sydarix.qub.toolbox.analytics.User
import com.videotron.clubillico.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

fun SegmentTrackingDefinition(scope: Scope, parametersHolder: ParametersHolder): SegmentTrackingObject {
  // The app version and platform are fixed literals; the app name value comes from a qualified
  // binding.
  val app = App(
    scope.get(named("CLUB_ILLICO_ANALYTICS_APP_NAME_VALUE")),
    appVersion = "2.2.0",
    platform = "Android"
  )
  val appName = scope.androidContext().getString(R.string.app_name)
  // The anonymous id use case runs once, when this object is built.
  val userAnonId = scope.get<GetAnonymousIdUseCase>().execute()
  // With no session or uuid, the user id falls back to an empty string, unlike the nullable id in
  // the Firebase user properties.
  val userId = scope.get<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")).getUserSession()?.uuid ?: ""
  val user = User(anonId = userAnonId, userId = userId)
  return SegmentTrackingObject(
    app = app,
    appName = appName,
    user = user,
  )
}
