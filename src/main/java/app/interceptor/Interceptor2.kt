/*
 * Suspending interceptor that gets a chain exposing the request and response, and returns an
 * intercept result.
 */
package app.interceptor

import request.InterceptRequest
import result.InterceptResponse
import result.InterceptResult

interface Interceptor2 {
    suspend fun intercept(chain: Chain): InterceptResult

    interface Chain {
        fun request(): InterceptRequest
        fun response(): InterceptResponse
    }
}
