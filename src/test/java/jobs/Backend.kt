package jobs

import backend.BackendServer

/** The backend stand-in for one test class: a fresh one, with the app's configuration URL and the radio's provisioning service pointed at it. */
object Backend {
    fun start(): BackendServer = BackendServer().start().also {
        System.setProperty("app.config.url", it.configUrl)
        System.setProperty("radio.provisioning.url", it.baseUrl + "api/livestream")
    }
}
