package backend

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.security.MessageDigest
import java.util.Base64

/** The rules of the backend stand-in that sign-in and the user's data rest on. */
class BackendServerTest {
    private val server = BackendServer().start()
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    @After
    fun tearDown() = server.stop()

    private fun code(challenge: String): String = http.newCall(Request.Builder().url(server.baseUrl + "connect/authorize?response_type=code" +
        "&client_id=app-mobile&redirect_uri=appconnect://callback&code_challenge=$challenge&code_challenge_method=S256&login_hint=ann@example.org").build())
        .execute().use { it.header("Location")!!.substringAfter("code=").substringBefore('&') }

    private fun exchange(code: String, verifier: String) = http.newCall(Request.Builder().url(server.baseUrl + "connect/token").post(FormBody.Builder()
        .add("grant_type", "authorization_code").add("code", code).add("redirect_uri", "appconnect://callback").add("code_verifier", verifier).build())
        .build()).execute().use { it.code to it.body!!.string() }

    private fun get(path: String, token: String?) = http.newCall(Request.Builder().url(server.baseUrl + path)
        .apply { token?.let { header("Authorization", "Bearer $it") } }.build()).execute().use { it.code }

    @Test
    fun pkceCodeGivesTokensOnlyForItsVerifierAndOnlyOnce() {
        val verifier = "a-verifier-of-forty-three-characters-or-more-0123"
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        assertEquals(400, exchange(code(challenge), verifier + "x").first)
        val code = code(challenge)
        val (status, body) = exchange(code, verifier)
        assertEquals(200, status)
        assertEquals(400, exchange(code, verifier).first)

        val idToken = Regex("\"id_token\":\"([^\"]+)\"").find(body)!!.groupValues[1]
        val user = Regex("\"custom:idQUB\":\"([^\"]+)\"").find(String(Base64.getUrlDecoder().decode(idToken.split('.')[1])))!!.groupValues[1]
        assertEquals(401, get("v1/users/$user/account-profiles", null))
        assertEquals(403, get("v1/users/someone-else/account-profiles", idToken))
        assertEquals(200, get("v1/users/$user/account-profiles", idToken))
    }
}
