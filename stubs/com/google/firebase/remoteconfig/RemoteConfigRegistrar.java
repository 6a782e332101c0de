// Stand-in for firebase-config's RemoteConfigRegistrar: registers the Remote Config component with Firebase's component runtime.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {
    /** Builds the component from the app's container. */
    public static RemoteConfigComponent a(ComponentContainer container) {
        return new RemoteConfigComponent(container.get(Context.class));
    }

    @Override
    public List<Component<?>> getComponents() {
        // Only Context is required here. The library's registrar also depends on the Firebase app,
        // installations and the A/B testing component.
        return Collections.singletonList(Component.builder(RemoteConfigComponent.class)
                .name("fire-rc")
                .add(Dependency.required(Context.class))
                .factory(RemoteConfigRegistrar::a)
                .build());
    }
}
