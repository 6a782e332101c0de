// Stand-in for the Brightcove player SDK's OfflineCallback: the answer to an offline catalog request.
package com.brightcove.player.edge;

public interface OfflineCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
