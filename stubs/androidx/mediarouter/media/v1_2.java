// Stand-in for androidx.mediarouter's RemotePlaybackClient action callback (its minified form): each result does nothing unless overridden.
package androidx.mediarouter.media;

public abstract class v1_2 {
    public void Q() {
    }

    public void i0() {
    }
}
