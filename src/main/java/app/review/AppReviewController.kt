/*
 * Contract for a review prompt: ask whether it may show, then trigger dialog events that
 * collectors receive.
 */
package app.review

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

interface AppReviewController {

    val dialogFlow: SharedFlow<Unit>

    fun setCoroutineScope(coroutineScope: CoroutineScope)

    fun canShowReview(): Boolean

    fun showAppReviewDialog()

}
