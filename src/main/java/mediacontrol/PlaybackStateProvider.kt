package mediacontrol

/** The play state of the app's player; PlayerSharedViewModel holds it and is bound under this type. */
interface PlaybackStateProvider
