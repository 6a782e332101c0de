package app.connect

import app.auth.OAuthSessionManager
import app.auth.QubAuthenticationService
import app.auth.QubOAuthApi
import app.auth.TokenAuthenticator
import app.config2.AppConfigProvider
import app.executable.Executable
import auth.AuthService
import com.squareup.moshi.Moshi
import com.videotron.clubillico.R
import connect.ConnectViewModel
import connect.DeleteProfileViewModel
import connect.DisconnectViewModel
import connection.ConnectionDateChecker
import connection.PostConnectionUseCase
import connection.UseCase
import cu.JsonAdapterFactory
import oauth.OAuthService
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Connect module for QUB-specific stuff.
 */
val module: Module = org.koin.dsl.module {
    // Bare client with no Authenticator attached. OAuthSessionManager picks it by name, so it
    // never gets the TokenAuthenticator registered below.
    single(named("QUB_CONNECT_OK_HTTP")) { OkHttpClient.Builder().build() }

    // Factory, so every get builds a new manager. The single auth service below holds just one.
    factory {
        OAuthSessionManager(
            configProvider = get(),
            okHttpClient = get(named("QUB_CONNECT_OK_HTTP")),
            logger = get(),
            oAuthService = get(),
            valueBuilder = get()
        )
    }

    factory { Moshi.Builder().add(JsonAdapterFactory()).build() }

    // Single, so the view models, TokenAuthenticator and PostConnectionUseCase all share one auth
    // service.
    single<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")) {
        QubAuthenticationService(
            oAuthSessionManager = get(),
            storedInfo = get(),
            moshi = get(),
            logger = get(),
            guestModeEnabled = get(named("QUB_CONNECT_GUEST_MODE_ENABLED")),
        )
    }

    factory {
        ConnectViewModel(
            authService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            logger = get(),
            navigationRouter = get(),
            connectUseCase = get(),
        )
    }

    factory {
        DisconnectViewModel(
            authService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            logger = get(),
        )
    }

    factory {
        DeleteProfileViewModel(
            authService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            logger = get(),
            credentialsValidator = get(),
        )
    }

    single<Authenticator> {
        TokenAuthenticator(
            authService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            logger = get(),
            guestModeEnabled = get(named("QUB_CONNECT_GUEST_MODE_ENABLED")),
        )
    }

    // Factory, so the config is re-read and checked on every resolution.
    factory<OAuthService> {
        val config = get<AppConfigProvider>().searchConfig
        val clientId = config.clientId
        // Throws when the OAuthService is resolved. A blank clientId makes any injection that
        // needs it fail, including OAuthSessionManager.
        require(clientId.isNotBlank()) { "Invalid Api key" }
        val redirectUrl = config.callback
        QubOAuthApi(
            config = config,
            valueBuilder = get(),
        ).createOAuthService(
            clientId = clientId,
            clientSecret = null,
            redirectUrl = redirectUrl,
            errorMessage = null,
            responseType = "code",
            scope = null,
            state = null,
            tokenName = null,
        )
    }

    // Connection module
    single<Executable> {
        // This is the only unqualified Executable here. Another unqualified single<Executable>
        // would replace it.
        ConnectionDateChecker(
            preferenceStore = get(),
            networkStatus = get(),
            clock = get(),
            configProvider = get(),
            contentLibrary = get(),
        )
    }

    factory<UseCase> {
        PostConnectionUseCase(
            analytics = get(named("ANALYTICS_SERVICE")),
            authHeaderSource = get(),
            authService = get(named("QUB_CONNECT_AUTH_SERVICE")),
        )
    }

    // Read from resources once and cached. The name must match the lookups for the auth service
    // and TokenAuthenticator.
    single(named("QUB_CONNECT_GUEST_MODE_ENABLED")) {
        androidContext().resources.getBoolean(R.bool.is_guest_mode_enabled)
    }
}
