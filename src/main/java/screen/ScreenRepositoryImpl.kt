/*
 * In-memory screen stack that appends each added screen and emits the whole stack through a shared
 * flow.
 */
package screen

import annotations.Keep2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Keep2
class ScreenRepositoryImpl : ScreenRepository {
  private val screens = mutableListOf<Screen>()
  private val screenFlow = MutableSharedFlow<List<Screen>>()

  override suspend fun addScreen(screen: Screen) {
    screens.add(screen)
    // The default shared flow keeps no replay, so only collectors already subscribed receive this
    // list. Screens that are equal by name are still appended.
    screenFlow.emit(screens)
  }

  override fun observeScreens(): SharedFlow<List<Screen>> {
    return screenFlow.asSharedFlow()
  }
}
