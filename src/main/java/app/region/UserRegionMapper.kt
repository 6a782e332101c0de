package app.region

import com.sydarix.qub.api.user.model.RegionCode
import com.sydarix.qub.common.user.UserRegionEnum

/**
 * The private constructor blocks instantiation and outside subclassing; only the companion
 * extension is usable.
 */
abstract class UserRegionMapper private constructor() {
    companion object {

        /**
         * Lets Java callers reach the extension as a static method.
         */
        @JvmStatic
        fun UserRegionEnum.toRegionCode() = RegionCode(regionCode)
    }
}
