package app.schedule

/**
 * The body is empty, so ChannelScheduleSource must implement every member itself.
 */
class ChannelScheduleRepository(
    private val channelScheduleProvider: ChannelScheduleProvider
) :
    ChannelScheduleSource {

}
