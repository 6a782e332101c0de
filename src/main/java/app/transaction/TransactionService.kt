/*
 * Declares a suspending lookup that returns the transaction list wrapped in a CommonResult.
 */
package app.transaction

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TransactionDto

/**
 * Service pour récupérer les transactions.
 */
interface TransactionService {
    suspend fun getTransactions(): CommonResult<List<TransactionDto>>
}
