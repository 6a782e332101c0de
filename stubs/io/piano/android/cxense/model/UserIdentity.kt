// Stand-in for Piano cxense's UserIdentity: a user id of one id type.
package io.piano.android.cxense.model

open class UserIdentity(
    val type: String,
    val id: String,
)
