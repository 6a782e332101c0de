/*
 * Shows a full-screen interstitial ad and reports its progress to the hosting activity. On view
 * creation it observes the injected view model's ad state and then asks it to configure the ad
 * from string-resource keys. Each Success state renders the ad, and any other state ends it.
 * System bars are hidden while the fragment is resumed and shown again when its view is destroyed.
 */
package com.sydarix.qub.toolbox.ad.interstitial

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import databinding.FragmentInterstitialAdBinding
import com.sydarix.qub.toolbox.hideSystemBars
import com.sydarix.qub.toolbox.showSystemBars
import com.videotron.clubillico.R
import ads.interstitial.InterstitialAdListener
import annotations.Keep2
import org.koin.android.ext.android.inject

@Keep2
class InterstitialAdFragment : Fragment() {

    private var _binding: FragmentInterstitialAdBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var listener: InterstitialAdListener? = null

    private val adManagerServiceLazy: InterstitialAdViewModel by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host activity does not implement the listener, and then every listener
        // call below is skipped.
        listener = context as? InterstitialAdListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentInterstitialAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
        requireActivity().showSystemBars()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().hideSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAdState()
        configureAd()
        registerBackCallback()
    }

    private fun registerBackCallback() {
        // Tied to viewLifecycleOwner, so it is removed with the view; being enabled from the
        // start, it stops back presses from reaching the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back presses are consumed while the ad is displayed.
                }
            })
    }

    /**
     * Configure the Ad with the keys from the string resources
     */
    private fun configureAd() {
        val adDrawableKey = getString(R.string.interstitial_ad_drawable_key)
        val adTextKey = getString(R.string.interstitial_ad_text_msg_key)
        val adTextColorKey = getString(R.string.interstitial_ad_text_color_key)
        val gradientsColorsKey = getString(R.string.interstitial_ad_text_gradient_key)

        adManagerServiceLazy.configureAd(
            adDrawableKey,
            adTextKey,
            adTextColorKey,
            gradientsColorsKey
        )
    }

    /**
     * Observe the Ad state
     */
    private fun observeAdState() {
        // Scoped to the view lifecycle, so updates stop once the view is destroyed.
        adManagerServiceLazy.adState.observe(viewLifecycleOwner) { adState ->
            when (adState) {
                is AdRenderState.Success -> {
                    renderAd(adState)
                }
                else -> {
                    finishAd()
                }
            }
        }
    }

    /**
     * Notify the listener and the view model that the ad is finished
     */
    private fun finishAd() {
        // Runs for every non-Success state, so the host receives onAdClicked whichever state ended
        // the ad.
        listener?.onAdClicked()
        adManagerServiceLazy.cancelLoading()
    }

    /**
     * Update the UI and bind the new [AdRenderState.Success] object to it
     */
    private fun renderAd(adState: AdRenderState.Success) {
        // Runs before the views are bound, so each rendered state first reports onAdClosed and
        // records an impression.
        resetAd()
        _binding?.interstitialAdImageView?.setImageDrawable(adState.drawable)
        // Text, text color and gradient are applied only when a message exists; otherwise the
        // gradient view keeps its previous visibility.
        if (!adState.textMsg.isNullOrEmpty()) {
            _binding?.interstitialAdTextView?.text = adState.textMsg
            // parseColor takes strings such as "#RRGGBB" and throws IllegalArgumentException on an
            // unrecognized color.
            _binding?.interstitialAdTextView?.setTextColor(Color.parseColor(adState.textColor))
            _binding?.interstitialAdGradientView?.apply {
                // Null entries are dropped, so [blue, null, green] gives a two-stop gradient
                // running from blue at the top to green at the bottom.
                this.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    adState.gradientsHexList.filterNotNull().toIntArray()
                )
                this.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Notify the listener and the view model before a new ad is rendered
     */
    private fun resetAd() {
        listener?.onAdClosed()
        adManagerServiceLazy.trackImpression()
    }
}
