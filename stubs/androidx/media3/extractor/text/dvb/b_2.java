// Stand-in for media3 DvbParser's private display definition: the type of a DVB subtitle service's display field.
package androidx.media3.extractor.text.dvb;

public final class b_2 {
}
