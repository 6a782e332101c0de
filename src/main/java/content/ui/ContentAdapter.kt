/*
 * Fills the base adapter's hooks with empty behavior: mapping always yields null, so after any
 * bind the item count stays zero.
 */
package content.ui

import android.view.ViewGroup
import app.cardtwo.PlaceholderViewHolder
import com.sydarix.qub.common.media.dto.library.ContentDto
import com.sydarix.qub.toolbox.BaseResourceViewHolder

internal class ContentAdapter() : BaseContentAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup,  viewType: Int): BaseResourceViewHolder {
        // Any requested row gets a placeholder holder, and binding leaves it untouched.
        return PlaceholderViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseResourceViewHolder, position: Int) {
        return
    }

    override fun mapContent(dto: ContentDto?): Any?
    {
        return null
    }
}
