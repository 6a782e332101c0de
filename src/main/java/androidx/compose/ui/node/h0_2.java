/*
 * Orders values of many unrelated kinds, from layout nodes and byte arrays to subtitle cues, track
 * entries and files. compare casts both arguments to the type its branch expects, so mixing types
 * throws ClassCastException. Several branches sort descending by passing the second argument
 * first.
 */
package androidx.compose.ui.node;

import androidx.media3.exoplayer.dash.manifest.Representation;

import com.brightcove.player.dash.DashUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

/**
 * Comparator whose ordering is selected by the index passed at construction.
 */
public final class h0_2 implements Comparator {
    /**
     * There is no case 3: index 3, like any index above 11, uses the default branch, which sorts
     * files by name in descending order.
     */
    public final int a;

    public h0_2(int i) {
        this.a = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int result;
        int i;
        switch (this.a) {
            case 0:
                return LayoutNode.m((LayoutNode) obj, (LayoutNode) obj2);
            case 1:
                return androidx.compose.ui.text.android.t_2.a((kotlin.Pair) obj, (kotlin.Pair) obj2);
            case 2:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter arrays sort first; equal lengths compare the first differing byte as a
                // signed value, so {1, 5} versus {1, 3} gives 2 and a byte of -128 sorts before 0.
                if (bArr.length != bArr2.length) {
                    i = bArr.length - bArr2.length;
                } else {
                    i = 0;
                    for (int i2 = 0; i2 < bArr.length; i2++) {
                        byte b = bArr[i2];
                        byte b2 = bArr2[i2];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                }
                return i;
            case 4:
                // Arguments swapped: larger b values sort first.
                return Integer.compare(((androidx.media3.extractor.text.cea.d_2) obj2).b, ((androidx.media3.extractor.text.cea.d_2) obj).b);
            case 5:
                return Integer.compare(((androidx.media3.extractor.text.webvtt.f_2) obj).a.b, ((androidx.media3.extractor.text.webvtt.f_2) obj2).a.b);
            case 6:
                return Long.compare(((androidx.media3.extractor.text.webvtt.WebvttCueInfo) obj).startTimeUs, ((androidx.media3.extractor.text.webvtt.WebvttCueInfo) obj2).startTimeUs);
            case 7:
                androidx.media3.ui.r0_2 first = (androidx.media3.ui.r0_2) obj;
                androidx.media3.ui.r0_2 second = (androidx.media3.ui.r0_2) obj2;
                // Descending by b, then ascending by c, then ascending by d.
                result = Integer.compare(second.b, first.b);
                if (result == 0) {
                    result = first.c.compareTo(second.c);
                    if (result == 0) {
                        result = first.d.compareTo(second.d);
                    }
                }
                return result;
            case 8:
                androidx.media3.ui.r0_2 left = (androidx.media3.ui.r0_2) obj;
                androidx.media3.ui.r0_2 right = (androidx.media3.ui.r0_2) obj2;
                // Every step compares right against left, so all three keys a, c and d sort
                // descending.
                result = Integer.compare(right.a, left.a);
                if (result == 0) {
                    result = right.c.compareTo(left.c);
                    if (result == 0) {
                        result = right.d.compareTo(left.d);
                    }
                }
                return result;
            case 9:
                return DashUtil.a((Representation) obj, (Representation) obj2);
            case 10:
                return ((lc.z_2) ((lc.y0_2) obj)).a.compareTo(((lc.z_2) ((lc.y0_2) obj2)).a);
            case 11:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = nc.a_2.d;
                // Only the first nc.a_2.e characters of each name count, so names sharing that
                // prefix compare equal; a shorter name makes substring throw
                // StringIndexOutOfBoundsException.
                return file.getName().substring(0, nc.a_2.e).compareTo(file2.getName().substring(0, nc.a_2.e));
            default:
                return ((File) obj2).getName().compareTo(((File) obj).getName());
        }
    }
}
