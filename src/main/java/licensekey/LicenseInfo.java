/*
 * An immutable holder for the licence edition reported for the player key.
 */
package licensekey;

import com.longtailvideo.jwplayer.j.a.a_2;

/**
 * The licence edition that the web player reported for the player's key.
 */
public final class LicenseInfo {
    public final a_2 edition;

    public LicenseInfo(a_2 edition) {
        this.edition = edition;
    }
}
