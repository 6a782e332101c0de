package app.context

import android.content.Context
import android.content.Intent
import app.library4.ContentListener
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * Shares a content through the system share sheet: its title and its web address.
 */
class ContextRepository(private val context: Context) : ContentListener {
    override fun onContent(content: ContentDto) {
        val text = listOfNotNull(content.label.takeIf { it.isNotBlank() }, content.absoluteUrl?.takeIf { it.isNotBlank() })
            .joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // The application context has no task of its own, so the chooser opens in a new one.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
