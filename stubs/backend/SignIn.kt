// Stand-in for the backend's sign-in service (OAuth code flow with PKCE, guest and device tokens, sign-out, account deletion): no real identity provider.
package backend

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Accounts are made on first sign-in from the e-mail given to the authorize page. Tokens live an hour; the id token is a
 * signed JWT with the claims the app reads. Every token handed out is remembered, so sign-out and deletion end it.
 */
class SignIn(private val connect: Map<String, Any?>) {
    private class Account(val id: String, val email: String)
    private class Code(val user: String, val client: String?, val redirect: String, val challenge: String?, val method: String, val expires: Long)
    private class Session(val user: String?, val access: String, val id: String?, val refresh: String?, val expires: Long)

    private val accounts = LinkedHashMap<String, Account>()
    private val codes = HashMap<String, Code>()
    private val sessions = ArrayList<Session>()
    private val devices = HashMap<String, String>()
    private val random = SecureRandom()
    private val key = ByteArray(32).also { random.nextBytes(it) }

    /** The signed-in user that a live access or id token belongs to (null for guests and unknown tokens). */
    fun userOf(token: String?): String? = token?.let { t -> sessions.firstOrNull { (it.access == t || it.id == t) && it.expires > now() }?.user }
    fun nameOf(user: String) = accounts.values.firstOrNull { it.id == user }?.email?.substringBefore('@') ?: "Me"

    fun route(r: Req): Res? {
        r.at("GET", "connect/authorize")?.let { return authorize(r) }
        r.at("GET", "connect/register")?.let { return authorize(r) }
        r.at("POST", "connect/token")?.let { return token(r) }
        r.at("POST", "connect/guest-token")?.let { return guest(r) }
        r.at("GET", "logout")?.let { return logout(r) }
        r.at("POST", "api/device")?.let { return device(r) }
        r.at("POST", "api/token")?.let { return deviceToken(r) }
        return null
    }

    /** Takes the account from login_hint (or email); without one it shows a one-field form that asks for it. */
    private fun authorize(r: Req): Res {
        val email = (r.q("login_hint") ?: r.q("email"))?.trim().orEmpty()
        if (email.isEmpty()) {
            val hidden = r.query.entries.joinToString("") { (k, v) -> "<input type=\"hidden\" name=\"${esc(k)}\" value=\"${esc(v.first())}\">" }
            return html("Sign in", "<p>Stand-in sign-in: any e-mail address is accepted.</p><form method=\"get\">$hidden<input name=\"email\" type=\"email\"><button>Continue</button></form>")
        }
        if (r.q("response_type") != "code") return err(400, "unsupported_response_type")
        if (r.q("client_id") != connect["clientId"]) return err(400, "unauthorized_client")
        val target = r.q("redirect_uri") ?: connect["callback"].toString()
        val account = accounts.getOrPut(email.lowercase()) { Account(newToken(), email) }
        val code = newToken()
        codes[code] = Code(account.id, r.q("client_id"), target, r.q("code_challenge"), r.q("code_challenge_method") ?: "plain", now() + 300_000)
        val state = r.q("state")?.let { "&state=" + enc(it) } ?: ""
        return redirect(target + (if ('?' in target) "&" else "?") + "code=" + enc(code) + state)
    }

