// JW Player SDK stand-in (SDK not served): the list of friendly ad obstructions of a player.
package com.jwplayer.pub.api;

import android.view.View;

import java.util.List;

public interface FriendlyAdObstructions {
    void add(View view);

    void remove(View view);

    void add(FriendlyAdObstruction obstruction);

    void remove(FriendlyAdObstruction obstruction);

    List<FriendlyAdObstruction> getFriendlyAdObstructions();

    List<View> getList();

    void removeAll();
}
