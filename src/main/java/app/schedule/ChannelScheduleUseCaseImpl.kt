/*
 * Implements ChannelScheduleUseCase on top of a ChannelScheduleSource passed in at construction.
 */
package app.schedule

import schedule.ChannelScheduleSource
import schedule.ChannelScheduleUseCase

class ChannelScheduleUseCaseImpl(
    private val getChannelScheduleUseCase: ChannelScheduleSource
) :
    ChannelScheduleUseCase {
    companion object
}
