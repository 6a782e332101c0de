/*
 * Builds the navigation action to the internal webview destination with a required URL, an
 * optional title and a flag named useWebviewTitle. When they are omitted, create sets title to
 * null and the flag to false. The action class turns the three values into Bundle arguments and
 * uses them for equality and hashing.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import com.videotron.clubillico.R
import androidx.navigation.NavDirections
import androidx.annotation.Keep

@Keep
abstract class InternalWebviewNavigationActions {
    class ActionNavigationToInternalWebview(
        private val url: String,
        private val title: String?,
        private val useWebviewTitle: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToInternalWebview

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionNavigationToInternalWebview) return false

            if (url != other.url) return false
            if (title != other.title) return false
            if (useWebviewTitle != other.useWebviewTitle) return false

            return true
        }

        override val arguments: Bundle get() {
            return Bundle().apply {
                putString("url", url)
                putString("title", title)
                putBoolean("useWebviewTitle", useWebviewTitle)
            }
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (title?.hashCode() ?: 0)
            // Boolean.hashCode yields 1231 for true and 1237 for false, so the flag still changes
            // the hash. Example: with title null, result is 31 * (31 * url.hashCode() + 0) plus
            // one of those two values.
            result = 31 * result + useWebviewTitle.hashCode()
            return result
        }


        override fun toString(): String {
            return "ActionNavigationToInternalWebview(url=$url, title=$title, useWebviewTitle=$useWebviewTitle)"
        }
    }

    companion object {
        /**
         * Webview
         */
        fun create(
            url: String,
            title: String? = null,
            useWebviewTitle: Boolean = false,
        ): NavDirections =
            ActionNavigationToInternalWebview(url, title, useWebviewTitle)
    }
}
