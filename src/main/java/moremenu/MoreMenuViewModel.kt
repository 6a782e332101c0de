package moremenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import app.moreMenu.command.CommandConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * The Viewmodel used by the More Menu
 */
class MoreMenuViewModel : ViewModel() {

    private val menuItemsMutable: MutableLiveData<List<MoreMenuItem>> = MutableLiveData()
    val menuItems: LiveData<List<MoreMenuItem>>
        get() = menuItemsMutable

    /**
     * Set only by loadMenuState; executeCommand throws UninitializedPropertyAccessException if
     * called first.
     */
    private lateinit var moreMenuConfiguration: MoreMenuConfiguration

    /**
     * Execute the command sent by the More Menu Item clicked on
     *
     * @param moreMenuItem The menu item clicked on
     */
    fun executeCommand(moreMenuItem: MoreMenuItem) {
        // Commands run in a scope built here, not in viewModelScope, so their work is not
        // cancelled when this ViewModel is cleared.
        val commandConfiguration = CommandConfiguration(
            moreMenuConfiguration.contentDto,
            CoroutineScope(Dispatchers.Default),
            moreMenuConfiguration.navController,
            moreMenuConfiguration.context,
            moreMenuConfiguration.fragmentManager,
            moreMenuConfiguration.inDownloadOnlyMode,
            moreMenuConfiguration.parentDto
        )
        moreMenuItem.command.execute(commandConfiguration)
    }

    /**
     * Load the menu items for the given configuration
     * @param moreMenuConfiguration Configuration for which menu options will be generated
     */
    fun loadMenuState(moreMenuConfiguration: MoreMenuConfiguration) {
        // Stored before collecting, so that executeCommand uses the latest configuration.
        this.moreMenuConfiguration = moreMenuConfiguration
        viewModelScope.launch {
            moreMenuConfiguration.moreMenuFactory.createMenuItems(
                moreMenuConfiguration.contentDto,
                moreMenuConfiguration.parentDto,
                moreMenuConfiguration.isLite
            ).collect(object : FlowCollector<List<MoreMenuItem>> {
                override suspend fun emit(value: List<MoreMenuItem>) {
                    // Each emitted list replaces the whole menu; lists are not merged.
                    menuItemsMutable.setValue(value)
                }
            })
        }
    }
}
