/*
 * An action provider whose menu button is a ColorableMediaRouteButton, tinted with the cast
 * connected colour resource as soon as it is created.
 */
package com.sydarix.googlecast.mediaroute

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton
import com.videotron.clubillico.R

class ThemeableMediaRouteActionProvider(context: Context) : MediaRouteActionProvider(context) {

    private fun tintButton(button: ColorableMediaRouteButton?) {
        // If the button loaded no indicator drawable, the tint call does nothing.
        button?.setIndicatorTint(ContextCompat.getColor(context, R.color.cast_connected_button_color))
    }

    override fun onCreateMediaRouteButton(): MediaRouteButton {
        return ColorableMediaRouteButton(context).apply {
            tintButton(this)
        }
    }
}
