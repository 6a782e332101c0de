/*
 * Fills a multi-content section's header and see-more footer from an AbstractUiState, in either
 * its carousel or its combo form. bindMultiContent is the public entry point: it runs the private
 * binders for the title, linked indicator, see-all button, subtitle and footer in a fixed order,
 * then sets the end barrier. Each small getter reads one field from whichever subtype the state
 * is. Click handling leads either to StepNavigator navigation or to the see-all listener path.
 * Several binders read visibilities that earlier binders in the same call have just set, so the
 * call order matters.
 */
package app.multicontent.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.content.mapper2.isHeroType
import app.content.mapper2.isLinkType
import app.content.mapper2.isListType
import app.content.mapper2.isMosaicType
import app.content.mapper2.isStandardType
import app.library2.LibraryButtonConfiguration
import app.navigation.EmptyStepExtras
import app.navigation.ExternalStepData
import app.navigation.StepArguments
import app.navigation.StepData
import app.navigation.StepNavigator
import app.ui.binding.MultiContentHeaderBinding
import app.ui.binding.SeeMoreBinding
import app.ui3.expandHitArea
import app.uistate.AbstractUiState
import app.uistate.ContentUiState
import com.sydarix.qub.toolbox.loadImageWithDefaults
import ui.applyStyle

/**
 * Each getter below maps one property across CarouselUiState and ComboUiState. Every when is an
 * expression with no else branch, so a new AbstractUiState subtype needs a branch in each getter.
 */
private fun getLogoUrl(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.sourceImageUrl
        is AbstractUiState.ComboUiState -> multiContentUiState.sourceImageUrl
    }

private fun getSubtitle(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.description
        is AbstractUiState.ComboUiState -> multiContentUiState.description
    }

private fun getSeeMoreText(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.sourceText
        is AbstractUiState.ComboUiState -> multiContentUiState.sourceText
    }

private fun getTextAppearance(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.titleStyle
        is AbstractUiState.ComboUiState -> multiContentUiState.titleStyle
    }

private fun getQuickFollowAction(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.card
        is AbstractUiState.ComboUiState -> multiContentUiState.card
    }

private fun getTitle(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.title
        is AbstractUiState.ComboUiState -> multiContentUiState.title
    }

private fun isQuickFollowVisible(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.isLinkedContentFollowable
        is AbstractUiState.ComboUiState -> multiContentUiState.isLinkedContentFollowable
    }

private fun getContentStepData(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.stepData
        is AbstractUiState.ComboUiState -> multiContentUiState.stepData
    }

/**
 * The title and the source views swap on isMonoSource. When it is true the title is hidden, and
 * the logo, follow button and see-more views are shown.
 */
private fun isContentVisible(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.isMonoSource
        is AbstractUiState.ComboUiState -> multiContentUiState.isMonoSource
    }

private fun isButtonVisible(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.isSeeAllVisible
        is AbstractUiState.ComboUiState -> multiContentUiState.isSeeAllVisible
    }

/**
 * True only when neither the see-all flag nor the linked-content flag is set. For example,
 * isSeeAllVisible false with isLinkedContentIndicatorVisible false gives true.
 */
private fun isEndBarrierVisible(multiContentUiState: AbstractUiState) =
    !isButtonVisible(multiContentUiState) && !isLinkedContent(multiContentUiState)

/**
 * Only carousels can report true, taken from isSourceTintLight. Combo states always give false, so
 * they keep the follow button's default theme.
 */
private fun isExpandable(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.isSourceTintLight
        is AbstractUiState.ComboUiState -> false
    }

private fun isLinkedContent(multiContentUiState: AbstractUiState) =
    when (multiContentUiState) {
        is AbstractUiState.CarouselUiState -> multiContentUiState.isLinkedContentIndicatorVisible
        is AbstractUiState.ComboUiState -> multiContentUiState.isLinkedContentIndicatorVisible
    }

/**
 * Picks the follow button theme from the source tint. A light-tinted carousel gets the inverse
 * theme, and every other state gets the default.
 */
private fun updateFollowState(holder: MultiContentHeaderBinding, multiContentUiState: AbstractUiState) {
    if (isExpandable(multiContentUiState)) {
        holder.quickFollowButton.applyInverseTheme()
    } else {
        holder.quickFollowButton.applyDefaultTheme()
    }
}

/**
 * Both checks need a standard-type state with an empty title, and they split on the see-all
 * button's current visibility. bindTitle uses them either to remove the title or to keep its space
 * as INVISIBLE.
 */
