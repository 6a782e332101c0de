package connection2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.a_2
import androidx.fragment.app.createViewModelLazy
import com.sydarix.qub.toolbox.openUrl
import com.videotron.clubillico.R
import registry.StateRegistryOwner
import scoping.FragmentScopes
import viewmodels.OwnerHolder
import viewmodels.ViewModelFactories
import viewmodels.ViewModelRequest

abstract class BaseConnectionButtonsFragment : Fragment() {
    /**
     * Store and registry owners come from a fresh OwnerHolder.create on each call. The factory
     * uses this fragment's scope.
     */
    open val viewModel: BaseConnectionViewModel by run {
        val ownerProducer = { OwnerHolder.create(this, this as? StateRegistryOwner) }
        val scope = FragmentScopes.scopeOf(this)
        createViewModelLazy(
            this,
            BaseConnectionViewModel::class,
            { ownerProducer().storeOwner.viewModelStore },
            {
                val owner = ownerProducer()
                ViewModelFactories.create(
                    scope,
                    ViewModelRequest(BaseConnectionViewModel::class, null, null, null, owner.storeOwner, owner.registryOwner)
                )
            }
        )
    }

    abstract fun buildContentFragment(): Fragment

    abstract fun getActionButton(): ImageView?

    open fun bindClickListener() {
        // The view model's title is passed to openUrl. Nothing happens while the fragment has no
        // context.
        getActionButton()?.setOnClickListener { context?.openUrl(viewModel.getTitle()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListener()

        // buildContentFragment is called on every onViewCreated, so it must return a new instance
        // each time.
        a_2(childFragmentManager).apply {
            e(R.id.connectionButtonsContainer, buildContentFragment(), null)
            g(false)
        }
    }
}
