package schedule

/** The schedule API wrapped as a ChannelScheduleSource. */
interface ChannelScheduleApi : ChannelScheduleSource
