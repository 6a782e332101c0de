// media3-ui stand-in (the library keeps this class private): the playback speed list of a control view's settings window.
package androidx.media3.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class o_2 extends RecyclerView.Adapter {
    /** The speeds listed, by row. */
    public float[] r;
    /** The row of the speed in use. */
    public int s;
    /** The control view whose speed the list sets. */
    public x_2 t;
}
