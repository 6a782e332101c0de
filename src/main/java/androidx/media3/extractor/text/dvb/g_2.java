/*
 * Holds the state of one subtitle page, keyed by a page id and an ancillary page id, in five
 * SparseArrays.
 */
package androidx.media3.extractor.text.dvb;

import android.util.SparseArray;

import androidx.media3.common.x0_2;

public final class g_2 {
    public final SparseArray g;
    public final int b;
    public final SparseArray d;
    public b_2 h;
    public final SparseArray f;
    public x0_2 i;
    public final SparseArray e;
    public final int a;
    public final SparseArray c;

    /**
     * Only the two ids and the five empty arrays are set here; h and i start null.
     */
    public g_2(int pageId, int ancillaryPageId) {
        this.a = pageId;
        this.b = ancillaryPageId;
        this.c = new SparseArray();
        this.d = new SparseArray();
        this.e = new SparseArray();
        this.f = new SparseArray();
        this.g = new SparseArray();
    }
}
