/*
 * Six plain constants with no fields or behavior of their own.
 */
package com.longtailvideo.jwplayer.j.a;

public enum c_2
{
    SETUP,
    CASTING,
    ADS,
    DRM,
    RECOMMENDATIONS,
    IMA_DAI;
}
