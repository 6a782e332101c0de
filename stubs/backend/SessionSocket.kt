// Stand-in for the backend's session socket: a minimal Socket.IO (Engine.IO 4, HTTP long-polling only) server that relays events between one user's devices.
package backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * "subscribe" with a socketToken (from POST socket/token) and a channel list joins those channels of the token's user;
 * any other event is acknowledged and relayed to the user's other connections on the channels it names ({"channels":[...]}
 * as its first argument, else the sender's). Acks carry no arguments on success and ["unauthorized"] otherwise.
 */
class SessionSocket(private val userOfToken: (String) -> String?) {
    private class Client(val sid: String) {
        val queue = LinkedBlockingQueue<String>()
        @Volatile var user: String? = null
        @Volatile var channels: Set<String> = emptySet()
    }

    private val clients = ConcurrentHashMap<String, Client>()
    private val pingMillis = 8_000L

    fun handle(r: Req): Res {
        if (r.q("EIO") != "4" || r.q("transport") != "polling") return ok(mapOf("code" to 0, "message" to "Transport unknown"), 400)
        val sid = r.q("sid")
        if (sid == null) {
            val c = Client(UUID.randomUUID().toString())
            clients[c.sid] = c
            // The advertised pingTimeout is never enforced. A pong ('3') falls through packet, and
            // no session is dropped for missing one, whereas an Engine.IO 4 server closes such a
            // session. Pings also go out only when a GET poll idles, not on a timer.
            return text("0" + Json.write(mapOf("sid" to c.sid, "upgrades" to emptyList<String>(), "pingInterval" to pingMillis, "pingTimeout" to 20_000, "maxPayload" to 1_000_000)))
        }
        val c = clients[sid] ?: return ok(mapOf("code" to 1, "message" to "Session ID unknown"), 400)
        return when (r.method) {
            "POST" -> { r.body.split('\u001e').filter { it.isNotEmpty() }.forEach { packet(c, it) }; text("ok") }
            // A long poll: waits for something to send, else pings once the interval is over.
            "GET" -> {
                val out = mutableListOf(c.queue.poll(pingMillis, TimeUnit.MILLISECONDS) ?: "2")
                c.queue.drainTo(out)
                text(out.joinToString("\u001e"))
            }
            else -> err(400, "bad method")
        }
    }

    fun close() {
        clients.values.forEach { it.queue.offer("1") }
        clients.clear()
    }

    /** An event of the server's own (no arguments) to every connection of [user]. */
    fun tell(user: String, event: String) = clients.values.filter { it.user == user }.forEach { it.queue.offer("42" + Json.write(listOf(event))) }

    private fun text(s: String) = Res(200, s.toByteArray(), "text/plain; charset=UTF-8")

    private fun packet(c: Client, p: String) {
        when (p[0]) {
            '1' -> { clients.remove(c.sid); c.queue.offer("6") }
            '2' -> c.queue.offer("3" + p.substring(1))
            '4' -> if (p.length > 1) message(c, p.substring(1))
        }
    }

    /** One Socket.IO packet: type, optional "/namespace,", optional ack id, JSON arguments. */
    private fun message(c: Client, s: String) {
        var rest = s.substring(1)
        var nsp = ""
        if (rest.startsWith("/")) {
            val comma = rest.indexOf(',').let { if (it < 0) rest.length else it }
            nsp = rest.substring(0, comma) + ","
            rest = rest.substring(minOf(comma + 1, rest.length))
        }
        val ack = rest.takeWhile { it.isDigit() }
        rest = rest.substring(ack.length)
        // Binary events, binary acks and acks sent by the client (types 5, 6 and 3) fall through
        // and are dropped, unlike a Socket.IO server, which handles them.
        when (s[0]) {
            '0' -> c.queue.offer("40$nsp" + Json.write(mapOf("sid" to c.sid)))
            '1' -> c.channels = emptySet()
            '2' -> {
                val args = Json.read(rest) as List<*>
                val reply = if (args.firstOrNull() == "subscribe") subscribe(c, args.getOrNull(1) as? Map<*, *>) else relay(c, nsp, args)
                if (ack.isNotEmpty()) c.queue.offer("43$nsp$ack" + Json.write(reply))
            }
        }
    }

    private fun subscribe(c: Client, payload: Map<*, *>?): List<String> {
        val user = (payload?.get("socketToken") as? String)?.let(userOfToken) ?: return listOf("unauthorized")
        c.user = user
        c.channels = (payload["channels"] as? List<*>).orEmpty().map { it.toString() }.toSet()
        return emptyList()
    }

    private fun relay(c: Client, nsp: String, args: List<*>): List<String> {
        val user = c.user ?: return listOf("unauthorized")
        val named = ((args.getOrNull(1) as? Map<*, *>)?.get("channels") as? List<*>)?.map { it.toString() }?.toSet() ?: c.channels
        val event = "42$nsp" + Json.write(args)
        clients.values.filter { it !== c && it.user == user && it.channels.any { ch -> ch in named } }.forEach { it.queue.offer(event) }
        return emptyList()
    }
}
