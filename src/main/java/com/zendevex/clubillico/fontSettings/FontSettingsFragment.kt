/*
 * Builds the view for a FontSizeFragment subclass and hands the base class its controls.
 * onCreateView inflates the layout, finds each required child view by ID, throws if one is absent,
 * and packs the views into a PlayerBinding. The overridden getters read their views from that
 * binding, so they return null until onCreateView has run. onViewCreated then hides the host
 * activity's action bar and sets up the back button and title held in the binding.
 */
package com.zendevex.clubillico.fontSettings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ActionBarBinding
import app.ui.binding.PlayerBinding
import com.videotron.clubillico.R
import app.ui.FontSizeFragment
import views.ViewLookup

class FontSettingsFragment: FontSizeFragment() {
    /**
     * Null until onCreateView assigns it; every getter below and initActionBar read through it.
     */
    private var binding: PlayerBinding? = null

    /**
     * Hides the activity's action bar first, then wires the back button and title of the bar held
     * in binding; that second part is skipped while binding is still null.
     */
    @SuppressLint("RestrictedApi")
    private fun initActionBar() {
        // Read once into a local so the null check below covers both calls on it.
        val actionBar = actionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false)
            actionBar.hide()
        }

        binding?.let {
            // A click hands the back press to the host activity through navigateBack.
            binding?.playerActionBar?.backButton?.setOnClickListener {
                navigateBack(it)
            }
            // The title text comes from a string resource, so it follows the app's locale.
            binding?.playerActionBar?.engageToolbarTitle?.text = getString(R.string.fragment_font_size_title)
        }
    }

    /**
     * Does nothing when the fragment is detached, because activity is then null.
     */
    private fun navigateBack(view: View) {
        activity?.onBackPressed()
    }

    /**
     * The base class reaches its views only through these getters. Each one maps a role to one
     * field of binding and returns null before onCreateView has run.
     */
    override fun getDefaultButton(): ConstraintLayout? {
        return binding?.layoutPlayerContent
    }

    override fun getCustomButton(): ConstraintLayout? {
        return binding?.playerLayout
    }

    override fun getDefaultIcon(): ImageView? {
        return binding?.playerControlImageView
    }

    override fun getCustomIcon(): ImageView? {
        return binding?.imageView3
    }

    override fun getSizeLabel(): TextView? {
        return binding?.playerCurrentTime
    }

    override fun getSeekBar(): SeekBar? {
        return binding?.playerSeekBar
    }

    override fun getPlusLabel(): TextView? {
        return binding?.playerTotalTime
    }

    override fun getMinusLabel(): TextView? {
        return binding?.textPodcastTrackDescription
    }

    /**
     * initActionBar runs here, after onCreateView has set binding, so the back button and title
     * can be reached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_font_settings, container, false)

        // Error raised when a required child view is absent from the layout
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Every lookup below fails fast. If an ID is absent, it throws a NullPointerException
        // whose message gives the full resource name, such as the entry for
        // changeFontSizeOptionsBorder.
        val changeFontSizeOptionsBorder = ViewLookup.findChildViewById<View>(R.id.changeFontSizeOptionsBorder, rootView)
            ?: throw missingView(rootView, R.id.changeFontSizeOptionsBorder)
        val changeFontSizeOptionsConstraintLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.change_font_size_options_cl, rootView)
            ?: throw missingView(rootView, R.id.change_font_size_options_cl)
        val chooseCustomFontSizeConstraintLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.choose_custom_font_size_cl, rootView)
            ?: throw missingView(rootView, R.id.choose_custom_font_size_cl)
        val chooseDefaultFontSizeConstraintLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.choose_default_font_size_cl, rootView)
            ?: throw missingView(rootView, R.id.choose_default_font_size_cl)
        val customFontSizeCheckmarkImageView = ViewLookup.findChildViewById<ImageView>(R.id.custom_font_size_checkmark_iv, rootView)
            ?: throw missingView(rootView, R.id.custom_font_size_checkmark_iv)
        val customFontSizeTextView = ViewLookup.findChildViewById<TextView>(R.id.custom_font_size_tv, rootView)
            ?: throw missingView(rootView, R.id.custom_font_size_tv)
        val defaultFontSizeCheckmarkImageView = ViewLookup.findChildViewById<ImageView>(R.id.default_font_size_checkmark_iv, rootView)
            ?: throw missingView(rootView, R.id.default_font_size_checkmark_iv)
        val defaultFontSizeTextView = ViewLookup.findChildViewById<TextView>(R.id.default_font_size_tv, rootView)
            ?: throw missingView(rootView, R.id.default_font_size_tv)

        // The three action bar views are searched under fontSettingsActionBar rather than
        // rootView, and a missing one is reported against that parent.
        val fontSettingsActionBar = ViewLookup.findChildViewById<View>(R.id.fontSettingsActionBar, rootView)
            ?: throw missingView(rootView, R.id.fontSettingsActionBar)
        val actionBarBackArrow = ViewLookup.findChildViewById<ImageView>(R.id.actionBarBackArrow, fontSettingsActionBar)
            ?: throw missingView(fontSettingsActionBar, R.id.actionBarBackArrow)
        val actionBarBottomBorder = ViewLookup.findChildViewById<View>(R.id.actionBarBottomBorder, fontSettingsActionBar)
            ?: throw missingView(fontSettingsActionBar, R.id.actionBarBottomBorder)
        val actionBarTitle = ViewLookup.findChildViewById<TextView>(R.id.actionBarTitle, fontSettingsActionBar)
            ?: throw missingView(fontSettingsActionBar, R.id.actionBarTitle)
        // Groups the back arrow, bottom border and title into the bar object that initActionBar
        // later reads through binding.
        val actionBar = ActionBarBinding(actionBarBackArrow, actionBarBottomBorder, actionBarTitle)

        val fontSizeOptionsConstraintLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.font_size_options_cl, rootView)
            ?: throw missingView(rootView, R.id.font_size_options_cl)
        val fontSizesOverviewDescriptionTextView = ViewLookup.findChildViewById<TextView>(R.id.font_size_overview_description_tv, rootView)
            ?: throw missingView(rootView, R.id.font_size_overview_description_tv)
        val fontSizesOverviewTitleTextView = ViewLookup.findChildViewById<TextView>(R.id.font_size_overview_tv, rootView)
            ?: throw missingView(rootView, R.id.font_size_overview_tv)
        // Looked up as AppCompatSeekBar, which is a SeekBar, so it can be stored where getSeekBar
        // expects one.
        val fontSizesSeekBar = ViewLookup.findChildViewById<AppCompatSeekBar>(R.id.fontSizeSeekBar, rootView)
            ?: throw missingView(rootView, R.id.fontSizeSeekBar)
        val fontSizeSettingsDescriptionTextView = ViewLookup.findChildViewById<TextView>(R.id.font_size_settings_description_tv, rootView)
            ?: throw missingView(rootView, R.id.font_size_settings_description_tv)
        val fontSizeSettingsMaxFontSizeTextView = ViewLookup.findChildViewById<TextView>(R.id.max_font_size_tv, rootView)
            ?: throw missingView(rootView, R.id.max_font_size_tv)
        val fontSizeSettingsMinFontSizeTextView = ViewLookup.findChildViewById<TextView>(R.id.min_font_size_tv, rootView)
            ?: throw missingView(rootView, R.id.min_font_size_tv)
        val fontSizeSettingsMinMaxFontSizeConstraintLayout = ViewLookup.findChildViewById<ConstraintLayout>(R.id.min_max_font_size_cl, rootView)
            ?: throw missingView(rootView, R.id.min_max_font_size_cl)

        // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is
        // thrown. The arguments are positional, so their order must match the PlayerBinding
        // constructor.
        binding = PlayerBinding(
            rootView as ConstraintLayout,
            chooseCustomFontSizeConstraintLayout,
            chooseDefaultFontSizeConstraintLayout,
            customFontSizeCheckmarkImageView,
            defaultFontSizeCheckmarkImageView,
            actionBar,
            fontSizesOverviewTitleTextView,
            fontSizesSeekBar,
            fontSizeSettingsMaxFontSizeTextView,
            fontSizeSettingsMinFontSizeTextView
        )
        // Returning the inflated root hands it to the fragment's view lifecycle; onViewCreated
        // receives this same view.
        return rootView
    }
}
