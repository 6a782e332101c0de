// Stand-in for the Google IMA SDK's CompanionAdSlot: a place for a companion ad.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public interface CompanionAdSlot {
    void setContainer(ViewGroup container);

    void setSize(int width, int height);

    ViewGroup getContainer();

    boolean isFilled();
}
