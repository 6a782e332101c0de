// Stand-in for Piano cxense's ExternalTypedItem: one typed profile value of a group.
package io.piano.android.cxense.model

class ExternalTypedItem(
    val group: String,
    val item: TypedItem,
)
