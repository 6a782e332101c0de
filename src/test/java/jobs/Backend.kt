package jobs

import backend.BackendServer

/** The backend stand-in for one test class: a fresh one, with the app's configuration URL pointed at it. */
object Backend {
    fun start(): BackendServer = BackendServer().start().also { System.setProperty("app.config.url", it.configUrl) }
}
