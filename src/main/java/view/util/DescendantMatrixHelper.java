/*
 * Builds the matrix mapping a view's coordinates into a given ancestor's. It recurses up to the
 * level below the ancestor first, then pre-applies each parent's negated scroll, the view's
 * left/top offset and any non-identity transform, so inner transforms apply before outer ones.
 */
package view.util;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public abstract class DescendantMatrixHelper {
    public static final ThreadLocal tempMatrices = new ThreadLocal<>();
    public static final ThreadLocal tempPoints = new ThreadLocal<>();

    public static void computeMatrixToAncestor(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            View view2 = (View) parent;
            computeMatrixToAncestor(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
