/*
 * Fragment showing search suggestions for one content type and family. newInstance stores both in
 * the arguments, and onCreate reads them back into alias and familyType. loadData passes
 * familyType with the refresh and load-more flags to the injected view model. Item clicks navigate
 * by slug, title, owner and media type, and a finished version check scrolls the list to the top.
 */
package app.search3

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.multicontent2.BaseMultiContentFragment
import app.update.VersionCheckCallback
import com.sydarix.qub.common.analytics.AnalyticsConstants.TrackingSourceType
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.NavigationActions
import navigation.dispatch.ContentClickHandler
import org.koin.android.ext.android.inject

class SearchSuggestionsFragment : BaseMultiContentFragment(), VersionCheckCallback {
    private val searchViewModel: SearchContentViewModel by inject()


    private val shouldShowHeader = true

    /**
     * Always returns true, because shouldShowHeader is a constant.
     */
    fun isFilterVisible(): Boolean {
        return shouldShowHeader
    }

    override val viewModel: SearchContentViewModel get() = searchViewModel
    override fun createNavigator(): ContentClickHandler {
        // Clicks are dispatched with the search tracking source type.
        return ContentClickHandler(
            context,
            findNavController(),
            mediaRepository, TrackingSourceType.SOURCE_TYPE_SEARCH
        )
    }

    override fun onMultiContentClick(
        contentAlias: String,
        parentAlias: String,
        slug: String,
        title: String,
        owner: String,
        mediaType: String,
    ) {
        val directions =
            NavigationActions.create(slug, title, owner, mediaType)

        findNavController()
            .navigate(directions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        alias = arguments?.getString("contentType")
        // The stored value is the enum name written by newInstance, which valueOf parses back to
        // the same constant.
        familyType = FamilyTypeEnum.valueOf(
            (arguments?.getString("familyType") ?: FamilyTypeEnum.TVAPLUS.value)!!
        )
    }
    override val isSwipeRefreshEnabled = true
    override fun onCheckComplete() {
        scrollToTop()
    }
    override fun loadData(isRefresh: Boolean, isLoadMoreClick: Boolean) {
        viewModel.reloadForFamily(familyType, isRefresh, isLoadMoreClick)
    }

    companion object {
        fun newInstance(contentType: String, familyType: FamilyTypeEnum): SearchSuggestionsFragment {
            return SearchSuggestionsFragment().apply {
                arguments = Bundle().apply {
                    putString("contentType", contentType)
                    putString("familyType", familyType.name)
                }
            }
        }
    }
}
