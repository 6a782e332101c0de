package app.realestate.provider

import app.network.widget.WidgetApi
import app.provider.TransactionApi
import com.sydarix.qub.api.realEstate.model.mapper.toListOfTransactionDto
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.TransactionDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RealEstateProvider(private val realEstateService: WidgetApi) : TransactionApi {

    /**
     * Exceptions thrown by the fetch or the mapping become an error result carrying the exception.
     */
    override suspend fun getTransactions(): CommonResult<List<TransactionDto>> {
        return try {
            // The network call and the body mapping run on the IO dispatcher, off the caller's
            // thread.
            withContext(Dispatchers.IO) {
                val response = realEstateService.fetchWidget()

                // Check if the response was successful
                if (response != null && response.isSuccessful) {
                    // Safely access the body
                    val body = response.body()

                    // Extracting the list of transactions from the body
                    val transactionDtos = body?.toListOfTransactionDto() // Mapping to List<TransactionDto>

                    // Successfully returned data
                    CommonResult.success(transactionDtos)
                } else {
                    // Both a null response and a non-successful status end here, with no cause
                    // attached.
                    CommonResult.error()
                }
            }
        } catch (e: Exception) {
            // Handle any other exceptions that may occur
            CommonResult.error(e)
        }
    }
}
