// JW Player SDK stand-in (SDK not served): the provider holder the web bridge is handed.
package com.jwplayer.b.b;

public class b_2 extends a_2 {
}
