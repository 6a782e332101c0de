// JW Player SDK stand-in (SDK not served): base of the control group models.
package com.jwplayer.ui.c;

public class c_2 {
}
