/*
 * Extension helpers for Android views: fade and slide animations that end by setting visibility, a
 * touch delegate that enlarges a view's tap area inside its parent, and setters for size, margins,
 * padding and visibility. Both margin setters go through applyMargins, which converts dp to pixels
 * when asked and changes only the sides passed as non-null.
 */
package app.ui3

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import com.videotron.clubillico.R

/**
 * The view is made visible with alpha at 0, so the fade is visible even after a fadeOut left it
 * GONE. Translation returns to 0, undoing a fadeOut offset.
 */
fun View.fadeIn(onEnd: (()->Unit)? = null) {
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .translationY(0f)
        .alpha(1f)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.VISIBLE
                onEnd?.invoke()
            }
        })
}

/**
 * translationY is the final offset in pixels; the view becomes GONE only when the animation ends,
 * and onEnd runs after that.
 */
fun View.fadeOut(translationY: Float, onEnd: (()->Unit)? = null) {
    animate()
        .translationY(translationY)
        .alpha(0f)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = View.GONE
                onEnd?.invoke()
            }
        })
}

fun View.slideOutTop(onEnd: (() -> Unit)? = null) {
    // Offsets by minus the view's own height, so it moves up by exactly its size while fading.
    fadeOut(-height.toFloat(), onEnd)
}

fun View.resetMargins() {
    this.setMarginsDp(0, 0, 0, 0)
}

fun Int.dpToPx(context: Context): Int {
    // The float result is truncated by toInt, e.g. 10 dp at density 2.625 gives 26.25 and so 26
    // px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}

fun View.expandHitArea(hitPadding: Int? = null) {
    val extraHitSpace =
        hitPadding ?: context.resources
            .getDimension(R.dimen.spacing)
            .toInt()

    // hitPadding is in pixels, like the dimension fallback. The parent must be a View or the cast
    // throws. The delegate is built in a posted runnable so that the hit rect reflects laid-out
    // bounds.
    val parentView = parent as View
    parentView.post {
        buildTouchDelegate(
            this,
            extraHitSpace,
            parentView
        )
    }
}

private fun buildTouchDelegate(
    delegateView: View,
    extraSpace: Int,
    parent: View
) {
    val rect = Rect()
    delegateView.getHitRect(rect)
    rect.apply {
        top -= extraSpace
        left -= extraSpace
        bottom += extraSpace
        right += extraSpace
    }
    // The hit rect, in parent coordinates, grows on every side: a 40 px tall view with 16 px extra
    // gets a 72 px tall area. A parent holds one touch delegate, so a later call on a sibling
    // replaces this one.
    parent.touchDelegate = TouchDelegate(rect, delegateView)
}

fun View.setHeightDp(height: Int) {
    this.layoutParams.height = height.dpToPx(context)
}

fun View.setWrapContentHeight() {
    this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
}

fun View.setVerticalMargins(marginDp: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        val currentTop: Int = it.topMargin
        val currentBottom: Int = it.bottomMargin
        // Current margins are already in pixels
        val marginPx = marginDp.dpToPx(context)
        // Sets the left and right margins to marginDp in pixels, while top and bottom are passed
        // back unchanged.
        this.setMarginsPx(leftMarginPx = marginPx, topMarginPx = currentTop, rightMarginPx = marginPx, bottomMarginPx = currentBottom)
    }
}

private fun View.applyMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    isDp: Boolean = false
) {
    // Views whose layout params carry no margins are left unchanged, and no layout is requested.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        (layoutParams as ViewGroup.MarginLayoutParams).apply {
            left?.let { leftMargin = if (isDp) it.dpToPx(context) else it }
            top?.let { topMargin = if (isDp) it.dpToPx(context) else it }
            right?.let { rightMargin = if (isDp) it.dpToPx(context) else it }
            bottom?.let { bottomMargin = if (isDp) it.dpToPx(context) else it }
        }
        requestLayout()
    }
}

fun View.setMarginsDp(leftMarginDp: Int? = null, topMarginDp: Int? = null, rightMarginDp: Int? = null, bottomMarginDp: Int? = null) {
    applyMargins(leftMarginDp, topMarginDp, rightMarginDp, bottomMarginDp, isDp = true)
}

fun View.setMarginsPx(leftMarginPx: Int? = null, topMarginPx: Int? = null, rightMarginPx: Int? = null, bottomMarginPx: Int? = null) {
    applyMargins(leftMarginPx, topMarginPx, rightMarginPx, bottomMarginPx, isDp = false)
}

fun View.setVerticalPadding(paddingVal: Int) {
    setPadding(paddingLeft, paddingVal, paddingEnd, paddingVal)
}

fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setMatchParentWidth() {
    layoutParams.run {
        width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}

fun View.setWrapContentWidth() {
    layoutParams.run {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
