/*
 * Implements ChannelScheduleSource while holding a ChannelScheduleProvider.
 */
package app.schedule

import app.content2.ChannelScheduleProvider
import schedule.ChannelScheduleSource

class ChannelScheduleRepository(
    private val channelScheduleProvider: ChannelScheduleProvider
) :
    ChannelScheduleSource {

}
