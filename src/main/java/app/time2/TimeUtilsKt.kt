package app.time2

/**
 * Transforms non null [echoSecs] to Milliseconds
 */
fun asMsNullable(echoSecs: Long?): Long? =
    if (echoSecs != null) echoSecs * 1000 else null
