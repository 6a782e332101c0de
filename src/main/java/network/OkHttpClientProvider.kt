package network

import network2.ValueBuilder
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

// Configure les interceptors OkHttp
object OkHttpClientProvider {

    // Fonction qui ajoute le header "User-Agent"
    private fun addUserAgentHeader(userAgentBuilder: ValueBuilder, chain: Interceptor.Chain): Response {
        // Récupère la requête actuelle
        val originalRequest = chain.request()
        // On crée une nouvelle requête identique + header ajouté
        val requestWithHeader = originalRequest.newBuilder()
            .header("User-Agent", userAgentBuilder.build())  // Construit le texte du user-agent
            .build()
        // Poursuivre (proceed) la requête avec le header ajouté
        return chain.proceed(requestWithHeader)
    }

    // -------------------------
    // Création du client OkHttp complet
    // NOTE pour débutants :
    // - OkHttpClient gère les appels HTTP/ HTTPS
    // - Authenticator est appelé lorsqu'une requête reçoit une réponse 401
    // - Interceptor ajoute/modifie automatiquement des informations dans chaque requête
    // -------------------------
    fun createOkHttpClient(
        tokenAuthenticator: Authenticator,     // Gère le rafraîchissement du token
        qubExpiredTokenInterceptor: Interceptor, // Interceptor des tokens expirés
        userAgentBuilder: ValueBuilder         // Ajoute le User-Agent dans chaque requête réseau
    ): OkHttpClient {
        // The authenticator runs only on 401 responses. The token interceptor is an application
        // interceptor, so it runs once per call. The User-Agent interceptor is a network
        // interceptor, so it runs on every network attempt, including redirects and retries. Its
        // header() call replaces any User-Agent already set, including OkHttp's default.
        return OkHttpClient().newBuilder()
            // Ajoute l'authenticator pour rafraîchir le token si 401 Unauthorized
            .authenticator(tokenAuthenticator)
            // Ajoute l'interceptor des tokens expirés
            .addInterceptor(qubExpiredTokenInterceptor)
            // Ajoute le user-agent réseau dans les requêtes sortantes
            .addNetworkInterceptor { chain -> addUserAgentHeader(userAgentBuilder, chain) }
            .build()
    }
}
