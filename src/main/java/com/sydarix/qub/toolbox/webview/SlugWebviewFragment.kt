/*
 * Web view screen driven by a slug nav argument: the view model builds the default URL from the
 * slug, and each login-state emission reloads that URL and calls hideKeyboard.
 */
package com.sydarix.qub.toolbox.webview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.webview.args.SlugWebviewFragmentArgs

open class SlugWebviewFragment : WebviewFragment() {

    private val slugService: SlugWebviewFragmentArgs by navArgs()
    open val slug: String by lazy { slugService.slug }
    /**
     * domain is the slug, so isExternalUrl keeps any link containing it inside the web view.
     */
    override val domain by lazy { slugService.slug }
    override val initialUrl by lazy { slugService.title }

    private fun observeAndReload() {
        viewModel.getLoginState().observe(viewLifecycleOwner) {
            loadDefaultUrl()
            hideKeyboard()
        }
    }

    override fun loadDefaultUrl() {
        loadUrl(viewModel.buildSlugUrl(slug))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAndReload()
    }

}
