/*
 * An IOException whose message comes from its private errorMessage field.
 */
package app.error

import java.io.IOException

class ApiException : IOException() {
    private var errorMessage: String? = null
    override val message: String?
        get() = errorMessage
}
