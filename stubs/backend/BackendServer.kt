// Stand-in for the app's backend (configuration, content, search, users, library, progress, sign-in, session socket): a small local server, not the real service.
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.GZIPInputStream
import javax.imageio.ImageIO

/** One request: path without the leading slash, repeated query values kept, base = this server's own address. */
class Req(val method: String, val path: String, val query: Map<String, List<String>>, val headers: Headers, val body: String, val base: String) {
    fun q(name: String) = query[name]?.firstOrNull()
    fun qs(name: String) = query[name].orEmpty().flatMap { it.split(',') }.filter { it.isNotEmpty() }
    fun header(name: String): String? = headers.getFirst(name)
    val bearer get() = header("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
    /** A JSON body, or a form body read as a map of first values. */
    fun fields(): Map<String, Any?> = if (body.trimStart().startsWith("{")) Json.read(body) as Map<String, Any?> else parseQuery(body).mapValues { it.value.first() }

    /** The captured "*" segments when method and path match the pattern, else null. */
    fun at(m: String, pattern: String): List<String>? {
        if (m != method) return null
        val p = pattern.split('/'); val s = path.trimEnd('/').split('/')
        if (p.size != s.size) return null
        return p.indices.mapNotNull { i -> if (p[i] == "*") s[i] else if (p[i] == s[i]) null else return null }
    }
}

class Res(val code: Int, val body: ByteArray = ByteArray(0), val type: String = "application/json; charset=utf-8", val location: String? = null, val live: Boolean = false)

object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)
    fun read(text: String): Any? = norm(adapter.fromJson(text))
    fun write(value: Any?): String = adapter.toJson(value)
    /** Moshi reads every number as a Double: whole ones become Long, so ids print as 1100, not 1100.0. */
    private fun norm(v: Any?): Any? = when (v) {
        is Double -> if (v % 1.0 == 0.0 && Math.abs(v) < 1e15) v.toLong() else v
        is Map<*, *> -> v.entries.associateTo(LinkedHashMap()) { it.key as String to norm(it.value) }
        is List<*> -> v.map { norm(it) }
        else -> v
    }
}

fun parseQuery(raw: String?): Map<String, List<String>> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }.map { it.split('=', limit = 2) }
        .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })

fun ok(value: Any?, code: Int = 200) = Res(code, Json.write(value).toByteArray())
fun err(code: Int, message: String) = ok(mapOf("code" to code, "message" to message), code)
fun html(title: String, body: String = "") = Res(200, "<!doctype html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>".toByteArray(), "text/html; charset=utf-8")
fun redirect(url: String) = Res(302, location = url)

/**
 * Serves what the app's Retrofit interfaces, its sign-in and its session socket ask for, from the catalogue file, and keeps
 * what the app writes (profiles, region, library, progress, streams) in memory while it runs. start(0) picks a free port;
 * point the app at [configUrl] through the system property app.config.url.
 */
class BackendServer(dataFile: File = File(System.getProperty("backend.data", "stubs/backend/catalogue.json"))) {
    val data = Json.read(dataFile.readText()) as Map<String, Any?>
    private val catalogue = Catalogue(data)
    private val config = data["configuration"] as Map<String, Any?>
    val signIn = SignIn(config["connect"] as Map<String, Any?>)
    private val socket = SessionSocket { token -> synchronized(this) { socketTokens[token] } }
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    private val profiles = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    private val regions = HashMap<String, Int>()
    private val library = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val progress = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    private val streams = HashMap<String, HashMap<String, Long>>()
    private val socketTokens = HashMap<String, String>()
    private val networks = HashMap<String, String>()
    val tracked = ArrayList<Map<String, String>>()
    /** The events that the app's event analytics (Segment) sent, as its batches carry them. */
    val events = ArrayList<Map<String, Any?>>()

    val port get() = server!!.address.port
    val baseUrl get() = "http://127.0.0.1:$port/"
    val configUrl get() = baseUrl + "config/"

