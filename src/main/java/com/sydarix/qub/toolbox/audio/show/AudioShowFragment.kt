/*
 * Shows the details of an audio show on top of the base media parent screen. It reads the slug and
 * title from the navigation arguments. The play click opens a dialog with the title and
 * description of the view model's media parent.
 */
package com.sydarix.qub.toolbox.audio.show

import android.view.View
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.toolbox.multicontent.carousel.MultiContentTypeEnum
import description.DescriptionDialogFragment
import media.parent.BaseMediaParentFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import audio.show.AudioShowViewModel

/**
 * Allows to view an AudioShow.
 *
 */
class AudioShowFragment : BaseMediaParentFragment() {

    override val viewModel: AudioShowViewModel by viewModel()

    override var alias: String? = MultiContentTypeEnum.AUDIO_SHOW_DETAILS.value

    override var familyType: FamilyTypeEnum = FamilyTypeEnum.RADIO

    // Created once and handed out on every request for the play click listener
    private val descriptionClickListener = View.OnClickListener { this.onDescriptionClick(it) }

    /**
     * Gives an empty string when the fragment has no arguments. When arguments exist, fromBundle
     * throws if either key is missing or null.
     */
    override val parentAlias: String
        get() = arguments?.let { AudioShowFragmentArgs.fromBundle(it).audioShowTitle }.orEmpty()

    override val contentAlias: String
        get() = arguments?.let { AudioShowFragmentArgs.fromBundle(it).slug }.orEmpty()

    /**
     * Returns the one shared listener, so a play click runs onDescriptionClick.
     */
    override val playClickListener: View.OnClickListener
        get() = descriptionClickListener

    fun onDescriptionClick(view: View) {
        showDescriptionDialog()
    }

    private fun showDescriptionDialog() {
        // Title and description are passed as null when viewModel.mediaParent is null. The last
        // three dialog arguments are always null.
        DescriptionDialogFragment.newInstance(viewModel.mediaParent?.title, viewModel.mediaParent?.description, null, null, null).show(parentFragmentManager, "DescriptionDialogFragment")
    }
}