private fun isSeeAllHidden(multiContentUiState: AbstractUiState, visibility: Int): Boolean {
    return isTitleEmpty(multiContentUiState) && visibility != View.VISIBLE
}

private fun isSeeAllShown(multiContentUiState: AbstractUiState, visibility: Int): Boolean {
    return isTitleEmpty(multiContentUiState) && visibility == View.VISIBLE
}

private fun isTitleEmpty(multiContentUiState: AbstractUiState): Boolean {
    // Only standard-type states count here. A list-type state with an empty title, for example, is
    // not treated as empty.
    return isStandardType(multiContentUiState.contentListTypeEnum) && getTitle(multiContentUiState).isEmpty()
}

private fun onMultiContentClick(onMultiContentClickListener: StepNavigator, contentStepData: StepData, view: View) {
    onMultiContentClickListener.navigateTo(contentStepData)
}

/**
 * bindLinkedIndicator must follow bindTitle because it reads the title's visibility. bindFooter
 * hides the logo or follow button only after updateFooterVisibility has first shown them.
 * clickPosition goes to the see-all callbacks, while position only affects hero titles.
 */
fun bindMultiContent(
    headerBinding: MultiContentHeaderBinding,
    footerBinding: SeeMoreBinding,
    state: AbstractUiState,
    position: Int,
    clickPosition: Int,
    seeAllListener: SeeAllClickListener?,
    onMultiContentClickListener: StepNavigator,
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager
) {
    bindTitle(
        headerBinding,
        state,
        position,
        onMultiContentClickListener,
        clickPosition,
        seeAllListener
    )
    bindLinkedIndicator(headerBinding, state, onMultiContentClickListener, seeAllListener, clickPosition)
    bindExpandButton(headerBinding, state, seeAllListener, clickPosition)
    bindSubtitle(headerBinding, state)
    bindFooter(
        headerBinding,
        footerBinding,
        state,
        onMultiContentClickListener,
        clickPosition,
        seeAllListener,
        lifecycleOwner,
        fragmentManager
    )
    // The barrier depends only on state flags, not on how the views actually ended up after
    // binding.
    headerBinding.parentEndBarrier.isVisible = isEndBarrierVisible(state)
}

private fun bindTitle(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    multiContentUiState: AbstractUiState,
    position: Int,
    onMultiContentClickListener: StepNavigator,
    clickPosition: Int,
    seeAllListener: SeeAllClickListener?
) {
    multiContentHeaderBinding.titleText.run {
        applyStyle(getTextAppearance(multiContentUiState))
        setTextAppearance(getTextAppearance(multiContentUiState))
        text = getTitle(multiContentUiState)
        // The first matching branch wins. A non-mono list-type state titled "News" is VISIBLE,
        // while the same state with an empty title is GONE. A hero state is GONE at position 0 and
        // VISIBLE at position 3. A standard type with an empty title is GONE, unless the see-all
        // button is currently VISIBLE, in which case it is INVISIBLE.
        visibility = when {
            isContentVisible(multiContentUiState) -> View.GONE
            isListType(multiContentUiState.contentListTypeEnum) || isMosaicType(multiContentUiState.contentListTypeEnum) -> {
                if (getTitle(multiContentUiState).isNotEmpty()) {
                    View.VISIBLE
                } else View.GONE
            }
            isHeroType(multiContentUiState.contentListTypeEnum) -> position.run {
                if (this == 0) {
                    if (multiContentUiState is AbstractUiState.CarouselUiState && multiContentUiState.viewUiState != null)  {
                        View.GONE
                    } else View.GONE
                } else View.VISIBLE
            }

            isLinkType(multiContentUiState.contentListTypeEnum) || isSeeAllHidden(multiContentUiState, multiContentHeaderBinding.seeAllButton.visibility) -> {
                View.GONE
            }

            isSeeAllShown(multiContentUiState, multiContentHeaderBinding.seeAllButton.visibility) -> {
                View.INVISIBLE
            }
            else -> {
                View.VISIBLE
            }
        }

        // For linked content the title becomes a tap target, following the shared click rules.
        bindClickListener(
            this,
            multiContentUiState,
            onMultiContentClickListener,
            seeAllListener,
            clickPosition
        )
    }
}