    fun start(port: Int = 0): BackendServer {
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = pool
            createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
            start()
        }
        executor = pool
        return this
    }

    fun stop() {
        socket.close(); server?.stop(0); executor?.shutdownNow()
    }

    private fun serve(exchange: HttpExchange) {
        val base = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port") + "/"
        // The event analytics (Segment) sends its batches gzipped.
        val body = exchange.requestBody.readBytes().let { if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(it.inputStream()).readBytes() else it }
        val req = Req(exchange.requestMethod, exchange.requestURI.path.trimStart('/'), parseQuery(exchange.requestURI.rawQuery),
            exchange.requestHeaders, body.toString(Charsets.UTF_8), base)
        val res = try {
            if (req.path.startsWith("socket.io")) socket.handle(req) else synchronized(this) { route(req) }
        } catch (e: Exception) {
            err(400, e.toString())
        }
        res.location?.let { exchange.responseHeaders.set("Location", it) }
        exchange.responseHeaders.set("Content-Type", res.type)
        if (res.live) { exchange.sendResponseHeaders(res.code, 0); return live(exchange.responseBody, res.body) }
        val empty = res.body.isEmpty() || req.method == "HEAD" || res.code == 204
        exchange.sendResponseHeaders(res.code, if (empty) -1 else res.body.size.toLong())
        if (!empty) exchange.responseBody.write(res.body)
    }

    private fun route(req: Req): Res {
        // The content-delivery service (qubCDS: EntityApi, ScheduleApi) lives under cds/ and answers in its own (v1) models.
        val cds = req.path.startsWith("cds/")
        val r = if (cds) Req(req.method, req.path.removePrefix("cds/"), req.query, req.headers, req.body, req.base) else req
        r.at("GET", "config/configurations/*/*/*")?.let { return configuration(r, it[0], it[1], it[2]) }
        r.at("GET", "images/*")?.let { return image(it[0], r.q("r")) }
        if (r.method == "GET" && r.path.startsWith("logos/")) return image(r.path.removePrefix("logos/"), r.q("r"))
        r.at("GET", "media/*")?.let { p -> return catalogue.byFile(p[0])?.let { audio(it) } ?: err(404, "not found") }
        r.at("GET", "analytics/tracker")?.let { synchronized(tracked) { tracked += r.query.mapValues { it.value.first() } }; return Res(204) }
        // The event analytics posts its batches to the configuration's analytics url and segmentConnectionPath.
        r.at("POST", "analytics/*")?.let { synchronized(events) { events += (Json.read(r.body) as Map<*, *>)["batch"] as List<Map<String, Any?>> }; return ok(mapOf("success" to true)) }
        r.at("GET", "web/*")?.let { p -> return (data["web"] as Map<*, *>)[p[0]]?.let { html(it.toString(), "<p>Stand-in page.</p>") } ?: err(404, "not found") }
        // The radio provisioning service (system property radio.provisioning.url = {base}api/livestream): a station streams from radio/<mount>.
        r.at("GET", "api/livestream")?.let { return livestream(r) }
        r.at("GET", "radio/*")?.let { p -> return station(p[0])?.let { Res(200, audio(it + ("durationMillis" to 1_000)).body, "audio/wav", live = true) } ?: err(404, "not found") }
        // The video player's catalogue service (system property brightcove.playback.url = {base}playback/): a video by id or ref:<reference id>.
        r.at("GET", "playback/accounts/*/videos/*")?.let { p -> return playbackVideo(r, p[1]) }
        // A live channel's stream has no end, as a radio station's.
        r.at("GET", "video/*")?.let { p -> return catalogue.item(p[0].substringBefore('.'))?.let { if (it["type"] == "stream") Res(200, audio(it + ("durationMillis" to 1_000)).body, "audio/wav", live = true)
            else audio(it + ("durationMillis" to 60_000)) } ?: err(404, "not found") }
        signIn.route(r)?.let { return it }
        r.at("GET", "delete-account")?.let { return signIn.deleteAccount(r) { u -> forget(u) } }
        val ctx = context(r, cds)
        catalogue.route(r, ctx)?.let { return it }
        r.at("GET", "v1/users/account-profiles/avatars")?.let { return ok(avatars()) }
        r.at("GET", "v2/versions/*/status")?.let { return versionStatus(it[0]) }
        r.at("GET", "v1/slugs")?.let { return slug(r.q("url").orEmpty()) }
        r.at("GET", "v1/widget")?.let { return ok((data["transactions"] as List<Map<String, Any?>>).sortedByDescending { it["date"].toString() }) }
        // The app hands the body's toString() to the ad targeting as it is: so the answer is a plain string, the caller's segments.
        r.at("GET", "v2/targeting")?.let {
            if (r.q("t") != (config["analytics"] as Map<*, *>)["optableTenant"]) return err(404, "no such tenant")
            return ok(r.qs("id").map { "segment-" + Math.floorMod(it.hashCode(), 8) }.distinct().joinToString(","))
        }
        r.at("HEAD", "v2/users/status")?.let { return if (signIn.userOf(r.bearer) != null) Res(204) else err(401, "unauthorized") }
        // A guest (no user) stands at a show's first episode.
        r.at("GET", "v1/progressions/current")?.takeIf { signIn.userOf(r.bearer) == null }?.let { return catalogue.current(r.q("parentId").orEmpty(), ctx)?.let { ok(it) } ?: err(404, "no such content") }
        val user = signIn.userOf(r.bearer) ?: return err(if (isUserPath(r.path)) 401 else 404, if (isUserPath(r.path)) "unauthorized" else "not found")
        return userRoute(r, user, ctx) ?: err(404, "not found")
    }

    private fun isUserPath(p: String) = listOf("v1/users/", "v2/users/", "v1/profiles/", "v1/library", "v1/favorites", "v1/progressions", "v1/device/", "socket/").any { p.startsWith(it) }

    /** The endpoints that need a signed-in user: [user] is the caller, and a path naming another user is refused. */
    private fun userRoute(r: Req, user: String, ctx: Catalogue.Ctx): Res? {
        val own = { id: String -> id == user }
        r.at("GET", "v1/users/*/account-profiles")?.let { return if (own(it[0])) ok(profilesOf(user, r.base)) else err(403, "forbidden") }
        r.at("POST", "v1/users/*/account-profiles")?.let { return if (own(it[0])) createProfile(r, user) else err(403, "forbidden") }
        r.at("PATCH", "v1/users/*/account-profiles/*")?.let { return if (own(it[0])) updateProfile(r, user, it[1]) else err(403, "forbidden") }
        r.at("DELETE", "v1/users/*/account-profiles/*")?.let { return if (own(it[0])) deleteProfile(user, it[1]) else err(403, "forbidden") }
        r.at("GET", "v1/profiles/*")?.let { p -> return profilesOf(user, r.base).firstOrNull { it["id"] == p[0] }?.let { ok(it) } ?: err(404, "no such profile") }
        r.at("GET", "v1/users/*/region")?.let { return if (own(it[0])) ok(mapOf("regionCode" to regionOf(user))) else err(403, "forbidden") }
        r.at("PUT", "v1/users/*/region")?.let {
            if (!own(it[0])) return err(403, "forbidden")
            regions[user] = (r.fields()["regionCode"] as Number).toInt()
            return ok(mapOf("regionCode" to regions[user]))
        }
        // The carrier the device reports: a change (or the first report) asks the app to refresh its token, whose claims follow it.
        r.at("PUT", "v1/users/*/mobile-network")?.let {
            if (!own(it[0])) return err(403, "forbidden")
            val f = r.fields()
            val network = listOf("mobileCountryCode", "mobileNetworkCode", "mobileNetworkName").joinToString("/") { k -> f[k]?.toString()?.trim().orEmpty() }
            if (network.startsWith("/")) return err(400, "mobileCountryCode missing")
            val changed = networks.put(user, network) != network
            return ok(mapOf("returnCode" to 0, "returnMessage" to if (changed) "REFRESH_REQUIRED" else "UNCHANGED"))
        }
        r.at("GET", "v2/users/*/providers")?.let { p ->
            if (!own(p[0])) return err(403, "forbidden")
            return ok((data["providers"] as List<Map<String, Any?>>).filter { it["id"] == r.q("providerId") }.map { mapOf("accountUrl" to it["accountUrl"].toString().replace("{base}", r.base)) })
        }
        val key = profileKey(r, user)
        val lib = library.getOrPut(key) { LinkedHashMap() }
        r.at("GET", "v1/library")?.let { return ok(catalogue.library(lib.values.reversed(), r.q("target"), r.qs("mediaTypes"), r.q("offset")?.toInt() ?: 0, r.q("count")?.toInt() ?: 20, ctx)) }
        // Favourites are the library's entries: added (most recent last), removed, and looked up by content id.
        r.at("POST", "v1/favorites")?.let {
            val f = r.fields(); val id = f["id"]?.toString() ?: return err(400, "id missing")
            if (catalogue.item(id) == null) return err(404, "no such content")
            lib.remove(id); lib[id] = mapOf("id" to id, "mediaType" to f["mediaType"], "owner" to f["owner"])
            return ok(lib[id], 201)
        }
        r.at("DELETE", "v1/favorites/*")?.let { return if (lib.remove(it[0]) != null) Res(204) else err(404, "not in library") }
        r.at("POST", "v1/favorites/state")?.let { return ok((Json.read(r.body) as List<*>).associate { it.toString() to lib.containsKey(it.toString()) }) }
        val prog = progress.getOrPut(key) { LinkedHashMap() }
        r.at("POST", "v1/users/*/progressions")?.let {
            if (!own(it[0])) return err(403, "forbidden")
            (Json.read(r.body) as List<Map<String, Any?>>).forEach { b -> b["contentId"]?.toString()?.let { id -> prog.remove(id); prog[id] = b } }
            return Res(204)
        }
        r.at("GET", "v1/users/*/progressions/*")?.let { return if (!own(it[0])) err(403, "forbidden") else prog[it[1]]?.let { b -> ok(b) } ?: err(404, "no progression") }
        r.at("GET", "v1/users/*/progressions")?.let { p -> return if (!own(p[0])) err(403, "forbidden") else ok(r.qs("ids").mapNotNull { prog[it] }) }
        r.at("GET", "v1/progressions/current")?.let { return catalogue.current(r.q("parentId").orEmpty(), ctx)?.let { ok(it) } ?: err(404, "no such content") }
        r.at("GET", "v1/device/start-status")?.let { return startStatus(user, r.q("deviceId").orEmpty()) }
        r.at("POST", "socket/token")?.let {
            val token = UUID.randomUUID().toString()
            socketTokens.values.removeAll { it == user }
            socketTokens[token] = user
            return ok(mapOf("socketToken" to token))
        }
        return null
    }

    private fun configuration(r: Req, app: String, platform: String, version: String): Res {
        val increment = ((data["configVersion"] as Map<*, *>)["increment"] as Number).toInt()
        if (r.q("appConfigVersion") == version && r.q("increment")?.toIntOrNull() == increment) return Res(204)
        val body = mapOf("type" to "APP", "appName" to app, "platform" to platform, "configAppVersion" to version, "increment" to increment,
            "configurationValues" to mapOf("dev" to config, "prod" to config, "mock" to config))
        return Res(200, Json.write(body).replace("{base}", r.base).replace("{host}", java.net.URI(r.base).host).toByteArray())
    }

    /** What a request sees of the catalogue: its base, and the caller's profile progress, library and region. */
    private fun context(r: Req, cds: Boolean): Catalogue.Ctx {
        val user = signIn.userOf(r.bearer)
        val key = user?.let { profileKey(r, it) }
        val region = r.header("x-pfu-region")?.toIntOrNull() ?: user?.let { regionOf(it) } ?: defaultRegion()
        return Catalogue.Ctx(r.base, key?.let { progress[it] }.orEmpty(), key?.let { library[it]?.keys?.toList()?.reversed() }.orEmpty(), region, cds)
    }

    private fun defaultRegion() = (data["defaultRegion"] as Number).toInt()
    private fun regionOf(user: String) = regions[user] ?: defaultRegion()

    /** Image paths are relative to the logos base url of the configuration, as the app joins them. */
    private fun avatars() = (data["avatars"] as List<String>).map { mapOf("id" to it, "imagePath" to "avatars/$it.png", "isSelected" to false) }

    private fun profilesOf(user: String, base: String) = profiles.getOrPut(user) {
        mutableListOf(linkedMapOf("id" to UUID.randomUUID().toString(), "name" to signIn.nameOf(user), "imagePath" to avatars().first()["imagePath"], "type" to "MAIN", "isSelected" to false))
    }

    /** The profile that the x-pfu-account-profile-id header names when it is one of the user's, else the main one. */
    private fun profileKey(r: Req, user: String): String {
        val all = profilesOf(user, r.base)
        return (all.firstOrNull { it["id"] == r.header("x-pfu-account-profile-id") } ?: all.first())["id"].toString()
    }

    private fun createProfile(r: Req, user: String): Res {
        val f = r.fields(); val all = profilesOf(user, r.base)
        val name = f["name"]?.toString()?.trim().orEmpty()
        if (name.isEmpty()) return err(400, "name missing")
        val max = ((config["app"] as Map<*, *>)["maxAccountProfiles"] as Number).toInt()
        if (all.size >= max) return err(409, "at most $max profiles")
        val avatar = avatars().firstOrNull { it["id"] == f["avatarId"] } ?: avatars()[all.size % avatars().size]
        val profile = linkedMapOf<String, Any?>("id" to UUID.randomUUID().toString(), "name" to name, "imagePath" to avatar["imagePath"], "type" to "BASIC", "isSelected" to false)
        all += profile
        return ok(profile, 201)
    }

    private fun updateProfile(r: Req, user: String, id: String): Res {
        val profile = profilesOf(user, r.base).firstOrNull { it["id"] == id } ?: return err(404, "no such profile")
        val f = r.fields()
        f["name"]?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { profile["name"] = it }
        avatars().firstOrNull { it["id"] == f["avatarId"] }?.let { profile["imagePath"] = it["imagePath"] }
        return ok(profile)
    }

    private fun deleteProfile(user: String, id: String): Res {
        val all = profiles[user].orEmpty().toMutableList()
        val profile = all.firstOrNull { it["id"] == id } ?: return err(404, "no such profile")
        if (profile["type"] == "MAIN") return err(400, "the main profile stays")
        profiles[user]!!.remove(profile); library.remove(id); progress.remove(id)
        return ok(mapOf("code" to 200, "message" to "profile deleted"))
    }

    /** Account deletion: everything kept for the user goes, and the user's open sockets are told. */
    private fun forget(user: String) {
        socket.tell(user, "user_deleted")
        profiles.remove(user)?.forEach { library.remove(it["id"]); progress.remove(it["id"]) }
        regions.remove(user); streams.remove(user); networks.remove(user); socketTokens.values.removeAll { it == user }
    }

    /** A device may start when it already plays or fewer than maxStreams others played in the last two minutes. */
    private fun startStatus(user: String, device: String): Res {
        val now = System.currentTimeMillis()
        val active = streams.getOrPut(user) { HashMap() }.apply { values.removeAll { now - it > 120_000 } }
        val resume = active.containsKey(device)
        val start = resume || active.size < (data["maxStreams"] as Number).toInt()
        if (start) active[device] = now
        return ok(mapOf("canResume" to resume, "canStart" to start))
    }

    private fun versionStatus(version: String): Res {
        val v = data["versions"] as Map<*, *>
        fun parts(s: Any?) = s.toString().split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
        fun older(a: Any?, b: Any?) = parts(a).zip(parts(b)).firstOrNull { it.first != it.second }?.let { it.first < it.second } ?: false
        return ok(mapOf("forceUpdate" to older(version, v["minimum"]), "suggestUpdate" to older(version, v["latest"]), "suggestedVersion" to v["latest"]))
    }

    /** A link's last path segment; the id answered is what the app then asks the entity for: that slug. */
    private fun slug(url: String): Res {
        val slug = url.substringBefore('?').trimEnd('/').substringAfterLast('/')
        val item = catalogue.bySlug(slug)
        return ok(mapOf("id" to slug, "supportedAppNames" to if (item != null) data["appNames"] else emptyList<String>()))
    }

    /** A plain PNG (or SVG, for a .svg name) in one colour taken from the name; r=2x3 or r=1x1 asks for that ratio. */
    private fun image(name: String, ratio: String?): Res {
        val (w, h) = when { ratio == "2x3" -> 200 to 300; ratio == "1x1" || name.startsWith("logo") || name.startsWith("avatar") || name.endsWith(".svg") -> 200 to 200; else -> 320 to 180 }
        val colour = Color.getHSBColor(Math.floorMod(name.substringBeforeLast('.').hashCode(), 360) / 360f, 0.45f, 0.8f)
        if (name.endsWith(".svg")) return Res(200, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"$w\" height=\"$h\"><rect width=\"$w\" height=\"$h\" fill=\"#%06x\"/></svg>"
            .format(colour.rgb and 0xffffff).toByteArray(), "image/svg+xml")
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = colour
        g.fillRect(0, 0, w, h); g.dispose()
        return Res(200, ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray(), "image/png")
    }

    /** A video (or a live channel) as the player's catalogue service answers, its source a minute's tone here (a channel's, endless). */
    private fun playbackVideo(r: Req, key: String): Res {
        val item = if (key.startsWith("ref:")) (data["items"] as List<Map<String, Any?>>).firstOrNull { it["referenceId"] == key.removePrefix("ref:") } else catalogue.item(key)
        val live = item?.get("type") == "stream"
        if (item == null || item["durationMillis"] == null && !live) return err(404, "not found")
        // The duration is the source's; a live channel's source is delivered as a stream (HLS).
        return ok(mapOf("id" to item["id"].toString(), "reference_id" to item["referenceId"], "name" to item["name"], "duration" to if (live) null else 60_000,
            "sources" to listOf(mapOf("src" to r.base + "video/" + item["id"] + ".wav", "type" to if (live) "application/x-mpegURL" else "video/mp4"))))
    }

    private fun station(mount: String?) = (data["items"] as List<Map<String, Any?>>).firstOrNull { it["type"] == "radio" && it["mount"] == mount }

    /** The provisioning answer for a station (callsign = its mount): status 200 and its stream's server and mount, else status 404. */
    private fun livestream(r: Req): Res {
        val mount = r.q("callsign"); val at = java.net.URI(r.base)
        val point = if (station(mount) == null) "<status><status-code>404</status-code></status>" else "<status><status-code>200</status-code></status>" +
            "<transports><transport>http</transport></transports><servers><server><ip>${at.host}</ip><ports><port>${at.port}</port></ports></server></servers><mount>radio/$mount</mount>"
        return Res(200, "<live_stream_config version=\"1.10\"><mountpoints><mountpoint>$point</mountpoint></mountpoints></live_stream_config>".toByteArray(), "text/xml")
    }

    /** A station's live stream, which has no end: the WAV header of [wav] with unknown sizes, then its tone again and again until the player hangs up. */
    private fun live(out: java.io.OutputStream, wav: ByteArray) {
        ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).putInt(4, -1).putInt(40, -1)
        out.write(wav, 0, 44)
        while (true) out.write(wav, 44, wav.size - 44)
    }

    /** An episode's file: a quiet tone, its pitch taken from the id, for its whole duration, as 8 kHz 8-bit mono WAV. */
    private fun audio(item: Map<String, Any?>): Res {
        val n = ((item["durationMillis"] as Number).toLong() * 8).toInt()
        val out = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000)
            .putShort(1).putShort(8).put("data".toByteArray()).putInt(n)
        val hz = 220 + Math.floorMod(item["id"].hashCode(), 220)
        for (i in 0 until n) out.put((128 + 8 * Math.sin(2 * Math.PI * hz * i / 8000)).toInt().toByte())
        return Res(200, out.array(), "audio/wav")
    }

    companion object {
        /** Starts the stand-in on the port given (default: a free one) until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("Backend stand-in on ${server.baseUrl}: start the app with -Dapp.config.url=${server.configUrl}")
        }
    }
}
