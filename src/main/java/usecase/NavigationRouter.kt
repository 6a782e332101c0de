/*
 * One suspending check on the three carrier strings; the answer arrives in a CommonResult.
 */
package usecase

import com.sydarix.qub.common.CommonResult

/**
 * Checks whether the device's mobile carrier (country code, network code, network name) gives the
 * user access.
 */
interface NavigationRouter {
    suspend fun checkCarrier(mcc: String, mnc: String, mnn: String): CommonResult<Boolean>
}
