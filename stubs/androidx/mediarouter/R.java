// Stand-in for androidx.mediarouter's R: the MediaRouteButton styleable, whose attributes the app's resources declare.
package androidx.mediarouter;

public final class R {
    private R() {
    }

    public static final class styleable {
        /** android:minWidth, android:minHeight, then the remote indicator drawable (index 2). */
        public static final int[] MediaRouteButton = {
                android.R.attr.minWidth,
                android.R.attr.minHeight,
                appAttr("externalRouteEnabledDrawable"),
        };

        private styleable() {
        }

        /** The id the app's resource table gives an attribute it declares, or 0 when it declares none. */
        private static int appAttr(String name) {
            try {
                return Class.forName("com.videotron.clubillico.R$attr").getField(name).getInt(null);
            } catch (ReflectiveOperationException e) {
                return 0;
            }
        }
    }
}
