/*
 * Base for screens that show connection buttons. Once the view exists, it wires the subclass's
 * action button to open the view model's title through openUrl, then places the subclass's content
 * fragment in the buttons container.
 */
package connection2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.sydarix.qub.toolbox.openUrl
import com.videotron.clubillico.R
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseConnectionButtonsFragment : Fragment() {
    /**
     * Resolved by Koin in this fragment's view model store.
     */
    open val viewModel: BaseConnectionViewModel by viewModel()

    abstract fun buildContentFragment(): Fragment

    abstract fun getActionButton(): ImageView?

    open fun bindClickListener() {
        // Nothing is wired when there is no button, and a click does nothing while the fragment
        // has no context.
        getActionButton()?.setOnClickListener { context?.let { openUrl(it, viewModel.getTitle()) } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListener()

        // replace swaps out any earlier child, so a recreated view builds a fresh content fragment
        // instead of stacking another one.
        childFragmentManager.beginTransaction()
            .replace(R.id.connectionButtonsContainer, buildContentFragment(), null)
            .commit()
    }
}
