/*
 * Public interface that adds no members of its own to MediaController.Listener.
 */
package androidx.media3.session;

public interface t_2 extends MediaController.Listener {}
