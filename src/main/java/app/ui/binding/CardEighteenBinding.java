/*
 * Gives typed access to the child views of a card layout, including a nested live-text binding.
 * bind walks a fixed sequence of ids under the root, casting each view it finds, and stops at the
 * first one that is absent; that view's resource name goes into a NullPointerException. The
 * constructor runs only when every lookup has succeeded, so a binding made by bind has every field
 * filled, which matches the @NonNull marks. The root doubles as one of the named layouts, so two
 * fields point at the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.sydarix.qub.toolbox.RoundedImageView;
import com.videotron.clubillico.R;

import androidx.viewbinding.ViewBinding;
import util.ViewBindingUtils;

/**
 * Instances are immutable holders: every field is final and set once in the constructor.
 */
public final class CardEighteenBinding implements ViewBinding {
    /**
     * When built by bind, this is the same object as cardEighteenRootLayout, since both
     * constructor slots receive the one cast root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardEighteenBackgroundImageView;

    @NonNull
    public final TextView cardEighteenDisplayableTag;

    @NonNull
    public final TextView cardEighteenEpigraphTextView;

    @NonNull
    public final TextView cardEighteenExclusivityTextView;

    @NonNull
    public final FrameLayout cardEighteenExternalIcon;

    @NonNull
    public final ImageView cardEighteenImageView;

    @NonNull
    public final ImageButton cardEighteenMoreMenuImageButton;

    @NonNull
    public final ImageButton cardEighteenPlayButton;

    @NonNull
    public final TextView cardEighteenPrimaryInfoTextView;

    @NonNull
    public final ProgressBar cardEighteenProgressBar;

    @NonNull
    public final ImageView cardEighteenReservedImageView;

    /**
     * Holds the root view itself rather than a child, because bind passes the cast root into this
     * slot as well as into rootView.
     */
    @NonNull
    public final ConstraintLayout cardEighteenRootLayout;

    @NonNull
    public final ImageView cardEighteenRoundedBackgroundImageView;

    @NonNull
    public final RoundedImageView cardEighteenRoundedImageView;

    @NonNull
    public final TextView cardEighteenSecondaryInfoTextView;

    @NonNull
    public final ImageView cardEighteenSourceImageView;

    /**
     * A LiveTextBinding over the view found under this id. Callers reach the live text label
     * through its menuAllLabel field and the wrapping layout through its getRoot.
     */
    @NonNull
    public final LiveTextBinding cardEighteenStreamImageView;

    @NonNull
    public final TextView cardEighteenTertiaryInfoTextView;

    @NonNull
    public final ConstraintLayout cardEighteenTopContentContainer;

