/*
 * Keeps one stored composable lambda that only shows ProfileGuestView.
 */
package app.profile2

import androidx.compose.runtime.Composable

object ProfileFragmentSingletons {
    val composableLambda: @Composable () -> Unit = {
        ProfileGuestView()
    }
}
