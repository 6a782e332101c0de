/*
 * Shows the schedule in a web view. The page address comes from a string resource, and the title
 * comes from the view model using the familyType navigation argument. Each selection is reported
 * once the fragment is created.
 */
package com.sydarix.qub.toolbox.schedule

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.sydarix.qub.toolbox.webview.WebviewFragment
import com.videotron.clubillico.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import schedule.ScheduleFragmentArgs
import schedule.ScheduleViewModel

class ScheduleFragment : WebviewFragment() {

    private val args: ScheduleFragmentArgs by navArgs()

    // View model resolved through the fragment's dependency scope
    private val scheduleViewModel: ScheduleViewModel by viewModel()
    /**
     * Lazy, so the arguments and the view model are only read on first access.
     */
    override val domain: String by lazy { scheduleViewModel.getTitleFor(args.familyType) }
    override val initialUrl: String by lazy {
        getString(R.string.schedule)
    }

    companion object {}

    override val interceptEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so a fragment recreated from saved state reports the selection
        // again.
        scheduleViewModel.trackSelection(args.familyType)
    }
}
