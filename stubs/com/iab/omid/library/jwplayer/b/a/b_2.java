// Open Measurement SDK stand-in (JW Player's bundled copy, not served): the media event publisher of a session.
package com.iab.omid.library.jwplayer.b.a;

import com.iab.omid.library.jwplayer.b.m_2;
import com.iab.omid.library.jwplayer.c.e_2;
import com.iab.omid.library.jwplayer.c.f_2;
import com.iab.omid.library.jwplayer.e.c_2;

import org.json.JSONObject;

public class b_2 {
    public final m_2 a;

    public b_2(m_2 session) {
        this.a = session;
    }

    /** Reports that the ad was skipped. */
    public void a() {
        c_2.a(a);
        e_2.a().a(a.d.a.get(), "skipped", (JSONObject) null);
    }

    /** Reports the player volume (0 to 1) together with the device volume. */
    public void a(float volume) {
        if (volume < 0f || volume > 1f) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        c_2.a(a);
        JSONObject media = new JSONObject();
        com.iab.omid.library.jwplayer.e.b_2.a(media, "mediaPlayerVolume", volume);
        com.iab.omid.library.jwplayer.e.b_2.a(media, "deviceVolume", f_2.a().a);
        e_2.a().a(a.d.a.get(), "volumeChange", media);
    }
}
