package playback2

/**
 * The audio queue's controller as Koin binds it (QueuePlayerController); its callers use no member.
 */
interface PlayerController
