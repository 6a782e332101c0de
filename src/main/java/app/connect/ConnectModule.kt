/*
 * Registers the Koin bindings for the QUB connection flow: a dedicated HTTP client, the OAuth
 * service and session manager, one authentication service, and the view models, token
 * authenticator and post-connection use case that share it. Singles are built once, while
 * factories build a new object on every injection. Most users reach the auth service by the name
 * QUB_CONNECT_AUTH_SERVICE, so those strings must match the declarations exactly. Guest mode comes
 * from an Android boolean resource, so androidContext() must be set when Koin starts.
 */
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
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.github.scribejava.core.oauth.OAuth20Service
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Connect module for QUB-specific stuff.
 */
val module: Module = org.koin.dsl.module {
    // Built with OkHttp defaults and shared by every OAuthSessionManager, which asks for it by
    // this name.
    single(named("QUB_CONNECT_OK_HTTP")) { OkHttpClient.Builder().build() }

    factory {
        OAuthSessionManager(
            configService = get(),
            okHttpClient = get(named("QUB_CONNECT_OK_HTTP")),
            loggerService = get(),
            oAuth20Service = get(),
            userAgentBuilder = get()
        )
    }

    // A new Moshi per injection; the reflection adapter lets it handle Kotlin classes without
    // generated adapters.
    factory { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    // One instance, so the view models, TokenAuthenticator and PostConnectionUseCase all work on
    // the same object.
    single<AuthService>(named("QUB_CONNECT_AUTH_SERVICE")) {
        QubAuthenticationService(
            authenticationApi = get(),
            propertiesService = get(),
            moshi = get(),
            loggerService = get(),
            guestModeEnabled = get(named("QUB_CONNECT_GUEST_MODE_ENABLED")),
        )
    }
    // The profile view models ask for the auth service without its name.
    single<AuthService> { get(named("QUB_CONNECT_AUTH_SERVICE")) }

    factory {
        ConnectViewModel(
            authenticationService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            loggerService = get(),
            userUseCase = get(),
            postConnectionUseCase = get(),
        )
    }

    factory {
        DisconnectViewModel(
            authenticationService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            loggerService = get(),
        )
    }

    factory {
        DeleteProfileViewModel(
            authenticationService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            loggerService = get(),
            qubSocketService = get(),
        )
    }

    // The token authenticator is built with the same guest-mode flag as the auth service, so both
    // read one setting.
    single<Authenticator> {
        TokenAuthenticator(
            authenticationService = get(named("QUB_CONNECT_AUTH_SERVICE")),
            loggerService = get(),
            guestModeEnabled = get(named("QUB_CONNECT_GUEST_MODE_ENABLED")),
        )
    }

    // As a factory, the config is read and the require check runs again on each resolution, not
    // once at startup.
    factory<OAuth20Service> {
        val config = get<AppConfigProvider>().searchConfig
        val clientId = config.clientId
        // Throws when the OAuth20Service is resolved. A blank clientId makes any injection that
        // needs it fail, including OAuthSessionManager.
        require(clientId.isNotBlank()) { "Invalid Api key" }
        // The configured callback becomes the OAuth redirect target; "code" selects the
        // authorization-code response type.
        val redirectUrl = config.callback
        QubOAuthApi(
            config = config,
            userAgentBuilder = get(),
        ).createOAuthService(
            apiKey = clientId,
            apiSecret = null,
            callback = redirectUrl,
            userAgent = null,
            responseType = "code",
            defaultScope = null,
            httpClientConfig = null,
            httpClient = null,
        )
    }

    // Connection module
    single<Executable> {
        ConnectionDateChecker(
            propertiesService = get(),
            connectivityService = get(),
            clock = get(),
            configService = get(),
            libraryDataCache = get(),
        )
    }

    factory<UseCase> {
        PostConnectionUseCase(
            analyticsService = get(named("ANALYTICS_SERVICE")),
            analyticsIdentifier = get(),
            qubAuthenticationService = get(named("QUB_CONNECT_AUTH_SERVICE")),
        )
    }

    // Koin resolves this lazily on first get, so declaring it after its users is fine.
    single(named("QUB_CONNECT_GUEST_MODE_ENABLED")) {
        androidContext().resources.getBoolean(R.bool.is_guest_mode_enabled)
    }
}

object ConnectModule {
    /**
     * Returns the same Module object on every call.
     */
    fun getModule(): Module = module
}
