// Stand-in for media3 DvbParser's private page composition: the type of a DVB subtitle service's page field.
package androidx.media3.common;

public final class x0_2 {
}
