/*
 * Carries what a command's execute needs: the target content, the scope its coroutine runs in, and
 * optional UI handles. Only contentDto and coroutineScope are required; the rest default to null
 * or false, so commands must cope when they are absent.
 */
package app.moreMenu.command

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.sydarix.qub.common.media.dto.library.ContentDto
import annotations.Keep2
import kotlinx.coroutines.CoroutineScope

@Keep2
data class CommandConfiguration(
    val contentDto: ContentDto,
    val coroutineScope: CoroutineScope,
    val navController: NavController? = null,
    val context: Context? = null,
    val fragmentManager: FragmentManager? = null,
    val inDownloadOnlyMode: Boolean = false,
    val mediaParentDto: ContentDto? = null,
)
