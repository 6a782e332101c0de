package screen

import kotlinx.coroutines.flow.SharedFlow

/**
 * Holds the stack of screens and lets observers follow its changes.
 */
interface ScreenRepository {
  /**
   * Appends a screen on top of the stack and notifies observers.
   */
  suspend fun addScreen(screen: Screen)
  fun observeScreens(): SharedFlow<List<Screen>>
}
