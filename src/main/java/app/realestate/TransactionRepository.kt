/*
 * Serves transactions by calling the provider and copying its status, data and exception into a
 * new CommonResult.
 */
package app.realestate

import app.provider.TransactionApi
import app.transaction.TransactionService
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TransactionDto

class TransactionRepository(private val realEstateProvider: TransactionApi) :
    TransactionService {

    override suspend fun getTransactions(): CommonResult<List<TransactionDto>> {
        return realEstateProvider.getTransactions().let { CommonResult(it.status, it.data, it.exception) }
    }
}
