// JW Player SDK stand-in (SDK not served): a value the center controls view shows.
package com.jwplayer.ui.b;

public class a_2 {
}
