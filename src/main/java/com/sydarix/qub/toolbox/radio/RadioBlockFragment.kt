/*
 * Builds the radio block screen from a layout, fills it through RadioBlockViewModel observers, and
 * sends play requests to the injected player view model. The slug and title arrive as fragment
 * arguments, and static click handlers play from the first segment or go back.
 */
package com.sydarix.qub.toolbox.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.radio.IndexListener
import app.radio.RadioBlockClickListener
import app.radio.RadioBlockViewModel
import app.ui.radio.RadioBlockAdapter
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.videotron.clubillico.R
import moremenu.BaseContentMoreMenuFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.PlayerSharedViewModel

/**
 * A radio block: its picture, label and description, a button that plays its segments, and the
 * segment list. Tapping a segment plays it followed by the segments that air after it.
 */
class RadioBlockFragment : BaseContentMoreMenuFragment() {

    private val viewModel: RadioBlockViewModel by viewModel()
    private val playerService: PlayerSharedViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_radio_block, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar(arguments?.getString("radioBlockTitle"))
        // The adapter reports a tapped index, which playFrom resolves against the loaded block's
        // segments.
        val adapter = RadioBlockAdapter(context, libraryRepository, object : IndexListener {
            override fun onIndexChanged(index: Int) = playFrom(index)
        }, selectionListener)
        view.findViewById<RecyclerView>(R.id.radioBlockSegmentsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val listenButton = view.findViewById<View>(R.id.radioBlockListenButton)
        listenButton.setOnClickListener(RadioBlockClickListener(this, 0))
        // Every observer uses viewLifecycleOwner, so they stop when the view is destroyed even if
        // the fragment lives on.
        viewModel.imageUrl.observe(viewLifecycleOwner) {
            view.findViewById<ImageView>(R.id.radioBlockImageView).loadImageWithDefaults(R.drawable.placeholder_podcast, it)
        }
        viewModel.label.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.radioBlockLabelTextView).text = it }
        viewModel.description.observe(viewLifecycleOwner) { view.findViewById<TextView>(R.id.radioBlockDescriptionTextView).text = it }
        viewModel.segmentItems.observe(viewLifecycleOwner) {
            adapter.setItems(it.orEmpty())
            // Recomputed on each list update, so the button's state follows the latest segments.
            listenButton.isEnabled = viewModel.hasStreamableSegment()
        }
        // Runs after every observer is registered; a missing slug argument becomes an empty
        // string.
        viewModel.load(arguments?.getString("radioBlockSlug").orEmpty())
    }

    /** Plays the segment at [index] and the segments that follow it. */
    private fun playFrom(index: Int) {
        // An index outside the list, or no loaded block, returns without playing; index 2 of a
        // three-segment list plays the third segment.
        val segment = viewModel.radioBlock.value?.segments?.getOrNull(index) ?: return
        // The view model builds the queue from this segment, and the segment's uuid goes to the
        // player with it.
        playerService.play(viewModel.getUpcomingSegments(segment), segment.uuid)
    }

    companion object {
        /**
         * JvmStatic exposes these as static methods to Java callers.
         */
        @JvmStatic
        fun onPrimaryClick(fragment: RadioBlockFragment, view: View) = fragment.playFrom(0)

        @JvmStatic
        fun onSecondaryClick(fragment: RadioBlockFragment, view: View) {
            // Does nothing when the fragment is not attached, because activity is then null.
            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