    public CardEighteenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cardEighteenBackgroundImageView, @NonNull TextView cardEighteenDisplayableTag, @NonNull TextView cardEighteenEpigraphTextView, @NonNull TextView cardEighteenExclusivityTextView, @NonNull FrameLayout cardEighteenExternalIcon, @NonNull ImageView cardEighteenImageView, @NonNull ImageButton cardEighteenMoreMenuImageButton, @NonNull ImageButton cardEighteenPlayButton, @NonNull TextView cardEighteenPrimaryInfoTextView, @NonNull ProgressBar cardEighteenProgressBar, @NonNull ImageView cardEighteenReservedImageView, @NonNull ConstraintLayout cardEighteenRootLayout, @NonNull ImageView cardEighteenRoundedBackgroundImageView, @NonNull RoundedImageView cardEighteenRoundedImageView, @NonNull TextView cardEighteenSecondaryInfoTextView, @NonNull ImageView cardEighteenSourceImageView, @NonNull LiveTextBinding cardEighteenStreamImageView, @NonNull TextView cardEighteenTertiaryInfoTextView, @NonNull ConstraintLayout cardEighteenTopContentContainer) {
        this.rootView = rootView;
        this.cardEighteenBackgroundImageView = cardEighteenBackgroundImageView;
        this.cardEighteenDisplayableTag = cardEighteenDisplayableTag;
        this.cardEighteenEpigraphTextView = cardEighteenEpigraphTextView;
        this.cardEighteenExclusivityTextView = cardEighteenExclusivityTextView;
        this.cardEighteenExternalIcon = cardEighteenExternalIcon;
        this.cardEighteenImageView = cardEighteenImageView;
        this.cardEighteenMoreMenuImageButton = cardEighteenMoreMenuImageButton;
        this.cardEighteenPlayButton = cardEighteenPlayButton;
        this.cardEighteenPrimaryInfoTextView = cardEighteenPrimaryInfoTextView;
        this.cardEighteenProgressBar = cardEighteenProgressBar;
        this.cardEighteenReservedImageView = cardEighteenReservedImageView;
        this.cardEighteenRootLayout = cardEighteenRootLayout;
        this.cardEighteenRoundedBackgroundImageView = cardEighteenRoundedBackgroundImageView;
        this.cardEighteenRoundedImageView = cardEighteenRoundedImageView;
        this.cardEighteenSecondaryInfoTextView = cardEighteenSecondaryInfoTextView;
        this.cardEighteenSourceImageView = cardEighteenSourceImageView;
        this.cardEighteenStreamImageView = cardEighteenStreamImageView;
        this.cardEighteenTertiaryInfoTextView = cardEighteenTertiaryInfoTextView;
        this.cardEighteenTopContentContainer = cardEighteenTopContentContainer;
    }

    /**
     * For bind-built instances this returns the same object as cardEighteenRootLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a ConstraintLayout that holds every listed id. A view that has one
     * of these ids but the wrong class fails its cast with ClassCastException, not with the
     * missing-id exception.
     */
    @NonNull
    public static CardEighteenBinding bind(@NonNull View rootView) {
        // These locals are assigned only on the success path, each right after its null check, and
        // are read only by the final constructor call.
        ImageView cardEighteenBackgroundImageView;
        TextView cardEighteenDisplayableTag;
        TextView cardEighteenEpigraphTextView;
        TextView cardEighteenExclusivityTextView;
        FrameLayout cardEighteenExternalIcon;
        ImageView cardEighteenImageView;
        ImageButton cardEighteenMoreMenuImageButton;
        ImageButton cardEighteenPlayButton;
        TextView cardEighteenPrimaryInfoTextView;
        ProgressBar cardEighteenProgressBar;
        ImageView cardEighteenReservedImageView;
        ImageView cardEighteenRoundedBackgroundImageView;
        RoundedImageView cardEighteenRoundedImageView;
        TextView cardEighteenSecondaryInfoTextView;
        ImageView cardEighteenSourceImageView;
        TextView cardEighteenTertiaryInfoTextView;
        ConstraintLayout cardEighteenTopContentContainer;
        // Id of the view being looked up, reported if it is missing
        int i = R.id.cardEighteenBackgroundImageView;
        // The lookups run in a fixed order and the first null ends the chain, so only that id is
        // reported. For example, if the background image and the bottom container exist but the
        // guideline does not, i is left at cardEighteenBottomGuideline and no later id is checked.
        ImageView imageView = (ImageView) ViewBindingUtils.findChildViewById(R.id.cardEighteenBackgroundImageView, rootView);
        if (imageView != null) {
            cardEighteenBackgroundImageView = imageView;
            i = R.id.cardEighteenBottomContentContainer;
            // The bottom container, the guideline and the card view below must all exist for bind
            // to succeed, though no field of the binding refers to them.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.cardEighteenBottomContentContainer, rootView);
            if (constraintLayout != null) {
                i = R.id.cardEighteenBottomGuideline;
                Guideline guideline = (Guideline) ViewBindingUtils.findChildViewById(R.id.cardEighteenBottomGuideline, rootView);
                if (guideline != null) {
                    i = R.id.cardEighteenCardView;
                    CardView cardView = (CardView) ViewBindingUtils.findChildViewById(R.id.cardEighteenCardView, rootView);
                    if (cardView != null) {
                        i = R.id.cardEighteenDisplayableTag;
                        TextView textView = (TextView) ViewBindingUtils.findChildViewById(R.id.cardEighteenDisplayableTag, rootView);
                        if (textView != null) {
                            cardEighteenDisplayableTag = textView;
                            i = R.id.cardEighteenEpigraphTextView;
                            TextView textView2 = (TextView) ViewBindingUtils.findChildViewById(R.id.cardEighteenEpigraphTextView, rootView);
                            if (textView2 != null) {
                                cardEighteenEpigraphTextView = textView2;
                                i = R.id.cardEighteenExclusivityTextView;
                                TextView textView3 = (TextView) ViewBindingUtils.findChildViewById(R.id.cardEighteenExclusivityTextView, rootView);
                                if (textView3 != null) {
                                    cardEighteenExclusivityTextView = textView3;
                                    i = R.id.cardEighteenExternalIcon;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindingUtils.findChildViewById(R.id.cardEighteenExternalIcon, rootView);
                                    if (frameLayout != null) {
                                        cardEighteenExternalIcon = frameLayout;
                                        i = R.id.cardEighteenImageView;
                                        ImageView imageView2 = (ImageView) ViewBindingUtils.findChildViewById(R.id.cardEighteenImageView, rootView);
                                        if (imageView2 != null) {
                                            cardEighteenImageView = imageView2;
                                            i = R.id.cardEighteenMoreMenuImageButton;
                                            // Both buttons are ImageButton. The more-menu button
                                            // is checked before the play button, so when both are
                                            // missing only the menu button's id is reported.
                                            ImageButton imageButton = (ImageButton) ViewBindingUtils.findChildViewById(R.id.cardEighteenMoreMenuImageButton, rootView);
                                            if (imageButton != null) {
                                                cardEighteenMoreMenuImageButton = imageButton;
                                                i = R.id.cardEighteenPlayButton;
                                                ImageButton imageButton2 = (ImageButton) ViewBindingUtils.findChildViewById(R.id.cardEighteenPlayButton, rootView);
                                                if (imageButton2 != null) {
                                                    cardEighteenPlayButton = imageButton2;
                                                    i = R.id.cardEighteenPrimaryInfoTextView;
                                                    TextView textView4 = (TextView) ViewBindingUtils.findChildViewById(R.id.cardEighteenPrimaryInfoTextView, rootView);
                                                    if (textView4 != null) {
                                                        cardEighteenPrimaryInfoTextView = textView4;
                                                        i = R.id.cardEighteenProgressBar;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindingUtils.findChildViewById(R.id.cardEighteenProgressBar, rootView);
                                                        if (progressBar != null) {
                                                            cardEighteenProgressBar = progressBar;
                                                            i = R.id.cardEighteenReservedImageView;
                                                            ImageView imageView3 = (ImageView) ViewBindingUtils.findChildViewById(R.id.cardEighteenReservedImageView, rootView);
                                                            if (imageView3 != null) {
                                                                cardEighteenReservedImageView = imageView3;
                                                                // The root is cast here without a lookup and without
                                                                // updating i. A root that is not a ConstraintLayout
                                                                // therefore throws ClassCastException rather than
                                                                // the missing-id exception. This one object later
                                                                // fills both the rootView and cardEighteenRootLayout
                                                                // slots.
                                                                ConstraintLayout cardEighteenRootLayout2 = (ConstraintLayout) rootView;

                                                                i = R.id.cardEighteenRoundedBackgroundImageView;
                                                                ImageView imageView4 = (ImageView) ViewBindingUtils.findChildViewById(R.id.cardEighteenRoundedBackgroundImageView, rootView);
                                                                if (imageView4 != null) {
                                                                    cardEighteenRoundedBackgroundImageView = imageView4;
                                                                    i = R.id.cardEighteenRoundedImageView;
                                                                    // The layout must declare the imported
                                                                    // RoundedImageView class, or a subclass of it, under
                                                                    // this id for the cast to pass.
                                                                    RoundedImageView cardEighteenRoundedImageView2 = (RoundedImageView) ViewBindingUtils.findChildViewById(R.id.cardEighteenRoundedImageView, rootView);
                                                                    if (cardEighteenRoundedImageView2 != null) {
                                                                        cardEighteenRoundedImageView = cardEighteenRoundedImageView2;

                                                                        i = R.id.cardEighteenSecondaryInfoTextView;
                                                                        // The primary, secondary and tertiary info texts are
                                                                        // not looked up one after another. Primary comes
                                                                        // before the progress bar, and the other two come
                                                                        // after the rounded images. The order matters only
                                                                        // for which id a failure reports.
                                                                        TextView textView5 = (TextView) ViewBindingUtils.findChildViewById(R.id.cardEighteenSecondaryInfoTextView, rootView);
                                                                        if (textView5 != null) {
                                                                            cardEighteenSecondaryInfoTextView = textView5;
                                                                            i = R.id.cardEighteenSourceImageView;
                                                                            ImageView imageView5 = (ImageView) ViewBindingUtils.findChildViewById(R.id.cardEighteenSourceImageView, rootView);
                                                                            if (imageView5 != null) {
                                                                                cardEighteenSourceImageView = imageView5;
                                                                                i = R.id.cardEighteenStreamImageView;
                                                                                // Looked up as a plain View and handed to
                                                                                // LiveTextBinding.bind, which requires that view to
                                                                                // be a ConstraintLayout with a live_text child.
                                                                                View view = ViewBindingUtils.findChildViewById(R.id.cardEighteenStreamImageView, rootView);
                                                                                if (view != null) {
                                                                                    // A failure inside LiveTextBinding.bind reports
                                                                                    // live_text, not cardEighteenStreamImageView,
                                                                                    // because it throws its own exception before i moves
                                                                                    // on.
                                                                                    LiveTextBinding cardEighteenStreamImageView2 = LiveTextBinding.bind(view);
                                                                                    i = R.id.cardEighteenTertiaryInfoTextView;
                                                                                    TextView textView6 = (TextView) ViewBindingUtils.findChildViewById(R.id.cardEighteenTertiaryInfoTextView, rootView);
                                                                                    if (textView6 != null) {
                                                                                        cardEighteenTertiaryInfoTextView = textView6;
                                                                                        i = R.id.cardEighteenTopContentContainer;
                                                                                        // The top container is the last lookup, and the
                                                                                        // binding is built only once it too is found.
                                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.cardEighteenTopContentContainer, rootView);
                                                                                        if (constraintLayout2 != null) {
                                                                                            cardEighteenTopContentContainer = constraintLayout2;
                                                                                            // cardEighteenRootLayout2 is passed twice, first as
                                                                                            // rootView and again as cardEighteenRootLayout. The
                                                                                            // argument order must match the constructor's
                                                                                            // parameters exactly: several neighbours share a
                                                                                            // type, so a swap would still compile.
                                                                                            return new CardEighteenBinding(cardEighteenRootLayout2, cardEighteenBackgroundImageView, cardEighteenDisplayableTag, cardEighteenEpigraphTextView, cardEighteenExclusivityTextView, cardEighteenExternalIcon, cardEighteenImageView, cardEighteenMoreMenuImageButton, cardEighteenPlayButton, cardEighteenPrimaryInfoTextView, cardEighteenProgressBar, cardEighteenReservedImageView, cardEighteenRootLayout2, cardEighteenRoundedBackgroundImageView, cardEighteenRoundedImageView, cardEighteenSecondaryInfoTextView, cardEighteenSourceImageView, cardEighteenStreamImageView2, cardEighteenTertiaryInfoTextView, cardEighteenTopContentContainer);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with i holding that view's id.
        // getResourceName gives the package:type/entry form, so a missing play button yields a
        // message ending in id/cardEighteenPlayButton.
        String missingId = rootView.getResources().getResourceName(i);
        // Callers get this exception carrying the resource name, never a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
