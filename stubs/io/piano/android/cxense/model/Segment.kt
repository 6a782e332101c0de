// Stand-in for Piano cxense's Segment: an audience segment the user belongs to.
package io.piano.android.cxense.model

class Segment(
    val id: String,
    val shortId: String?,
    val name: String?,
    val type: String?,
)
