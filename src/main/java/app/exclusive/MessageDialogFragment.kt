/*
 * Shows a configurable message popup as Compose content inside a DialogFragment. create packs
 * texts, resource ids, image options and flags into the arguments bundle. onCreate reads them
 * back, taking each text from either a plain string or a string resource, and onCreateView renders
 * MessageDialogContent with those values. Button clicks go to callbacks, which is set on the
 * instance rather than stored in the bundle, and isCancelable is passed as the content's
 * closeButton flag.
 */
package app.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.theme.SlotContent
import com.videotron.clubillico.R
import app.popup.MessageDialogContent
import org.koin.android.ext.android.inject
import ui.ext.dismissSafely

class MessageDialogFragment : DialogFragment() {

    private val tracker: SlotContent by inject()
    /**
     * Assigned directly on the instance after create; it is not part of the arguments bundle.
     */
    var callbacks: DialogCallbacks? = null

    /**
     * Filled in onCreate from arguments; if arguments is null these stay unset and onCreateView
     * throws when reading them.
     */
    private lateinit var title: String
    private lateinit var message: String
    private lateinit var subMessage: String
    private lateinit var positiveButtonText: String
    /**
     * Zero means no resource, matching the defaults used in create.
     */
    private var positiveButtonDrawableRes: Int = 0
    private var positiveButtonUseLargeHorizontalPadding: Boolean = true
    private lateinit var negativeButtonText: String
    private var imageRes: Int = 0
    private lateinit var imageUrl: String
    private var imageSizeDimenRes: Int = 0
    private var imageRoundedShape: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.PopupDialog)
        // Keys here must match the ones written in create; a missing int key reads as 0 and a
        // missing boolean as the given default.
        arguments?.apply {
            title = readStringExtra("EXTRA_TITLE", "EXTRA_TITLE_RES", "")
            message = readStringExtra("EXTRA_MESSAGE", "EXTRA_MESSAGE_RES", "")
            subMessage = readStringExtra("EXTRA_SUB_MESSAGE", "EXTRA_SUB_MESSAGE_RES", "")
            positiveButtonText = readStringExtra("EXTRA_POSITIVE_BUTTON_TEXT", "EXTRA_POSITIVE_BUTTON_TEXT_RES", "")
            positiveButtonDrawableRes = getInt("EXTRA_POSITIVE_BUTTON_DRAWABLE_RES", 0)
            positiveButtonUseLargeHorizontalPadding = getBoolean("EXTRA_POSITIVE_BUTTON_USE_LARGE_HORIZONTAL_PADDING", true)
            negativeButtonText = readStringExtra("EXTRA_NEGATIVE_BUTTON_TEXT", "EXTRA_NEGATIVE_BUTTON_TEXT_RES", "")
            imageRes = getInt("EXTRA_IMAGE_RES", 0)
            // A null URL stored by create reads back as the empty default.
            imageUrl = getString("EXTRA_IMAGE_URL", "")
            imageSizeDimenRes = getInt("EXTRA_IMAGE_SIZE_DIMEN_RES", 0)
            imageRoundedShape = getBoolean("EXTRA_IMAGE_ROUNDED_SHAPE", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            tracker.Content {
                // Several values change name here: the large-padding flag drives
                // isPositiveBtnGradientEnabled, the image size dimension becomes topPaddingRes,
                // the rounded-shape flag becomes applySmallPadding, and isCancelable decides
                // closeButton.
                MessageDialogContent(
                    title = title,
                    message = message,
                    subMessage = subMessage,
                    positiveButtonText = positiveButtonText,
                    positiveButtonIcon = positiveButtonDrawableRes,
                    isPositiveBtnGradientEnabled = positiveButtonUseLargeHorizontalPadding,
                    negativeButtonText = negativeButtonText,
                    imageRes = imageRes,
                    imageUrl = imageUrl,
                    topPaddingRes = imageSizeDimenRes,
                    applySmallPadding = imageRoundedShape,
                    closeButton = isCancelable,
                    onDismiss = { dismissSafely() },
                    callbacks = callbacks
                )
            }
        }
        return composeView
    }

    // Uses the plain string when present, otherwise the string resource, otherwise "".
    private fun Bundle.readStringExtra(stringKey: String, stringResKey: String, defaultValue: String): String {
        // getString returns the default both when the key is absent and when create stored null.
        // Example: title = null with titleRes set gives "" here, so the resource text is used;
        // title = "Hi" with titleRes set keeps "Hi"; an empty string also falls through to the
        // resource.
        var string = getString(stringKey, defaultValue)
        if (string.isEmpty()) {
            val stringRes = getInt(stringResKey, 0)
            // Zero is the unset resource id, so no lookup is made and the empty result stays.
            if (stringRes != 0) {
                string = requireContext().getString(stringRes)
            }
        }
        return string
    }

    companion object Factory {
        /**
         * Each text may come as a string or a resource id, the string winning when non-empty;
         * every option has a default, so callers pass only what they use.
         */
        fun create(
            title: String? = null, @StringRes titleRes: Int = 0, message: String? = null,
            @StringRes messageRes: Int = 0, subMessage: String? = null,
            @StringRes subMessageRes: Int = 0,
            positiveButtonText: String? = null,
            @StringRes positiveButtonTextRes: Int = 0,
            @DrawableRes positiveButtonDrawableRes: Int = 0,
            positiveButtonUseLargeHorizontalPadding: Boolean = true,
            negativeButtonText: String? = null, @StringRes negativeButtonTextRes: Int = 0,
            @DrawableRes imageRes: Int = 0, imageUrl: String? = null,
            @DimenRes imageSizeDimenRes: Int = 0,
            imageRoundedShape: Boolean = false,
            isCancelable: Boolean = true
        ): MessageDialogFragment {
            return MessageDialogFragment().also {
                // Also drives the close button shown by onCreateView.
                it.isCancelable = isCancelable
                it.arguments = Bundle().apply {
                    putString("EXTRA_TITLE", title)
                    putInt("EXTRA_TITLE_RES", titleRes)
                    putString("EXTRA_MESSAGE", message)
                    putInt("EXTRA_MESSAGE_RES", messageRes)
                    putString("EXTRA_SUB_MESSAGE", subMessage)
                    putInt("EXTRA_SUB_MESSAGE_RES", subMessageRes)
                    putString("EXTRA_POSITIVE_BUTTON_TEXT", positiveButtonText)
                    putInt("EXTRA_POSITIVE_BUTTON_TEXT_RES", positiveButtonTextRes)
                    putInt("EXTRA_POSITIVE_BUTTON_DRAWABLE_RES", positiveButtonDrawableRes)
                    putBoolean("EXTRA_POSITIVE_BUTTON_USE_LARGE_HORIZONTAL_PADDING", positiveButtonUseLargeHorizontalPadding)
                    putString("EXTRA_NEGATIVE_BUTTON_TEXT", negativeButtonText)
                    putInt("EXTRA_NEGATIVE_BUTTON_TEXT_RES", negativeButtonTextRes)
                    putInt("EXTRA_IMAGE_RES", imageRes)
                    putString("EXTRA_IMAGE_URL", imageUrl)
                    putInt("EXTRA_IMAGE_SIZE_DIMEN_RES", imageSizeDimenRes)
                    putBoolean("EXTRA_IMAGE_ROUNDED_SHAPE", imageRoundedShape)
                }
            }
        }
    }
}
