/*
 * Keeps a mutable, ordered list of friendly ad obstructions that callers add to or remove from
 * either as obstruction objects or by their views. A bare view is wrapped with purpose OTHER
 * before it is stored. Views can be read back as a fresh list, while getFriendlyAdObstructions
 * hands out the stored list itself.
 */
package com.jwplayer.api;

import android.view.View;

import com.jwplayer.pub.api.FriendlyAdObstruction;
import com.jwplayer.pub.api.FriendlyAdObstructions;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class FriendlyAdObstructionList implements FriendlyAdObstructions {
    private List<FriendlyAdObstruction> obstructions;

    public FriendlyAdObstructionList() {
        this.obstructions = new ArrayList<>();
    }

    @Override
    public final void add(View view) {
        this.obstructions.add(new FriendlyAdObstruction(view, FriendlyAdObstruction.Purpose.OTHER, null));
    }

    @Override
    public final void remove(View view) {
        // Only the first obstruction whose view equals the given one is removed, so a view added
        // twice keeps its second entry, and an unknown view changes nothing.
        FriendlyAdObstruction obstructionFound = null;
        for (FriendlyAdObstruction obstruction :
                this.obstructions) {
            if (obstruction.getView().equals(view)) {
                obstructionFound = obstruction;
                break;
            }
        }

        if (obstructionFound != null) {
            this.obstructions.remove(obstructionFound);
        }
    }

    @Override
    public final void add(@NonNull FriendlyAdObstruction obstruction) {
        this.obstructions.add(obstruction);
    }

    @Override
    public final void remove(@NonNull FriendlyAdObstruction obstruction) {
        this.obstructions.remove(obstruction);
    }

    @Override
    public final List<FriendlyAdObstruction> getFriendlyAdObstructions() {
        // Returns the live backing list, so changes made through it alter this object.
        return this.obstructions;
    }

    @Override
    public final List<View> getList() {
        // Built anew on each call in list order, so edits to it do not touch the stored
        // obstructions.
        List<View> views = new ArrayList<>();
        for (FriendlyAdObstruction obstruction :
                obstructions) {
            views.add(obstruction.getView());
        }
        return views;
    }

    @Override
    public final void removeAll() {
        this.obstructions.clear();
    }
}
