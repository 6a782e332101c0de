package schedule

/** A source of TV channel schedules (the repository over the schedule API). */
interface ChannelScheduleSource
