/*
 * Shows a paged run of instant stories, one page per slug from the fragment arguments, opening at
 * the selected slug. onCreateView binds the layout into a ViewPagerBinding. onViewCreated installs
 * the adapter, the starting page and the optional tutorial overlay, and onDestroyView clears them.
 * The adapter calls back through TelneVexViewPagerListener: onPageSelected moves forward, or runs
 * the activity's back handling after the last page; onStoriesLoaded steps back one page; and
 * onStoryTapped dismisses the tutorial.
 */
package com.sydarix.qub.toolbox.telneVex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.sydarix.qub.toolbox.CollapsingToolbarFragment
import com.videotron.clubillico.R
import app.telnevex.InstantStoriesTutorial
import app.telnevex.TelneVexPageTransformer
import app.telnevex.TelneVexPagerAdapter
import app.telnevex.TelneVexViewPagerListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.binding.ViewPagerBinding
import app.ui.indicator.PageIndicator

class InstantStoriesFragment				 :
    CollapsingToolbarFragment(),
				TelneVexViewPagerListener {

    private var binding: ViewPagerBinding? = null
    private val viewModel: InstantStoriesTutorial by viewModel()
    /**
     * Re-reads the arguments on every access and gives an empty array when there are no arguments
     * or no slug list.
     */
    private val slugList: Array<String> get() = arguments?.let { InstantStoriesFragmentArgs.fromBundle(it).instantStoriesSlugList } ?: emptyArray()
    /**
     * An empty string when no slug was selected.
     */
    private val selectedSlug get() = arguments?.let { InstantStoriesFragmentArgs.fromBundle(it).selectedTelneVexSlug }.orEmpty()


    /**
     * Passed to the pager so that one page on each side of the current one stays created.
     */
    private val offscreenPageLimit = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binds the layout's views, failing if a required one is missing
        val view = inflater.inflate(R.layout.fragment_instant_stories, container, false)
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.instantStoriesViewPager)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.instantStoriesViewPager))
        val tutorialView = ViewBindings.findChildViewById<View>(view, R.id.tutorialInstantStories)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tutorialInstantStories))
        // The tutorial view is cast to ConstraintLayout, so any other view type at that ID throws
        // ClassCastException.
        val tutorialLayout = tutorialView as ConstraintLayout
        val swipeImageView = ViewBindings.findChildViewById<ImageView>(tutorialView, R.id.swipeImageView)
            ?: throw NullPointerException("Missing required view with ID: " + tutorialView.resources.getResourceName(R.id.swipeImageView))
        val touchImageView = ViewBindings.findChildViewById<ImageView>(tutorialView, R.id.touchImageView)
            ?: throw NullPointerException("Missing required view with ID: " + tutorialView.resources.getResourceName(R.id.touchImageView))
        val root = view as ConstraintLayout
        binding = ViewPagerBinding(root, viewPager, PageIndicator(tutorialLayout, swipeImageView, touchImageView))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPager()
        showTutorialIfNeeded()
    }

    override fun onDestroyView() {
        // Detaches the adapter, which was built with this fragment, before dropping the binding,
        // so the pager stops referencing it once the view is gone.
        binding?.viewPager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun showTutorialIfNeeded() {
        if (viewModel.shouldDisplayTutorial()) {
            binding?.pageIndicator?.root?.apply {
                visibility = View.VISIBLE
                // A tap on the overlay goes through onStoryTapped, which records the tutorial as
                // seen in the view model and hides the overlay.
                setOnClickListener { onStoryTapped() }
            }
        }
    }

    private fun goToNextPage() {
        binding?.viewPager?.let { it.setCurrentItem(it.currentItem + 1, true) }
    }

    /**
     * The elvis operator binds tighter than <, so this is (currentItem or 0) < last index. With 3
     * slugs, page 1 gives 1 < 2, which is true, and page 2 gives false.
     */
    private fun hasNextPage(): Boolean = if (binding?.viewPager?.currentItem ?: 0 < slugList.size - 1) true else false

    private fun setupPager() {
        binding?.viewPager?.apply {
            adapter = TelneVexPagerAdapter(
                slugs = slugList,
                telneVexViewPagerListener = this@InstantStoriesFragment,
                fragment = this@InstantStoriesFragment
            )
            offscreenPageLimit = this@InstantStoriesFragment.offscreenPageLimit
            setPageTransformer(TelneVexPageTransformer())
        }

        binding?.viewPager?.run {
            // The jump to the selected slug's index, without animation, happens once. It runs now
            // if the pager is attached; otherwise it runs on the first attach, after which the
            // listener removes itself.
            if (isAttachedToWindow) {
                binding?.viewPager?.setCurrentItem( slugList.indexOf(selectedSlug), false)
            } else {
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(p0: View) {
                        removeOnAttachStateChangeListener(this)
                        binding?.viewPager?.setCurrentItem( slugList.indexOf(selectedSlug), false)
                     }
                    override fun onViewDetachedFromWindow(p0: View) {
                        //nothing
                    }
                })
            }
        }
    }

    private fun goToPreviousPage() {
        // Falls back to page 0 when the binding is gone. From page 2 this moves to page 1 with
        // animation.
        binding?.viewPager?.setCurrentItem(binding?.viewPager?.currentItem?.minus(1) ?: 0, true)
    }

    override fun onStoryTapped() {
        viewModel.markTutorialSeen()
        binding?.pageIndicator?.root?.visibility = View.GONE
    }

    override fun onPageSelected() {
        if (hasNextPage()) {
            goToNextPage()
        } else {
           // On the last page there is no next story, so the activity's back handling runs
           // instead.
           activity?.onBackPressed()
        }
    }

    override fun onStoriesLoaded() {
        goToPreviousPage()
    }



}
