/*
 * Holds the views of a story web page screen under a ConstraintLayout root. These are back, host
 * and menu ImageButtons, a WebView, a ProgressBar, a FrameLayout footer and a TextView source
 * button. The constructor is private, so bind is the only way to build an instance, and each field
 * bind sets has passed require's null check.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import util.ViewBindingUtils;

/**
 * The views of fragment_story_webview: the story's web view, its buttons, progress bar and source footer.
 */
public final class StoryWebviewBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final ImageButton backButton;
    public final ImageButton hostButton;
    public final ImageButton menuButton;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final FrameLayout footer;
    public final TextView sourceButton;

    private StoryWebviewBinding(ConstraintLayout rootView, ImageButton backButton, ImageButton hostButton,
            ImageButton menuButton, WebView webView, ProgressBar progressBar, FrameLayout footer, TextView sourceButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.hostButton = hostButton;
        this.menuButton = menuButton;
        this.webView = webView;
        this.progressBar = progressBar;
        this.footer = footer;
        this.sourceButton = sourceButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    public static StoryWebviewBinding bind(View view) {
        // Java evaluates arguments left to right, so the root cast runs first and the require
        // calls follow in field order. A root that is not a ConstraintLayout therefore throws
        // ClassCastException before any lookup. If two views are missing, the message names the
        // one listed first here.
        return new StoryWebviewBinding((ConstraintLayout) view,
                (ImageButton) require(view, com.videotron.clubillico.R.id.storyBackButton),
                (ImageButton) require(view, com.videotron.clubillico.R.id.storyHostButton),
                (ImageButton) require(view, com.videotron.clubillico.R.id.storyMenuButton),
                (WebView) require(view, com.videotron.clubillico.R.id.storyWebView),
                (ProgressBar) require(view, com.videotron.clubillico.R.id.storyProgressBar),
                (FrameLayout) require(view, com.videotron.clubillico.R.id.storyFooter),
                (TextView) require(view, com.videotron.clubillico.R.id.storySourceButton));
    }

    /**
     * Throws at the first id it cannot find instead of returning null, so bind never reaches the
     * constructor with a missing view. The message carries the resource name taken from the root's
     * Resources.
     */
    private static View require(View root, int id) {
        View child = ViewBindingUtils.findChildViewById(id, root);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return child;
    }
}
