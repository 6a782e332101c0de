/*
 * Suspending fetch of transactions wrapped in CommonResult, whose list may be null.
 */
package app.provider

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TransactionDto

interface TransactionApi {
    suspend fun getTransactions(): CommonResult<List<TransactionDto>?>
}
