/*
 * Shows the custom page notifications card as Compose content inside a view-based standalone card
 * holder. Bind wraps the notifications composable in the theme provider's Content and passes the
 * step navigator on to it.
 */
package custompage2

import navigation.dispatch.ItemClickListener as MultiContentDataOnClickListener
import app.multicontent.carousel2.StandaloneCardViewHolder
import app.multicontent.notifications.CustomPageNotifications
import app.navigation.StepNavigator
import app.theme.SlotContent
import app.ui.binding.ComposeWrapperBinding
import app.uistate.UiState.CustomPageNotificationsItemUiState

class CustomPageNotificationsViewHolder(
    private val binding: ComposeWrapperBinding,
    multiContentDataOnClickListener: MultiContentDataOnClickListener? = null,
    private val onMultiContentClickListener: StepNavigator,
    private val themeProvider: SlotContent
) : StandaloneCardViewHolder(binding.root, multiContentDataOnClickListener) {
    override fun getWidthInDpi() = 0f

    fun bind(customPageNotificationsItemUiState: CustomPageNotificationsItemUiState) {
        // setContent replaces the root's content each time bind runs, so a reused holder shows
        // only the most recent state.
        binding.root.setContent {
            themeProvider.Content {
                CustomPageNotifications(
                    customPageNotificationsItemUiState,
                    onMultiContentClickListener
                )
            }
        }
    }
}
