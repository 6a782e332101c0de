/*
 * Subclasses RecyclerView without adding behavior, passing context and XML attributes straight to
 * the parent constructor.
 */
package com.sydarix.qub.toolbox.multicontent.carousel

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

internal class MultiContentRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
}
