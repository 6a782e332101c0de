/*
 * Makes a LinearLayoutManager that is never reversed and is vertical when no orientation is
 * passed, and asks RecyclerView to lay out extra space beyond the visible area.
 */
package com.sydarix.qub.toolbox.multicontent.seeAll

import android.app.Application
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ScreenMetrics

class ExtraSpaceLinearLayoutManager(private val appContext: Context?, orientation: Int? = LinearLayoutManager.VERTICAL) : LinearLayoutManager(appContext, orientation?:LinearLayoutManager.VERTICAL, false) {
    /**
     * Sets index 0 to the screen width and index 1 to the screen height. If the context is null or
     * its applicationContext is not an Application, the array is left as passed in.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        (appContext?.applicationContext as? Application)?.let{
            extraLayoutSpace.set(0, ScreenMetrics(it).screenWidth)
            extraLayoutSpace.set(1, ScreenMetrics(it).screenHeight)
        }
    }
}
