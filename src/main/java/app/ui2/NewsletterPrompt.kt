/*
 * Declares how the newsletter sheet decides when to show and records dismissals.
 */
package app.ui2

import kotlinx.coroutines.flow.SharedFlow

interface NewsletterPrompt {

    val shouldShow: SharedFlow<Boolean>

    suspend fun maybeShow()

    fun onDismiss()
}
