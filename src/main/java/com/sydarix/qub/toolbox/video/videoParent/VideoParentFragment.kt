/*
 * Configures the shared media parent screen for a video parent. It takes its content and parent
 * aliases from the navigation arguments, and sets a fixed family type and content type. Its view
 * model is a `VideoParentViewModel` supplied through Koin. The play click does not read the
 * arguments: it opens a description dialog built from whatever media parent the view model
 * currently holds.
 */
package com.sydarix.qub.toolbox.video.videoParent

import android.view.View
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import app.content.model.getRatioImageUrl
import description.DescriptionDialogFragment
import media.parent.BaseMediaParentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import videoresume.VideoParentViewModel

class VideoParentFragment : BaseMediaParentFragment() {
    override val isFooterEnabled: Boolean = true
    override var familyType: FamilyTypeEnum = FamilyTypeEnum.TVAPLUS
    /**
     * Returns the current `contentType` on each read, so changing that field also changes the
     * alias.
     */
    override val alias: String?
        get() = contentType
    /**
     * The arguments are parsed again on every read. With no arguments this is an empty string.
     * Arguments that lack any required key make `fromBundle` throw instead.
     */
    override val contentAlias: String
        get() = arguments?.let {
            VideoParentFragmentArgs.fromBundle(it).slug
        } ?: ""

    override val parentAlias: String
        get() = arguments?.let {
            VideoParentFragmentArgs.fromBundle(it).videoParentTitle
        } ?: ""
    /**
     * Starts as the `VIDEO_PARENT_DETAILS` value and is read only through `alias`.
     */
    private var contentType: String? = MultiContentTypeEnum.VIDEO_PARENT_DETAILS.value

    override val viewModel by viewModel<VideoParentViewModel>()

    /**
     * Every lookup is null-safe, so if `mediaParent` has not loaded, the dialog still opens, with
     * null title, description, cast and image.
     */
    override val playClickListener: View.OnClickListener = View.OnClickListener {
        val episodeTitle = viewModel.mediaParent?.title
        val imageUrl = viewModel.mediaParent?.images.getRatioImageUrl(AspectRatioIdentifier.AR16x9)
        val episodeDescription = viewModel.mediaParent?.description
        val director = viewModel.mediaParent?.castDetailsDto?.director
        val castMembers = viewModel.mediaParent?.castDetailsDto?.castMembers

        // Shown on the parent fragment manager under a fixed tag.
        DescriptionDialogFragment.newInstance(
            episodeTitle,
            episodeDescription,
            director,
            castMembers,
            imageUrl
        ).show(
            parentFragmentManager, "DescriptionDialogFragment"
        )
    }

}
