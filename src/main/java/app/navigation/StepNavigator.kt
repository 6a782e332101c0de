/*
 * Forwards StepData to handleStep with the held activity, player view model and nav controller,
 * dropping calls within 600 ms of the last accepted one. onClick runs before each accepted step.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import com.sydarix.qub.common.media.dto.library.ContentDto

import player.PlayerSharedViewModel

class StepNavigator(
    private var activity: FragmentActivity?,
    private var playerSharedViewModel: PlayerSharedViewModel?,
    navController: NavController,
    onClick: (ContentDto?) -> Unit = {}
) {

    companion object {
        private const val CLICK_DEBOUNCE_MS = 600L
    }

    // Time of the last accepted call; starting at 0 lets the first call through.
    private var lastClickTime = 0L

    private lateinit var navController: NavController

    private var onClick: (ContentDto?) -> Unit = {}

    init {
        this.navController = navController
        this.onClick = onClick
    }

    fun navigateTo(stepData: StepData, dto: ContentDto? = null) {
        val currentClickTime = System.currentTimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        // Ignore clicks that follow the previous one too quickly
        if (elapsedTime > CLICK_DEBOUNCE_MS) {
            // Set only on accepted calls: accepted at 1000, a call at 1500 (500 elapsed) is
            // dropped, one at 1700 (700) passes; exactly 600 is dropped.
            lastClickTime = currentClickTime
            onClick(dto)
            handleStep(stepData, activity, playerSharedViewModel, navController)
        }
    }
}
