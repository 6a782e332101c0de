/*
 * Fills an app widget list with one row per non-mock Environment. Each row shows the environment's
 * name and is white when it matches the current environment, black otherwise. Its fill-in intent
 * carries that name as the ENV extra. Positions serve as stable row ids, and all rows share one
 * layout.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.sydarix.qub.common.configuration.Environment
import com.videotron.clubillico.R
import app.config2.EnvironmentProvider

internal class EnvironmentRemoteViewsFactory(
    private val context: Context,
    private val environmentResolver: EnvironmentProvider
) : RemoteViewsService.RemoteViewsFactory {
    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int {
        return Environment.getNonMockEnvironments().size
    }

    override fun getViewAt(position: Int): RemoteViews {
        // The current environment is read again for each row, so a redraw picks up a change.
        val env = environmentResolver.getEnvironment()
        val row = RemoteViews(context.packageName, R.layout.app_widget_item)
        val color = if (env == Environment.getNonMockEnvironments()[position]) {
            Color.WHITE
        } else {
            Color.BLACK
        }
        row.setTextViewText(
            R.id.app_widget_button,
            Environment.getNonMockEnvironments()[position].name
        )
        row.setTextColor(R.id.app_widget_button, color)
        // The selection marker takes the text's color: white for the current environment and black
        // for the rest.
        row.setInt(R.id.app_widget_selected, "setBackgroundColor", color)

        val extra = Intent()
        val extras = Bundle()
        extras.putString("ENV", Environment.getNonMockEnvironments()[position].name)
        extra.putExtras(extras)
        row.setOnClickFillInIntent(R.id.app_widget_button, extra)
        return row
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun onDataSetChanged() {
    }
}
