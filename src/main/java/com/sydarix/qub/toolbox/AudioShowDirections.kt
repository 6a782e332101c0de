/*
 * Describes one navigation action to the audio show screen. Factory.toAudioShow wraps a slug and a
 * title in a data class whose arguments getter builds a new Bundle on each read, under the keys
 * "slug" and "audioShowTitle".
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

/**
 * The private constructor leaves this class as a namespace, so callers go through Factory.
 */
class AudioShowDirections private constructor() {
    data class ActionNavigationToAudioShow(
        val slug: String,
        val audioShowTitle: String
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToAudioShow

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("slug", this@ActionNavigationToAudioShow.slug)
                putString("audioShowTitle", this@ActionNavigationToAudioShow.audioShowTitle)
            }
    }

    companion object Factory {
        fun toAudioShow(slug: String, audioShowTitle: String): NavDirections =
            ActionNavigationToAudioShow(slug, audioShowTitle)
    }
}
