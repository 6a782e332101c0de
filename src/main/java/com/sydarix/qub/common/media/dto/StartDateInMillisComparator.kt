/*
 * Orders radio schedule slots by ascending start time in epoch milliseconds.
 */
package com.sydarix.qub.common.media.dto

class StartDateInMillisComparator : Comparator<AudioShowRadioScheduleDto> {

    override fun compare(o1: AudioShowRadioScheduleDto, o2: AudioShowRadioScheduleDto): Int {
        return compareValues(o1.startDateInMillis, o2.startDateInMillis)
    }
}
