/*
 * Builds a navigation action to the search see-all destination. It carries the query, category and
 * title, all of which the factory requires as non-null strings.
 */
package com.sydarix.qub.toolbox

import android.os.Bundle
import androidx.navigation.NavDirections
import com.videotron.clubillico.R

sealed class SearchSeeAllNavigation {
    companion object SearchSeeAllActionFactory {
        fun create(
            query: String,
            category: String,
            title: String,
        ): NavDirections {
            return ActionNavigationToSearchSeeAll(
                query,
                category,
                title,
            )
        }
    }

    private data class ActionNavigationToSearchSeeAll(
        val query: String,
        val category: String,
        val title: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionNavigationToSearchSeeAll

        /**
         * A fresh Bundle is built on each read. All three values go under fixed string keys, which
         * the destination must read back by the same names.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("query", this.query)
                result.putString("category", this.category)
                result.putString("title", this.title)
                return result
            }
    }
}
