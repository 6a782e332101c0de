/*
 * Holds optional integers for the screenSizeXS, screenSizeS and screenSizeL sizes, each defaulting
 * to null.
 */
package com.sydarix.qub.common.media.dto

import androidx.annotation.Keep

@Keep
data class MosaicRowsDto(val screenSizeXS: Int? = null, val screenSizeS: Int? = null, val screenSizeL: Int? = null)
