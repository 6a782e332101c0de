/*
 * Lets subclasses open a bottom-sheet more menu for a content item. A tap reported through
 * selectionListener builds a MoreMenuBottomSheetFragment. Its configuration carries the content,
 * the injected menu factory, and this fragment's nav controller, context and parent fragment
 * manager. The sheet is then shown under a fixed tag, so a second sheet is never stacked on an
 * open one.
 */
package moremenu

import androidx.navigation.fragment.findNavController
import app.featureflags.FeatureChecker
import app.moremenu.factory.MoreMenuUiFactory
import app.permission.PermissionChecker
import app.theme.SlotContent
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import org.koin.android.ext.android.inject

abstract class BaseContentMoreMenuFragment : CollapsingToolbarFragment() {

    private val moreMenuFactory by inject<MoreMenuUiFactory>()
    val contentRepository by inject<FeatureChecker>()
    private val favoritesRepository by inject<PermissionChecker>()
    val libraryRepository by inject<SlotContent>()

    /**
     * Shared listener that subclasses hand to their lists; every tap opens the menu with the
     * builder's default options.
     */
    val selectionListener =
        object : ContentMoreMenuListener {
            override fun onMoreMenuClick(contentDto: ContentDto) {
                showMoreMenu(buildContentMoreMenu(contentDto))
            }
        }

    /**
     * With the defaults, the menu has no parent content, is lite and is not in download-only mode;
     * findNavController() throws if this fragment is not inside a navigation host.
     */
    fun buildContentMoreMenu(
        contentDto: ContentDto,
        parentDto: ContentDto? = null,
        inDownloadOnlyMode: Boolean = false,
        isLite: Boolean = true,
    ): MoreMenuBottomSheetFragment {
        return MoreMenuBottomSheetFragment(
            MoreMenuConfiguration(
                contentDto = contentDto,
                moreMenuFactory = moreMenuFactory,
                navController = findNavController(),
                context = context,
                fragmentManager = parentFragmentManager,
                parentDto = parentDto,
                isLite = isLite,
                inDownloadOnlyMode = inDownloadOnlyMode,
            ),
        )
    }

    /**
     * A null fragment is ignored, so callers may pass a menu they could not build.
     */
    fun showMoreMenu(fragment: MoreMenuBottomSheetFragment?) {
        if (fragment == null)
            return

        // Only one more menu may be shown at a time
        if (!fragment.isAdded && parentFragmentManager.findFragmentByTag("bottom_sheet_menu") == null) {
            fragment.show(parentFragmentManager, "bottom_sheet_menu")
            // Commits the show at once, so a call right after finds the tag and returns; without
            // it, the tag lookup could miss a pending sheet and show two.
            parentFragmentManager.executePendingTransactions()
        }
    }

    companion object
}
