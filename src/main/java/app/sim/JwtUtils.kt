/*
 * Exposes a token's custom:idQUB claim as text, or an empty string when absent.
 */
package app.sim

import com.auth0.android.jwt.JWT

val JWT.qubId: String
    get() {
        return this.getClaim("custom:idQUB").asString()?:""
    }
