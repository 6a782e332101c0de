/*
 * Binds a ScheduleApi service to ChannelScheduleApi, adding no members.
 */
package app.content2

import api.content.ScheduleApi
import schedule.ChannelScheduleApi

class ChannelScheduleProvider(
    private val channelScheduleService: ScheduleApi
) : ChannelScheduleApi
