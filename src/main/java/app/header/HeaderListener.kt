package app.header

import androidx.navigation.NavController
import com.sydarix.qub.common.media.dto.library.MediaTypeEnum

/**
 * Passed to header fragments, and createHeader accepts it as null.
 */
interface HeaderListener {
    fun onHeaderClicked()

    /** The controller a header navigates with, or null while there is none. */
    fun getNavController(): NavController?

    /** A header's filter asks for the list of these media types. */
    fun onReplaceNavHostFragment(navModel: List<MediaTypeEnum>, navController: NavController)
}