    /** Exchanges a code (checking its redirect, client and PKCE verifier) or a refresh token for new tokens. */
    private fun token(r: Req): Res {
        val f = r.fields()
        val client = f["client_id"]?.toString() ?: basic(r)?.first
        when (f["grant_type"]) {
            "authorization_code" -> {
                val code = codes.remove(f["code"]?.toString()) ?: return oauthError("invalid_grant", "unknown or used code")
                if (code.expires < now()) return oauthError("invalid_grant", "code expired")
                // A missing redirect_uri is let through, though OAuth 2.0 (RFC 6749) requires it
                // in the token request whenever the authorize request carried one.
                if (f["redirect_uri"] != null && f["redirect_uri"] != code.redirect) return oauthError("invalid_grant", "redirect_uri differs")
                // The client may also go unnamed and no client secret is checked, where OAuth 2.0
                // requires at least a client_id from a client that does not authenticate.
                if (client != null && client != code.client) return oauthError("invalid_client", "client differs")
                if (code.challenge != null) {
                    val verifier = f["code_verifier"]?.toString() ?: return oauthError("invalid_grant", "code_verifier missing")
                    val computed = if (code.method == "S256") b64(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())) else verifier
                    if (computed != code.challenge) return oauthError("invalid_grant", "code_verifier does not match")
                }
                return ok(issue(code.user))
            }
            "refresh_token" -> {
                val old = sessions.firstOrNull { it.refresh != null && it.refresh == f["refresh_token"] } ?: return oauthError("invalid_grant", "forbidden_access")
                sessions.remove(old)
                return ok(issue(old.user!!))
            }
            else -> return oauthError("unsupported_grant_type", "grant_type ${f["grant_type"]}")
        }
    }

    /** Client credentials of the guest client give a guest access token, with no user. */
    private fun guest(r: Req): Res {
        val f = r.fields()
        val (id, secret) = basic(r) ?: (f["client_id"]?.toString() to f["client_secret"]?.toString())
        if (f["grant_type"] != "client_credentials") return oauthError("unsupported_grant_type", "client_credentials only")
        if (id != connect["guestClientId"] || secret != connect["guestClientSecret"]) return oauthError("invalid_client", "unknown guest client", 401)
        val session = Session(null, newToken(), null, null, now() + 3_600_000)
        sessions += session
        return ok(mapOf("access_token" to session.access, "token_type" to "Bearer", "expires_in" to 3600))
    }

    /** Ends every session of the qub_id user, then sends the browser back to the callback given. */
    private fun logout(r: Req): Res {
        r.q("qub_id")?.let { user -> sessions.removeAll { it.user == user } }
        return r.q(connect["logoutQueryParam"].toString())?.let { redirect(it) } ?: html("Signed out")
    }

    /** Deletes the qub_id account and ends its sessions; [forget] drops what the server kept for it. */
    fun deleteAccount(r: Req, forget: (String) -> Unit): Res {
        val user = r.q("qub_id") ?: return err(400, "qub_id missing")
        accounts.values.removeAll { it.id == user }
        sessions.removeAll { it.user == user }
        forget(user)
        return (r.q(connect["logoutQueryParam"].toString()) ?: connect["deleteProfileCallback"]?.toString())?.let { redirect(it) } ?: html("Account deleted")
    }

    /** A device asks for a code; the account is the e-mail it sends, else one made for the device. */
    private fun device(r: Req): Res {
        val f = r.fields()
        val deviceId = f["deviceId"]?.toString() ?: newToken()
        val code = (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("")
        devices[code] = f["email"]?.toString() ?: "device-$deviceId@local"
        return ok(mapOf("deviceId" to deviceId, "code" to code, "userCode" to code, "verificationUrl" to r.base + "connect/authorize", "expiresIn" to 600))
    }

    private fun deviceToken(r: Req): Res {
        val f = r.fields()
        // Any code handed out by device is exchanged at once, with no user step at the
        // verification URL. The device flow of RFC 8628 instead answers authorization_pending
        // until the user approves.
        val email = devices.remove((f["code"] ?: f["deviceCode"] ?: f["device_code"])?.toString()) ?: return oauthError("invalid_grant", "unknown device code")
        return ok(issue(accounts.getOrPut(email.lowercase()) { Account(newToken(), email) }.id))
    }

    private fun issue(user: String): Map<String, Any?> {
        val account = accounts.values.first { it.id == user }
        val nowS = now() / 1000
        val claims = mapOf(
            "iss" to "backend-stand-in", "sub" to user, "aud" to connect["clientId"], "iat" to nowS, "exp" to nowS + 3600,
            "custom:idQUB" to user, "email" to account.email, "given_name" to account.email.substringBefore('@'), "family_name" to "",
            "groups" to ((connect["subscribers"] as? Map<*, *>)?.get(account.email.lowercase()) ?: ""), "subscriptions" to "",
        )
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(Json.write(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        val session = Session(user, newToken(), unsigned + "." + b64(mac.doFinal(unsigned.toByteArray())), newToken(), now() + 3_600_000)
        sessions += session
        return mapOf("access_token" to session.access, "token_type" to "Bearer", "expires_in" to 3600, "refresh_token" to session.refresh, "id_token" to session.id, "scope" to "openid")
    }

    private fun basic(r: Req): Pair<String, String>? = r.header("Authorization")?.takeIf { it.startsWith("Basic ", true) }
        ?.let { String(Base64.getDecoder().decode(it.substring(6).trim())).split(':', limit = 2) }?.takeIf { it.size == 2 }?.let { it[0] to it[1] }

    private fun oauthError(error: String, description: String, code: Int = 400) = ok(mapOf("error" to error, "error_description" to description), code)
    private fun newToken() = b64(ByteArray(24).also { random.nextBytes(it) })
    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")
    private fun esc(s: String) = s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")
    private fun now() = System.currentTimeMillis()
}
