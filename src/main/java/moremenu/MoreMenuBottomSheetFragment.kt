/*
 * Bottom sheet listing the more-menu actions for the configured content. On view creation it
 * builds an adapter with placeholder rows sized by the content's typology. It then observes the
 * view model's menuItems and asks it to load state from the configuration. A non-empty list hides
 * the progress layout and fills the adapter; a null or empty list dismisses the sheet. Choosing an
 * item hands it to the view model's executeCommand, then dismisses.
 */
package moremenu

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydarix.qub.toolbox.moreMenu.MoreMenuItem
import com.videotron.clubillico.databinding.BottomSheetFragmentMoreMenuBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import ui.ext.dismissSafely

class MoreMenuBottomSheetFragment(
    private val moreMenuConfiguration: MoreMenuConfiguration,
) : BottomSheetDialogFragment(),
    MoreMenuItemListener,
    KoinComponent {
    private val viewModel by viewModel<MoreMenuViewModel>()

    private var binding: BottomSheetFragmentMoreMenuBinding? = null
    private var adapter: MoreMenuAdapter? = null

    /**
     * The command is started before the sheet is dismissed.
     */
    override fun onMenuItemSelected(moreMenuItem: MoreMenuItem) {
        viewModel.executeCommand(moreMenuItem)
        dismissSafely()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BottomSheetFragmentMoreMenuBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is cleared, so the RecyclerView releases it
        // along with the view.
        binding?.moreMenuRecyclerView?.adapter = null
        binding = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()

        viewModel.menuItems.observe(viewLifecycleOwner) { menuItems ->
            if (menuItems.isNullOrEmpty()) dismissSafely() else {
                binding?.moreMenuProgressBarLayout?.visibility = View.GONE
                adapter?.setItems(menuItems)
            }
        }
        viewModel.loadMenuState(moreMenuConfiguration)
    }

    private fun onDialogShow(dialog: DialogInterface) {
        val behavior = (dialog as BottomSheetDialog).behavior
        // Peek at the full height of the list
        behavior.peekHeight = binding?.moreMenuRecyclerView?.measuredHeight ?: 0
    }

    private fun setupAdapter() {
        adapter = MoreMenuAdapter(
            context = activity,
            maxNumberOfItems = TypologySpans.getSpanForTypology(moreMenuConfiguration.contentDto.typology),
            moreMenuItemOnClickListener = this@MoreMenuBottomSheetFragment,
        )
        binding?.moreMenuRecyclerView?.adapter = adapter
    }
}
