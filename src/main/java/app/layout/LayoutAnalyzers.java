package app.layout;

import androidx.constraintlayout.core.widgets.analyzer.q_2;

public abstract class LayoutAnalyzers {
    /**
     * Created once at class load; every caller shares this same instance.
     */
    public static final q_2 analyzer = new q_2();
}
