/*
 * Wraps an outcome as a Status with optional data and an optional exception, built through success
 * or error.
 */
package com.sydarix.qub.common

import androidx.annotation.Keep

@Keep
data class CommonResult<out T>(
    val status: Status,
    val data: T?,
    val exception: Exception? = null
) {
    companion object {
        fun <T> success(data: T?): CommonResult<T> =
            CommonResult(Status.SUCCESS, data)

        /**
         * Both arguments default to null, so error() gives ERROR with no data.
         */
        fun <T> error(exception: Exception? = null, data: T? = null): CommonResult<T> =
            CommonResult(Status.ERROR, data, exception)
    }
}
