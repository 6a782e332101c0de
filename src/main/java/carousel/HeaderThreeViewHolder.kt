/*
 * Binds an ImageTextData row. It loads the image URL with a width parameter of 1080 over the
 * placeholder drawable and shows the description. A null or non-ImageTextData item passes nulls to
 * both views.
 */
package carousel

import android.widget.ImageView
import android.widget.TextView
import app.ui.binding.ConstraintTextImageBinding
import app.ui3.withWidthParam
import com.sydarix.qub.toolbox.BaseResourceViewHolder
import com.sydarix.qub.toolbox.loadImageWithDefaults

class HeaderThreeViewHolder(binding: ConstraintTextImageBinding) :
    BaseResourceViewHolder(binding.root) {

    private var description: TextView = binding.mainTitle
    private var image: ImageView = binding.drawableIcon
    override fun bindItem(item: Any?, position: Int) {
        val data = item as? ImageTextData
        image.loadImageWithDefaults(data?.placeholderImage, withWidthParam(data?.imageUrl, 1080))
        description.text = data?.description
    }
}
