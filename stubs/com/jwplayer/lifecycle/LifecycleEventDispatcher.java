// JW Player SDK stand-in (SDK not served): hands the host lifecycle events to the player parts that registered for them.
package com.jwplayer.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LifecycleEventDispatcher implements LifecycleEventObserver {
    private final Map<String, Set<Object>> observers = new HashMap<>();

    public LifecycleEventDispatcher(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /** Registers an observer for one event; the event may be any of the lifecycle enums (matched by name). */
    public void addObserver(Enum<?> event, Object observer) {
        Set<Object> set = observers.get(event.name());
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            observers.put(event.name(), set);
        }
        set.add(observer);
    }

    public void removeObserver(Enum<?> event, Object observer) {
        Set<Object> set = observers.get(event.name());
        if (set != null) {
            set.remove(observer);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Set<Object> set = observers.get(event.name());
        if (set == null) {
            return;
        }
        for (Object observer : set) {
            notify(event, observer);
        }
    }

    private static void notify(Lifecycle.Event event, Object o) {
        switch (event) {
            case ON_CREATE:
                if (o instanceof LifecycleObserver) ((LifecycleObserver) o).onCreate();
                break;
            case ON_START:
                if (o instanceof StopObserver) ((StopObserver) o).resumeRequests();
                break;
            case ON_RESUME:
                if (o instanceof e_2) ((e_2) o).a();
                if (o instanceof LifecycleResumeObserver) ((LifecycleResumeObserver) o).onResume();
                else if (o instanceof OnResumeObserver) ((OnResumeObserver) o).onResume();
                else if (o instanceof LifecycleObserver) ((LifecycleObserver) o).onResume();
                break;
            case ON_PAUSE:
                if (o instanceof f_2) ((f_2) o).b();
                if (o instanceof LifecyclePauseObserver) ((LifecyclePauseObserver) o).onPause();
                else if (o instanceof OnPauseObserver) ((OnPauseObserver) o).onPause();
                else if (o instanceof LifecycleObserver) ((LifecycleObserver) o).onPause();
                break;
            case ON_STOP:
                if (o instanceof h_2) ((h_2) o).d();
                if (o instanceof StopObserver) ((StopObserver) o).stopRequests();
                else if (o instanceof LifecycleObserver) ((LifecycleObserver) o).onStop();
                break;
            case ON_DESTROY:
                if (o instanceof d_2) ((d_2) o).b_();
                if (o instanceof DestroyObserver) ((DestroyObserver) o).onDestroy();
                else if (o instanceof OnDestroyObserver) ((OnDestroyObserver) o).onDestroy();
                else if (o instanceof LifecycleObserver) {
                    ((LifecycleObserver) o).onDestroy();
                    ((LifecycleObserver) o).destroy();
                }
                break;
            default:
                break;
        }
    }
}
