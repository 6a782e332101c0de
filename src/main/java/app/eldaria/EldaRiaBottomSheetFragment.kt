/*
 * Shows a bottom sheet with the available speakers and the current one. A view model's live data
 * drives the label, the adapter's list, a progress bar and the error dialogs. The sheet is also
 * its own row-click listener: each pick goes first to the listener given at construction, then is
 * either selected through the view model or closes the sheet when a cast permission is needed.
 * View-bound state exists only between onCreateView and onDestroyView.
 */
package app.eldaria

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.exclusive.DialogCallbacks
import app.exclusive.MessageDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydarix.qub.common.media.player.SpeakerType
import com.sydarix.qub.media.speaker.SpeakerItem
import com.videotron.clubillico.R
import com.videotron.clubillico.databinding.BottomSheetFragmentSpeakersMenuBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.ext.dismissSafely

class EldaRiaBottomSheetFragment(
    private val eldaRiaItemClickListener: EldaRiaItemClickListener
) : BottomSheetDialogFragment(), EldaRiaItemClickListener {
    private val viewModel: EldaRiaViewModel by viewModel()
    private var speakersAdapter: EldaRiaAdapter? = null
    /**
     * Null outside the span from onCreateView to onDestroyView, so every access uses safe calls.
     */
    private var binding: BottomSheetFragmentSpeakersMenuBinding? = null

    companion object

    /**
     * Uses viewLifecycleOwner, so it is called only from onViewCreated, and each observer stops
     * when the view's lifecycle ends.
     */
    private fun observeViewModel() {
        observeCurrentSpeaker()
        observeSpeakers()
        observeLoading()
        observeBluetoothError()
        observeChromecastError()
        observeCastPermissionRequest()
    }

    private fun observeCurrentSpeaker() {
        viewModel.currentSpeaker.observe(viewLifecycleOwner) {
            // If the fragment is detached and has no context, the label is left unchanged.
            context?.let { context ->
                binding?.apply {
                    currentSpeakerTextView.text = SpeakerItemUtils.getSpeakerLabel(context, it)
                }
            }
        }
    }

    private fun observeSpeakers() {
        viewModel.speakers.observe(viewLifecycleOwner) {
            speakersAdapter?.setItems(it)
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(viewLifecycleOwner) {
            binding?.availableSpeakersProgressBar?.isVisible = !it
        }
    }

    private fun observeCastPermissionRequest() {
        viewModel.castPermissionRequest.observe(viewLifecycleOwner) {
            // Only a true value closes the sheet, and false emissions are ignored.
            if (it) {
                dismissSafely()
            }
        }
    }

    /**
     * Each emission shows a dialog whose main button opens the system Bluetooth settings. The
     * dialog is shown on the parent fragment manager, not on this sheet's child manager.
     */
    private fun observeBluetoothError() = viewModel.bluetoothError.observe(viewLifecycleOwner) {
        MessageDialogFragment.create(
            null,
            titleRes = R.string.no_device_available,
            messageRes = R.string.bluetooth_no_device_message,
            positiveButtonTextRes = R.string.settings
        ).apply {
            callbacks = object : DialogCallbacks {
                override fun onPrimaryClick() {
                    this@EldaRiaBottomSheetFragment.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                }
            }
        }.run {
            show(this@EldaRiaBottomSheetFragment.parentFragmentManager, "ComposeDialogFragment")
        }
    }

    /**
     * Works like the Bluetooth dialog, but its button opens the Wi-Fi settings instead.
     */
    private fun observeChromecastError() = viewModel.chromecastError.observe(viewLifecycleOwner) {
        MessageDialogFragment.create(
            null,
            titleRes = R.string.no_device_available,
            messageRes = R.string.chromecast_no_device_message,
            positiveButtonTextRes = R.string.settings
        ).apply {
            callbacks = object : DialogCallbacks {
                override fun onPrimaryClick() {
                    this@EldaRiaBottomSheetFragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            }
        }.run {
            show(this@EldaRiaBottomSheetFragment.parentFragmentManager, "ComposeDialogFragment")
        }
    }

    /**
     * Starts with an empty list. Rows arrive later through the speakers observer, which
     * onViewCreated registers after this call.
     */
    private fun setupRecyclerView() {
        EldaRiaAdapter(emptyList(), this).let {
            speakersAdapter = it
            binding?.speakersRecyclerView?.adapter = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        BottomSheetFragmentSpeakersMenuBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView no longer holds it, then clears the binding
        // reference.
        binding?.speakersRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    override fun onSpeakerSelected(speakerItem: SpeakerItem) {
        eldaRiaItemClickListener.onSpeakerSelected(speakerItem)
        // Example: a CAST item dismisses the sheet without being selected when a permission is
        // required, while a BLUETOOTH item is always selected. The outer listener is told of the
        // pick in both cases.
        if (speakerItem.type == SpeakerType.CAST && viewModel.isCastPermissionRequired()) {
            dismissSafely()
        } else {
            viewModel.selectSpeaker(speakerItem)
        }
    }
}