private fun bindExpandButton(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    multiContentUiState: AbstractUiState,
    seeAllListener: SeeAllClickListener?,
    clickPosition: Int
) {
    multiContentHeaderBinding.seeAllButton.run {
        // Visibility follows isSeeAllVisible alone, but the listener is attached either way. Taps
        // only act when the step action is ContainerStepArguments.
        visibility = when {
            isButtonVisible(multiContentUiState) -> View.VISIBLE
            else -> View.GONE
        }
        expandHitArea()
        setOnClickListener {
            onSeeMoreClick(
                multiContentUiState,
                seeAllListener,
                clickPosition,
                it
            )
        }
    }
}

private fun bindLinkedIndicator(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    multiContentUiState: AbstractUiState,
    onMultiContentClickListener: StepNavigator,
    seeAllListener: SeeAllClickListener?,
    clickPosition: Int
) {
    multiContentHeaderBinding.linkedContentIndicator.run {
        bindClickListener(
            this,
            multiContentUiState,
            onMultiContentClickListener,
            seeAllListener,
            clickPosition
        )
        // Shown only when the linked flag is set and bindTitle left the title visible. A hidden
        // title therefore hides the indicator even for linked content.
        visibility = when {
            isLinkedContent(multiContentUiState) &&
                    multiContentHeaderBinding.titleText.isVisible ->
                View.VISIBLE
            else -> View.GONE
        }
    }
}

private fun bindSubtitle(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    multiContentUiState: AbstractUiState
) {
    val subtitleText = getSubtitle(multiContentUiState)
    multiContentHeaderBinding.subtitleText.run {
        text = subtitleText
        visibility =
            when {
                // isNotBlank hides subtitles made only of whitespace as well as empty ones.
                subtitleText.isNotBlank() -> View.VISIBLE
                else -> View.GONE
            }
    }
}

private fun onSeeMoreClick(
    multiContentUiState: AbstractUiState,
    seeAllListener: SeeAllClickListener?,
    position: Int,
    view: View
) {

    // Only ContainerStepArguments lead anywhere. Any other step action makes the tap do nothing,
    // and so does a null listener.
    when (val action = getContentStepData(multiContentUiState).action) {
        is StepArguments.ContainerStepArguments -> {

            action.run {
                // A null parentAlias, owner or mediaType is passed as an empty string.
                // onItemSelected fires before onSeeAllClicked, which receives the same position.
                seeAllListener?.onItemSelected(
                    this.contentAlias,
                    this.parentAlias ?: "",
                    this.title,
                    this.slug,
                    this.owner ?: "",
                    this.mediaType ?: ""
                )
            }
            seeAllListener?.onSeeAllClicked(position)
        }
        else -> {}
    }
}

private fun bindFooter(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    seeMoreBinding: SeeMoreBinding,
    multiContentUiState: AbstractUiState,
    onMultiContentClickListener: StepNavigator,
    position: Int,
    seeAllListener: SeeAllClickListener?,
    lifeCycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager
) {
    // Visibility is set first so that bindContent can override it, for example by hiding the logo
    // when its URL is empty or the follow button when the card is not a Configuration2.
    seeMoreBinding.apply {
        updateFooterVisibility(multiContentHeaderBinding, seeMoreBinding, multiContentUiState)
        bindContent(
            multiContentHeaderBinding,
            seeMoreBinding, multiContentUiState,
            onMultiContentClickListener,
            seeAllListener,
            position,
            lifeCycleOwner,
            fragmentManager
        )
    }
}

/**
 * The logo, the follow button and the three see-more views all depend on the mono-source flag,
 * which is read once here.
 */
private fun updateFooterVisibility(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    seeMoreBinding: SeeMoreBinding, multiContentUiState: AbstractUiState
) {
    val contentVisible = isContentVisible(multiContentUiState)
    multiContentHeaderBinding.run {
        logoImage.setVisibility(
            when {
                contentVisible -> View.VISIBLE
                else -> View.GONE
            }
        )
        // Needs both the mono-source flag and isLinkedContentFollowable, and bindQuickFollow may
        // still hide the button afterwards.
        quickFollowButton.visibility =
            when {
                contentVisible &&
                        isQuickFollowVisible(multiContentUiState) -> View.VISIBLE

                else -> View.GONE
            }
    }
    seeMoreBinding.run {
        seeMoreText.visibility =
            when {
                contentVisible -> View.VISIBLE
                else -> View.GONE
            }


        seeMoreSourceText.visibility =
            when {
                contentVisible -> View.VISIBLE
                else -> View.GONE
            }

        seeMoreImage.visibility =
            when {
                contentVisible -> View.VISIBLE
                else -> View.GONE
            }
    }
}

