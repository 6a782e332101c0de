// Stand-in for play-services-cast-framework's CastStateListener: told of each change of the Cast state.
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
