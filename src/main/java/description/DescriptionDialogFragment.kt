/*
 * Shows a full-screen, non-cancelable dialog of a title's details, rebuilt from the arguments that
 * newInstance packs into a Bundle. onCreate copies those arguments into fields, onCreateView
 * inflates the layout and keeps its binding, and onViewCreated fills each section, hiding any
 * whose value is null or empty. The binding exists only between onCreateView and onDestroyView, so
 * every helper goes through binding?. and does nothing once the view is gone. The close button
 * either notifies the listener or dismisses the dialog, and its touch area is widened after
 * layout.
 */
package description

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.binding.FragmentDescriptionBinding
import com.sydarix.qub.toolbox.loadImageWithDefaults
import com.videotron.clubillico.R
import ui.ext.dismissSafely

class DescriptionDialogFragment : DialogFragment() {

    fun interface CloseListener {
        fun onClose()
    }

    private var title: String? = null
    private var description: String? = null
    private var director: String? = null
    private var cast: List<String>? = null
    private var imageUrl: String? = null
    private var listener: CloseListener? = null
    private var binding: FragmentDescriptionBinding? = null

    /**
     * Back presses and outside touches do not dismiss the dialog, so closing goes only through the
     * close button.
     */
    init {
        isCancelable = false
    }

    override fun getTheme() =
        R.style.FullScreenPopupDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(EXTRA_TITLE, null)
            description = it.getString(EXTRA_DESCRIPTION, null)
            director = it.getString(EXTRA_DIRECTOR, null)
            // A missing cast array becomes an empty list, so bindCast then hides both cast views.
            cast = it.getStringArray(EXTRA_CAST)?.toList() ?: listOf()
            imageUrl = it.getString(EXTRA_IMAGE_URL, null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_description, container, false)
        binding = FragmentDescriptionBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        // Clearing the binding here stops the fragment from holding the destroyed view hierarchy
        // while the fragment itself lives on.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            bindTitle()
            bindDescription()
            bindDirector()
            bindCast()
            bindImage()
            bindCloseButton()
            setupTouchDelegate()
        }
    }

    private fun setupTouchDelegate() {
        val parentView = binding?.closeButton?.parent as? View
        // Posting defers the work until after layout, when getHitRect reports the button's real
        // bounds rather than zeros.
        parentView?.post {
            applyTouchDelegate(parentView)
        }
    }

    // Enlarges the close button's touch area inside its parent.
    private fun applyTouchDelegate(view: View) {
        val closeRect = Rect()
        binding?.closeButton?.getHitRect(closeRect)

        // The rect is anchored at the parent's origin and grown past the button's bottom-right
        // edge. For example, a hit rect of (40,10)-(88,58) with 16px of padding becomes
        // (0,0)-(104,74).
        closeRect.top = 0
        closeRect.left = 0
        closeRect.bottom += resources.getDimension(R.dimen.close_button_touch_padding_size).toInt()
        closeRect.right += resources.getDimension(R.dimen.close_button_touch_padding_size).toInt()
        val parentView = view
        // A view holds one touchDelegate, so this replaces any delegate set earlier on the parent.
        parentView.touchDelegate = TouchDelegate(closeRect, binding?.closeButton)
    }

    private fun bindCast() {
        binding?.apply {
            // Entries are joined with a comma and a space, so [A, B] shows "A, B". The label and
            // the names are shown or hidden together.
            val isCastValueSet = cast.isNullOrEmpty().not()
            if (isCastValueSet) {
                castNameTextView.text = cast?.joinToString(", ")
            }
            castNameTextView.isVisible = isCastValueSet
            castTitleTextView.isVisible = isCastValueSet
        }
    }

    private fun bindDescription() {
        binding?.apply {
            val isDescriptionValueSet = description.isNullOrEmpty().not()
            if (isDescriptionValueSet) {
                descriptionTextView.text = description
            }
            descriptionTextView.isVisible = isDescriptionValueSet
        }
    }

    private fun bindDirector() {
        binding?.apply {
            val isDirectorValueSet = director.isNullOrEmpty().not()
            if (isDirectorValueSet) {
                directorNameTextView.text = director
            }
            directorNameTextView.isVisible = isDirectorValueSet
            directorTitleTextView.isVisible = isDirectorValueSet
        }
    }

    private fun bindImage() {
        binding?.apply {
            val isImageValueSet = imageUrl.isNullOrEmpty().not()
            if (isImageValueSet) {
                // The placeholder drawable is passed to the loader along with the URL. An empty
                // URL hides the image view instead of loading anything.
                imageView.loadImageWithDefaults(R.drawable.placeholder_video, imageUrl)
            }
            imageView.isVisible = isImageValueSet
        }
    }

    private fun bindTitle() {
        binding?.apply {
            val isTitleValueSet = title.isNullOrEmpty().not()
            if (isTitleValueSet) {
                titleTextView.text = title
            }
            titleTextView.isVisible = isTitleValueSet
        }
    }

    private fun bindCloseButton() {
        binding?.closeButton?.setOnClickListener { view: View -> onCloseClick(view) }
    }

    private fun onCloseClick(view: View?) {
        // When a listener is set, closing is left to it and the dialog is not dismissed here.
        if (listener != null) {
            listener?.onClose()
        } else {
            dismissSafely()
        }
    }

    companion object {

        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION"
        private const val EXTRA_DIRECTOR = "EXTRA_DIRECTOR"
        private const val EXTRA_CAST = "EXTRA_CAST"
        private const val EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL"

        fun newInstance(
            title: String?,
            description: String?,
            director: String?,
            cast: List<String>?,
            imageUrl: String?
        ): DescriptionDialogFragment = DescriptionDialogFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putString(EXTRA_DESCRIPTION, description)
                putString(EXTRA_DIRECTOR, director)
                // A null cast stores a null array, which onCreate turns into an empty list.
                putStringArray(EXTRA_CAST, cast?.toTypedArray())
                putString(EXTRA_IMAGE_URL, imageUrl)
            }
        }
    }
}
