package livestream

/** A source of live-stream details; LiveStreamCache is the one kept in the app. */
interface LiveStreamSource
