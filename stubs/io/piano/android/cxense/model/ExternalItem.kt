// Stand-in for Piano cxense's ExternalItem: one profile value of a group.
package io.piano.android.cxense.model

class ExternalItem(
    val group: String,
    val item: String,
)
