// JW Player SDK stand-in (SDK not served): ad controls state used by picture-in-picture.
package com.jwplayer.ui.ads;

import pip.PipCheck;

public class v_2 extends com.jwplayer.ui.c.c_2 {
    /** Whether the picture-in-picture button shows on ads. */
    public boolean b;
    /** Action of the picture-in-picture button; null hides it. */
    public PipCheck g;
}
