// Stand-in for Google Mobile Ads' AdSize: the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * A banner that takes the width of its container and the height of its content.
     */
    public static final AdSize FLUID = new AdSize("fluid");

    private final String name;

    public AdSize(int width, int height) {
        this(width + "x" + height);
    }

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
