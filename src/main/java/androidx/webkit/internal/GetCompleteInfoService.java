/*
 * Works from one Context in three roles. The tf.a_2 getters return player labels from string
 * resources. openWindow opens external links as browsable intents. x builds a v_2 whose mode comes
 * from the variant. A static helper also instantiates a GlideModule by class name through
 * reflection. Only the two final fields are kept, so every lookup reads resources afresh.
 */
package androidx.webkit.internal;

import a8.a0_2;
import a8.b0_2;
import a8.g0_2;
import a8.v_2;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jwplayer.pub.api.events.listeners.ExternalLinkHandler;
import com.videotron.clubillico.R;

import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.Locale;

public final class GetCompleteInfoService implements b0_2, ExternalLinkHandler, tf.a_2 {

    /**
     * Fixed at construction; only x reads it.
     */
    public final int variant;
    public final Context context;

    public GetCompleteInfoService(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    /**
     * Resolves the class by name and calls its declared no-argument constructor. A missing class
     * becomes IllegalArgumentException. A wrong type or any reflective failure becomes
     * RuntimeException.
     */
    public static com.bumptech.glide.module.GlideModule loadGlideModule(String str) {
        Class<?> cls;
        try {
            cls = Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object instance = null;
        try {
            instance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            if (instance instanceof com.bumptech.glide.module.GlideModule) {
                return (com.bumptech.glide.module.GlideModule) instance;
            }
            // Not caught by the clauses below, which handle only reflective exceptions.
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
        } catch (InstantiationException e2) {
            throwGlideModuleError(cls, e2);
            // throwGlideModuleError always throws, so this line only ends the branch for the
            // compiler.
            throw null;
        } catch (IllegalAccessException e3) {
            throwGlideModuleError(cls, e3);
            throw null;
        } catch (NoSuchMethodException e4) {
            throwGlideModuleError(cls, e4);
            throw null;
        } catch (InvocationTargetException e5) {
            throwGlideModuleError(cls, e5);
            throw null;
        }
    }

    /**
     * Always throws, naming the class in the message and keeping the original cause.
     */
    public static void throwGlideModuleError(Class<?> cls, ReflectiveOperationException reflectiveOperationException) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, reflectiveOperationException);
    }

    @Override // tf.a_2
    public final String a() {
        // Each label getter resolves its string on every call against the context's current
        // configuration.
        return this.context.getString(R.string.jwplayer_next_up);
    }

    @Override // tf.a_2
    public final String b() {
        return this.context.getString(R.string.jwplayer_next_up_countdown);
    }

    @Override // tf.a_2
    public final String c() {
        return this.context.getString(R.string.jwplayer_auto);
    }

    @Override // tf.a_2
    public final String d() {
        return this.context.getString(R.string.jwplayer_off);
    }

    @Override // tf.a_2
    public final String e() {
        return this.context.getString(R.string.jwplayer_unknown_cc);
    }

    @Override // tf.a_2
    public final String f() {
        return this.context.getString(R.string.jwplayer_unknown_audiotrack);
    }

    @Override // tf.a_2
    public final String g() {
        return this.context.getString(R.string.jwplayer_elapsed);
    }

    @Override // tf.a_2
    public final String h() {
        return this.context.getString(R.string.jwplayer_remaining);
    }

    @Override // tf.a_2
    public final String i() {
        return this.context.getString(R.string.jwplayer_hours);
    }

    @Override // tf.a_2
    public final String j() {
        return this.context.getString(R.string.jwplayer_seconds);
    }

    @Override // tf.a_2
    public final String k() {
        return this.context.getString(R.string.jwplayer_minute);
    }

    @Override // tf.a_2
    public final String l() {
        return this.context.getString(R.string.jwplayer_minutes);
    }

    @Override // tf.a_2
    public final String m() {
        return this.context.getString(R.string.jwplayer_second);
    }

    @Override // tf.a_2
    public final String n() {
        return this.context.getString(R.string.jwplayer_hour);
    }

    @Override // tf.a_2
    public final String o() {
        // Returns a BCP 47 tag such as "fr-CA" from the default Locale, not from the context's
        // resources.
        return Locale.getDefault().toLanguageTag();
    }

    @Override // com.jwplayer.pub.api.events.listeners.ExternalLinkHandler
    public final void openWindow(String str) {
        try {
            // With flags 0, an "intent:" string is parsed into its parts; a plain link such as an
            // https URL becomes an ACTION_VIEW intent with that data.
            Intent uri = Intent.parseUri(str, 0);
            // Adding BROWSABLE and clearing the component and selector keep the link from naming a
            // target component; only activities that accept browsable intents can receive it.
            uri.addCategory("android.intent.category.BROWSABLE");
            uri.setComponent(null);
            uri.setSelector(null);
            // ActivityNotFoundException is not caught here and reaches the caller when no app
            // handles the link.
            this.context.startActivity(uri);
        } catch (URISyntaxException e) {
            // A malformed URI is only logged; nothing opens and no exception reaches the caller.
            Log.e("JWPlayerSDK", "Invalid URI: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override // tf.a_2
    public final String p() {
        return this.context.getString(R.string.jwplayer_advertising_ad_x_of_y);
    }

    @Override // tf.a_2
    public final String q() {
        return this.context.getString(R.string.jwplayer_advertising_remaining_time);
    }

    @Override // tf.a_2
    public final String r() {
        return this.context.getString(R.string.jwplayer_advertising_loading_ad);
    }

    @Override // tf.a_2
    public final String s() {
        return this.context.getString(R.string.jwplayer_advertising_ad_default);
    }

    @Override // tf.a_2
    public final String t() {
        return this.context.getString(R.string.jwplayer_advertising_skip_message);
    }

    @Override // tf.a_2
    public final String u() {
        return this.context.getString(R.string.jwplayer_advertising_skip_text);
    }

    @Override // a8.b0_2
    public final a0_2 x(g0_2 factory) {
        // Ignores factory; e.g. variant 3 gives new v_2(context, 1), while variants 0, 1 and 4 all
        // fall to mode 2.
        switch (this.variant) {
            case 2:
                return new v_2(this.context, 0);
            case 3:
                return new v_2(this.context, 1);
            default:
                return new v_2(this.context, 2);
        }
    }
}
