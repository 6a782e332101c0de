/*
 * Exposes an optional auth token and an optional header map for requests.
 */
package auth.headers

interface AuthHeaderSource {
    val authToken: String?
    val authHeaders: Map<String, String>?
}
