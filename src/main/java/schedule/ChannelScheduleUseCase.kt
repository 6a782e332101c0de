package schedule

/** The use case that gives the TV channel schedules to the screens. */
interface ChannelScheduleUseCase
