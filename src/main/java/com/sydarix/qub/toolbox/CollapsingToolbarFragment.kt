/*
 * Supplies a base fragment that configures the support action bar and keeps a collapsing toolbar's
 * minimum height in step with a vertical offset. Callers hand it a CoordinatorLayout, a
 * CollapsingToolbarLayout and an offset through the setters. A layout-change listener on the
 * coordinator is added in onResume and removed in onPause, and while it is registered it
 * re-applies the offset whenever the coordinator's height changes. Subclasses can override the
 * background drawable used by configureToolbar and applyToolbarBackground.
 */
package com.sydarix.qub.toolbox

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.annotation.DrawableRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.prefs.PreferenceStore
import app.ui3.setCollapsingMinHeight

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.videotron.clubillico.R

import org.koin.android.ext.android.inject

/**
 * Base behavior for the cases where our toolbar should be
 * collapsed when inside a CoordinatorLayout
 **/
open class CollapsingToolbarFragment : Fragment() {

    companion object {}

    private var coordinatorLayout: CoordinatorLayout? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var verticalOffset = 0

    /**
     * Re-applies only when an offset is set and the height really changed, for example from an old
     * height of 800 (oldBottom 800 minus oldTop 0) to a new height of 760; moves that keep the
     * height do nothing.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (hasVerticalOffset() && v.height != oldBottom - oldTop) {
                applyToolbarOffset()
            }
        }

    private val trackingService: PreferenceStore by inject()

    /**
     * Read once on first access and cached by lazy, a null result included, so the first read must
     * happen after the fragment is attached to an AppCompatActivity.
     */
    private val actionBarLazy: ActionBar? by lazy {
        (activity as? AppCompatActivity)?.supportActionBar
    }

    @DrawableRes
    private var backgroundResId: Int = R.drawable.custom_action_bar_background

    private fun hasVerticalOffset() = verticalOffset > 0

    /**
     * Does nothing unless both the coordinator and the collapsing toolbar have been set.
     */
    private fun applyToolbarOffset() {
        coordinatorLayout?.let { layout ->
            collapsingToolbar?.let { toolbar ->
                layout.setCollapsingMinHeight(toolbar, verticalOffset)
            }
        }
    }

    /**
     * True only on API 33 or higher, when notifications are not yet granted and no rationale is
     * due.
     */
    private fun shouldRequestNotificationPermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)

    open fun getBackgroundResId(): Int = backgroundResId

    fun getVerticalOffset(): Int = verticalOffset

    val supportActionBar: ActionBar?
        get() = actionBarLazy

    fun requestNotificationPermission() {
        if (shouldRequestNotificationPermission()) {
            // The permission request is made on the activity, so the result arrives in the
            // activity's callback with request code 100, not in this fragment.
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                100,
            )
        }
    }

    fun setToolbarTitle(title: String?) {
        supportActionBar?.setTitle(title)
    }

    fun setVerticalOffset(offset: Int) {
        verticalOffset = offset
    }

    fun setCoordinatorLayout(layout: CoordinatorLayout?) {
        coordinatorLayout = layout
    }

    fun setCollapsingToolbar(layout: CollapsingToolbarLayout?) {
        collapsingToolbar = layout
    }

    fun configureToolbar(title: String?) {
        // When there is no support action bar, nothing is configured, including the background.
        supportActionBar?.let { actionBar ->
            applyToolbarBackground()
            actionBar.setTitle(title)
            actionBar.setElevation(0F)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setShowHideAnimationEnabled(false)
            actionBar.show()
        }
    }

    open fun applyToolbarBackground() {
        // Skipped while the fragment is detached and has no context.
        context?.let { context ->
            supportActionBar?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    context,
                    getBackgroundResId(),
                ),
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        activity?.onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // onPause removes from whatever coordinator is set at that moment, so set the coordinator
        // before onResume and keep it until onPause.
        coordinatorLayout?.removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onResume() {
        super.onResume()

        coordinatorLayout?.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onOptionsItemSelected receives the home (up) item.
        setHasOptionsMenu(true)
    }
}
