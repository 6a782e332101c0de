package visibility;

import sx.BaseVisibility;
import sx.ProtectedVisibility;

/**
 * compareWith is not overridden, so comparisons use BaseVisibility's rule.
 */
public final class ProtectedStaticVisibility extends BaseVisibility {
    public static final ProtectedStaticVisibility PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);

    public ProtectedStaticVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override // sx.BaseVisibility
    public final String getDisplayName() {
        return "protected/*protected static*/";
    }

    @Override // sx.BaseVisibility
    public final BaseVisibility normalize() {
        // Normalizes to protected, so the static distinction is not kept.
        return ProtectedVisibility.INSTANCE;
    }
}