private fun bindContent(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    seeMoreBinding: SeeMoreBinding,
    multiContentUiState: AbstractUiState,
    onMultiContentClickListener: StepNavigator,
    seeAllListener: SeeAllClickListener?,
    position: Int,
    lifeCycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager
) {
    // When the flag is off nothing here runs, and updateFooterVisibility has already set the
    // footer views to GONE.
    if (isContentVisible(multiContentUiState)) {
        bindHeaderLogo(multiContentHeaderBinding, multiContentUiState)
        seeMoreBinding.seeMoreSourceText.text = getSeeMoreText(multiContentUiState)
        bindQuickFollow(
            multiContentHeaderBinding,
            multiContentUiState,
            lifeCycleOwner,
            fragmentManager
        )
        bindFooterClicks(
            multiContentHeaderBinding,
            seeMoreBinding,
            multiContentUiState,
            onMultiContentClickListener,
            seeAllListener,
            position
        )
    }
}

private fun bindHeaderLogo(multiContentHeaderBinding: MultiContentHeaderBinding, multiContentUiState: AbstractUiState) {
    // An empty logo URL hides the logo, overriding the VISIBLE set in updateFooterVisibility.
    getLogoUrl(multiContentUiState).apply {
        if (isNotEmpty()) {
            multiContentHeaderBinding.logoImage.loadImageWithDefaults(null, this)
        } else {
            multiContentHeaderBinding.logoImage.visibility = View.GONE
        }
    }
}

private fun bindQuickFollow(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    multiContentUiState: AbstractUiState,
    lifeCycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager
) {

    val quickFollowAction = getQuickFollowAction(multiContentUiState)
    // The button is configured only when the state is followable and its card is a
    // ContentUiState.Configuration2. The configuration carries the card's content together with
    // the lifecycle owner and fragment manager.
    if (isQuickFollowVisible(multiContentUiState) && quickFollowAction is ContentUiState.Configuration2) {
        multiContentHeaderBinding.quickFollowButton.setConfiguration(
            LibraryButtonConfiguration(
                quickFollowAction.content,
                lifeCycleOwner,
                fragmentManager
            )
        )
        updateFollowState(multiContentHeaderBinding, multiContentUiState)

    } else {
        // Any other card type, or a state that is not followable, hides the button even if
        // updateFooterVisibility showed it.
        multiContentHeaderBinding.quickFollowButton.visibility = View.GONE
    }
}

/**
 * A listener is set only for linked, non-external states. In every other case any listener an
 * earlier bind left on the view is cleared.
 */
private fun bindClickListener(
    view: View,
    multiContentUiState: AbstractUiState,
    onMultiContentClickListener: StepNavigator,
    seeAllListener: SeeAllClickListener?,
    position: Int
) {

    getContentStepData(multiContentUiState).run {
        // External step data never gets a listener, even when the linked flag is set.
        if (this !is ExternalStepData && isLinkedContent(multiContentUiState)) {
            // Empty step extras send the tap through the see-all path. Any other extras navigate
            // to this step data through StepNavigator.
            if (content is EmptyStepExtras) {
                view.setOnClickListener {
                    onSeeMoreClick(
                        multiContentUiState,
                        seeAllListener,
                        position,
                        it
                    )
                }
            } else {
                view.setOnClickListener {
                    onMultiContentClick(
                        onMultiContentClickListener,
                        this,
                        it
                    )
                }
            }
        } else {
            view.setOnClickListener(null)
        }
    }


}

/**
 * Called only from bindContent, so only for mono-source states. It gives the logo and the three
 * see-more views the same click rules as the title.
 */
private fun bindFooterClicks(
    multiContentHeaderBinding: MultiContentHeaderBinding,
    seeMoreBinding: SeeMoreBinding,
    multiContentUiState: AbstractUiState,
    onMultiContentClickListener: StepNavigator,
    seeAllListener: SeeAllClickListener?,
    position: Int
) {
    bindClickListener(
        multiContentHeaderBinding.logoImage,
        multiContentUiState,
        onMultiContentClickListener,
        seeAllListener,
        position
    )
    bindClickListener(
        seeMoreBinding.seeMoreText,
        multiContentUiState,
        onMultiContentClickListener,
        seeAllListener,
        position
    )
    bindClickListener(
        seeMoreBinding.seeMoreSourceText,
        multiContentUiState,
        onMultiContentClickListener,
        seeAllListener,
        position
    )
    bindClickListener(
        seeMoreBinding.seeMoreImage,
        multiContentUiState,
        onMultiContentClickListener,
        seeAllListener,
        position
    )
}
