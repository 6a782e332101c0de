/*
 * Wraps a single integer region code; @Keep shields it from shrinking.
 */
package com.sydarix.qub.api.user.model

import androidx.annotation.Keep

@Keep
data class RegionCode(val regionCode: Int)
