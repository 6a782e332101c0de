/*
 * Builds the navigation action to the webview slug service fallback destination with a URL and an
 * optional title, which create defaults to null. The action class exposes the action ID and writes
 * both values into a new Bundle on each read of arguments. It uses the same pair for equality,
 * hashing and text form.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import com.videotron.clubillico.R
import androidx.navigation.NavDirections
import androidx.annotation.Keep

@Keep
abstract class WebviewNavigationActions {
    class ActionNavigationToWebviewSlugServiceFallback(
        private val url: String,
        private val title: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToWebviewSlugServiceFallback

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToWebviewSlugServiceFallback) return false

            if (url != other.url) return false
            if (title != other.title) return false

            return true
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("url", url)
                putString("title", title)
            }
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            // A null title contributes 0, giving 31 * url.hashCode().
            result = 31 * result + (title?.hashCode() ?: 0)
            return result
        }


        override fun toString(): String {
            return "ActionNavigationToWebviewSlugServiceFallback(url=$url, title=$title)"
        }
    }

    companion object {
        /**
         * Webview
         */
        fun create(url: String, title: String? = null): NavDirections =
            ActionNavigationToWebviewSlugServiceFallback(url, title)
    }
}
