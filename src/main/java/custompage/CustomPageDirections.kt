/*
 * Builds navigation directions to a custom page by passing slug, title and an optional customId to
 * CustomPageNavDirections.
 */
package custompage

import com.sydarix.qub.toolbox.CustomPageNavDirections
import androidx.navigation.NavDirections

abstract class CustomPageDirections {

    companion object {

        fun create(
            slug: String,
            title: String,
            customId: String?
        ): NavDirections = CustomPageNavDirections.actionToCustomPage(slug, title, customId)
    }
}
