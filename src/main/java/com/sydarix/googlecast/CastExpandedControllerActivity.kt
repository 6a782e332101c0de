/*
 * Shows the Cast library's expanded controller screen, held in portrait, with a media-route button
 * added to its options menu.
 */
package com.sydarix.googlecast

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.Menu

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.videotron.clubillico.R

class CastExpandedControllerActivity : ExpandedControllerActivity() {

  private fun lockPortrait() {
    requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs on every creation, including recreation, so the portrait lock is applied again
    // each time.
    lockPortrait()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.expanded_controller, menu)
    // The menu must be inflated first, because the button is attached to an item found by id in
    // that menu.
    CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
    return true
  }
}
