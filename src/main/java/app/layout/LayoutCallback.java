/*
 * Callback that receives an analyzed layout with the package and screen names passed alongside it.
 */
package app.layout;

import analysis.AnalyzedLayout;

public interface LayoutCallback {
    void onLayoutAnalyzed(AnalyzedLayout layout, String packageName, String screenName);
}
