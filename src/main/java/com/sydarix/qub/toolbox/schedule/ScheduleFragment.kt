package com.sydarix.qub.toolbox.schedule

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import com.sydarix.qub.toolbox.webview.WebviewFragment
import com.videotron.clubillico.R
import e5.ArgsLazy
import q5.StateRegistryOwner
import t00.scopeOf
import w00.ViewModelHolder
import w00.ViewModelRequest
import w00.createViewModelFactory
import schedule.ScheduleFragmentArgs
import schedule.ScheduleViewModel

class ScheduleFragment : WebviewFragment() {

    /**
     * Parsed on first access, which throws IllegalStateException if the fragment has no arguments.
     */
    private val args: ScheduleFragmentArgs by ArgsLazy(ScheduleFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    // View model resolved through the fragment's dependency scope
    private val viewModel: ScheduleViewModel by run {
        // Called for both the store and the factory. The state registry is passed only when this
        // fragment is a StateRegistryOwner.
        val ownerProducer = { ViewModelHolder.from(this, this as? StateRegistryOwner) }
        val scope = scopeOf(this)
        createViewModelLazy(
            ScheduleViewModel::class,
            { ownerProducer().storeOwner.viewModelStore },
            {
                val owner = ownerProducer()
                createViewModelFactory(
                    scope,
                    ViewModelRequest(ScheduleViewModel::class, null, null, null, owner.storeOwner, owner.stateRegistry)
                )
            }
        )
    }
    /**
     * Lazy, because it needs the view model and the arguments to be available.
     */
    override val domain: String by lazy { viewModel.getTitleFor(args.familyType) }
    override val initialUrl: String by lazy {
        // Lazy, because getString needs the fragment attached to a context.
        getString(R.string.schedule)
    }

    companion object

    override val isInterceptEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackSelection(args.familyType)
    }
}
