/*
 * Base ViewHolder that keeps the item view's Resources at hand and leaves binding an untyped item
 * at a position to subclasses.
 */
package com.sydarix.qub.toolbox

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import annotations.Keep2

@Keep2
abstract class BaseResourceViewHolder(
    itemParentView: View
) : RecyclerView.ViewHolder(itemParentView) {

    val resources: Resources = itemParentView.resources

    abstract fun bindItem(item: Any?, position: Int)
}
