// Stand-in for play-services-cast-framework's CastContext: reads the app's OptionsProvider from the manifest; no Cast device is ever found.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class CastContext {
    static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";
    private static CastContext sharedInstance;

    private final Context context;
    private final CastOptions castOptions;
    private final SessionManager sessionManager = new SessionManager();
    private final List<CastStateListener> castStateListeners = new ArrayList<>();

    private CastContext(Context context, CastOptions castOptions) {
        this.context = context;
        this.castOptions = castOptions;
    }

    /** The shared context, or null before one was made. */
    public static CastContext getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Unlike the framework, which requires the main thread here, this synchronized version runs on
     * any thread, which is how the Executor overload can call it on its executor.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context appContext = context.getApplicationContext();
            sharedInstance = new CastContext(appContext, loadOptions(appContext));
        }
        return sharedInstance;
    }

    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        return Tasks.call(executor, () -> getSharedInstance(context));
    }

    private static CastOptions loadOptions(Context context) {
        String providerName = null;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                providerName = metaData.getString(OPTIONS_PROVIDER_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("Failed to read the application meta-data", e);
        }
        if (providerName == null) {
            throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be"
                    + " provided as a metadata in the AndroidManifest.xml with key " + OPTIONS_PROVIDER_KEY + ".");
        }
        try {
            OptionsProvider provider = (OptionsProvider) Class.forName(providerName).getDeclaredConstructor().newInstance();
            return provider.getCastOptions(context);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** The route selector for the receiver application of the options. */
    MediaRouteSelector getMergedSelector() {
        ArrayList<String> categories = new ArrayList<>();
        categories.add(CastMediaControlIntent.categoryForCast(castOptions.getReceiverApplicationId()));
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("controlCategories", categories);
        return new MediaRouteSelector(categories, bundle);
    }

    public int getCastState() {
        CastSession session = sessionManager.getCurrentCastSession();
        if (session != null && session.isConnected()) {
            return CastState.CONNECTED;
        }
        if (session != null && session.isConnecting()) {
            return CastState.CONNECTING;
        }
        // With no session, any MediaRouter route whose extras carry a CastDevice makes the state
        // NOT_CONNECTED; this stub runs no Cast discovery, so it never adds such a route itself.
        for (MediaRouter.RouteInfo route : MediaRouter.getInstance(context).getRoutes()) {
            if (CastDevice.getFromBundle(route.getExtras()) != null) {
                return CastState.NOT_CONNECTED;
            }
        }
        return CastState.NO_DEVICES_AVAILABLE;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("CastStateListener can't be null");
        }
        // Listeners are only stored and never called here, whereas the framework notifies them
        // when the Cast state changes.
        castStateListeners.add(listener);
    }
}
