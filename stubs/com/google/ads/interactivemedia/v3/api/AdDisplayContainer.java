// Stand-in for the Google IMA SDK's AdDisplayContainer: where ads and their companions are shown.
package com.google.ads.interactivemedia.v3.api;

import java.util.Collection;

public interface AdDisplayContainer {
    void setCompanionSlots(Collection<CompanionAdSlot> companionSlots);
}
