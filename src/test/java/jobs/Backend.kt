/*
 * Starts the test backend server and points the app's configuration, radio provisioning and video
 * playback addresses at it through system properties; `subscribe` edits that running server's live
 * data so that one account holds the given groups.
 */
package jobs

import backend.BackendServer

/**
 * The backend stand-in for one test class (and the start command): a fresh one, with the app's configuration URL, the
 * radio's provisioning service and the video player's catalogue service pointed at it.
 */
object Backend {
    /**
     * The properties are set inside `also`, after `start()`, because `configUrl` and `baseUrl`
     * come from the running server; `baseUrl` is joined to each path with no separator added.
     */
    fun start(): BackendServer = BackendServer().start().also {
        System.setProperty("app.config.url", it.configUrl)
        System.setProperty("radio.provisioning.url", it.baseUrl + "api/livestream")
        System.setProperty("brightcove.playback.url", it.baseUrl + "playback/")
    }
}

/** The test's own data: the stand-in's account [email] holds [groups] (the default catalogue has no subscriber). */
@Suppress("UNCHECKED_CAST")
fun BackendServer.subscribe(email: String, groups: String) =
    ((data["configuration"] as Map<*, *>)["connect"] as MutableMap<String, Any?>).put("subscribers", mapOf(email to groups))
