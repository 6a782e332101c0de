/*
 * Debounces search-box typing: each text change cancels the pending job and launches a new one in
 * the lifecycle's coroutine scope, which waits 300 ms before passing the text to the callback.
 */
package com.sydarix.qub.toolbox

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DebounceQueryTextListener(
    lifecycle: Lifecycle,
    private val lambda: (newText: String) -> Unit,
) : SearchView.OnQueryTextListener {

    companion object {
        const val DEBOUNCE_MODE = 300
    }

    private val lifecycleScope = lifecycle.coroutineScope

    private var queryText: String? = ""
    private var searchJob: Job? = null

    override fun onQueryTextSubmit(query: String?) = false

    override fun onQueryTextChange(newText: String?): Boolean {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            newText?.let {
                delay(DEBOUNCE_MODE.toLong())
                // Text equal to the last delivered one is dropped, but an empty query is delivered
                // even if unchanged; null text is never delivered.
                if (queryText != newText || newText.isEmpty()) {
                    queryText = newText
                    lambda(it)
                }
            }
        }
        return false
    }
}
