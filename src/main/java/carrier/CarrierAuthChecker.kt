/*
 * Implements the NavigationRouter carrier check by passing the mcc, mnc and mnn codes unchanged to
 * the CarrierCheckApi and returning its result as is.
 */
package carrier

import catalog.CarrierCheckApi
import com.sydarix.qub.common.CommonResult
import usecase.NavigationRouter

internal class CarrierAuthChecker(private val userProvider: CarrierCheckApi) :
    NavigationRouter {

    override suspend fun checkCarrier(
        mcc: String,
        mnc: String,
        mnn: String
    ): CommonResult<Boolean> {
        return userProvider.checkCarrierEligibility(
            mcc,
            mnc,
            mnn
        )
    }

}
