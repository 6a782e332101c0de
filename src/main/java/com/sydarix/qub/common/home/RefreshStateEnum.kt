/*
 * Fixed set of two refresh states that RefreshState carries; the constants hold no data.
 */
package com.sydarix.qub.common.home

enum class RefreshStateEnum{
    ALREADY_EXPIRED,
    TIMER_WENT_OFF
}
