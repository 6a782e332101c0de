package network

import app.auth.refresh.SessionRefresher
import socket.SocketService
import app.socket.session.SocketUserSession
import app.socket2.SocketChannelManager
import app.socketauth.SocketTokenProvider
import auth.AuthService
import io.socket.client.Socket
import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NetworkModules {

    /**
     * Koin builds each single lazily, on the first get() that asks for that type and qualifier.
     */
    val module = module {

        // These qualifiers keep the socket's OkHttpClient and AuthService separate from
        // unqualified bindings. A get() without the qualifier resolves a different instance.
        val SOCKET_OK_HTTP = named("QUB_SOCKET_SERVICE_OK_HTTP")
        val SOCKET_AUTH_SERVICE = named("QUB_SOCKET_SERVICE_AUTH_SERVICE")

        // -------------------------------------------------------------------
        // CONFIG DES DEPENDANCES RESEAU (OkHttp + Socket.IO)
        //
        // EXPLICATION POEPLE DEBUTANT :
        // - module{} : sert à déclarer des singletons Koin
        // - single{} : crée une instance unique réutilisée à chaque fois
        // - get() : récupère une dépendance déjà définie
        // --------------------------------------------------------------------

        single<OkHttpClient>(SOCKET_OK_HTTP) {

            // get<Authenticator>() : récupère un objet Authenticator (Token refresh automatique)
            val authenticator = get<Authenticator>()
            // Récupère un intercepteur expire
            val idleInterceptor = get<Interceptor>(named("TOKEN_INTERCEPTOR"))
            // Récupère un builder user-agent
            val userAgentBuilder = get<ValueBuilder>()

            //le ok http client va utiliser les trois classes pour créer un client http capable de lancer des requêtes
            OkHttpClientProvider.createOkHttpClient(
                authenticator,
                idleInterceptor,
                userAgentBuilder
            )
        }

        // CREATION DU CLIENT SOCKET (io.socket.client.Socket)
        single<Socket> {
            //permet de crée un socket et pour fonctionner il demande d'avoir le client http donc on peut utiliser get()
            SocketFactory.create(
                get(SOCKET_OK_HTTP),
                get()
            )
        }

        // gestion du socket
        single<SocketService> {
            // The second argument must be the socket-specific AuthService, not the unqualified
            // one.
            SocketChannelManager(
                get(),
                get(SOCKET_AUTH_SERVICE),
                get()
            )
        }

        // This uses the same socket OkHttpClient and socket AuthService singletons as
        // SocketChannelManager.
        single<SessionRefresher> {
            SocketTokenProvider(
                get(SOCKET_OK_HTTP),
                get(SOCKET_AUTH_SERVICE),
                get(),
                get(),
                get()
            )
        }

        // AUTH SERVICE PROPRE AU SOCKET
        single<AuthService>(SOCKET_AUTH_SERVICE) {
            // Preferences and Moshi are resolved from other modules, so they must be registered
            // before this is first requested.
            SocketUserSession(
                propertiesService = get(),
                moshi = get()
            )
        }
    }
}
