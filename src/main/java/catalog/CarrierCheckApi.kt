/*
 * Asks asynchronously whether three carrier code strings are eligible, returning a wrapped
 * boolean.
 */
package catalog

import com.sydarix.qub.common.CommonResult

interface CarrierCheckApi{

    suspend fun checkCarrierEligibility(
        mcc: String,
        mnc: String,
        mnn: String
    ): CommonResult<Boolean>

}
