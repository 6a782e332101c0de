/*
 * Hosts a header made of a single button. onCreateView inflates the layout and keeps its root and
 * button in a binding, onViewCreated then routes button clicks to the optional HeaderListener, and
 * onDestroy drops the binding.
 */
package app.audioheader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.header.HeaderListener
import app.ui.binding.SingleButtonBinding
import com.videotron.clubillico.R
import views.ViewFinder

internal class AudioHeaderFragment(
    private val onHeaderListener: HeaderListener?,
) : Fragment() {

    private var binding: SingleButtonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.audio_header_layout, container, false)
        // Fails fast when the layout lacks the button, naming the missing ID in the message. A
        // view of another type fails the cast instead.
        val button = ViewFinder.findChildViewById(R.id.headerAudioButton, view) as Button?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.headerAudioButton),
            )
        // The layout's root must be a ConstraintLayout, because the binding takes that type.
        val layout = view as ConstraintLayout
        binding = SingleButtonBinding(layout, button)
        return layout
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has set binding. With no listener, clicks are accepted but
        // do nothing.
        binding?.button?.setOnClickListener {
            onHeaderListener?.onHeaderClicked()
        }
    }
}
