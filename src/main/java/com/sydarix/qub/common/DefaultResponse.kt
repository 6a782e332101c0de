/*
 * Holds an integer code and a message string as one record.
 */
package com.sydarix.qub.common

import androidx.annotation.Keep

@Keep
data class DefaultResponse (val code: Int, val message: String)
