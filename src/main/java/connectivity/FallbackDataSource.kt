package connectivity

import app.error.ApiException
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status

abstract class FallbackDataSource<Input, Output> {
    // Tries the remote source first and falls back to the local one on an API error
    suspend fun apply(input: Input? = null): CommonResult<Output> {
        val remoteResult = fetchRemote(input)
        // Other errors and non-error results are returned as is, without trying local.
        if (remoteResult.status == Status.ERROR && remoteResult.exception is ApiException) {
            // The local result is returned even if it is also an error.
            return fetchLocal(input)
        }
        return remoteResult
    }
    abstract suspend fun fetchRemote(input: Input?): CommonResult<Output>
    abstract suspend fun fetchLocal(input: Input?): CommonResult<Output>
}
