package moremenu

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.moremenu.factory.MoreMenuUiFactory
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Inputs for loading a menu: the content and its optional parent, the factory, navigation and
 * fragment manager handles, and the lite and download-only flags, all given to loadMenuState.
 */
data class MoreMenuConfiguration(
    val contentDto: ContentDto,
    val moreMenuFactory: MoreMenuUiFactory,
    val navController: NavController,
    val context: Context?,
    val fragmentManager: FragmentManager?,
    val parentDto: ContentDto?,
    val isLite: Boolean,
    val inDownloadOnlyMode: Boolean,
)
