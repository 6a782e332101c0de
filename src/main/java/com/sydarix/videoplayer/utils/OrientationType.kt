/*
 * Screen orientation states, with UNKNOWN for anything neither portrait nor landscape.
 */
package com.sydarix.videoplayer.utils

enum class OrientationType
{
    PORTRAIT,
    LANDSCAPE,
    UNKNOWN,
}
