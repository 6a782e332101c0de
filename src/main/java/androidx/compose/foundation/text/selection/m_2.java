/*
 * Bundles many single-method callbacks into one object whose only state is the final index a, and
 * each method forwards its arguments to a static helper elsewhere. Methods that switch on a pick
 * among alternative helpers, and the others ignore it. Apart from the id.c_2 singleton created in
 * k, nothing here is stored or mutated.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.text.input.v0_2;
import androidx.compose.ui.text.input.w0_2;
import androidx.media3.common.g1_2;
import androidx.media3.common.k1_2;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.exoplayer.source.chunk.ChunkExtractor;
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.extractor.o0_2;

import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.analytics.IAnalyticsErrorListener;
import com.brightcove.player.analytics.InteractivityAnalyticsRequest;
import com.brightcove.player.data.Optional;
import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;

/**
 * Implements many callback interfaces; the behaviour of each call is selected by the index passed at construction.
 */
public final class m_2 implements n_2, v1.h_2, androidx.compose.ui.text.h0_2, w0_2, androidx.media3.common.w0_2,
        androidx.media3.datasource.cache.m_2, androidx.media3.common.util.u_2, androidx.media3.common.util.h_2,
        DrmSessionManager.DrmSessionReference, BitmapFactoryImageDecoder.BitmapDecoder, ChunkExtractor.Factory,
        androidx.media3.extractor.p_2, androidx.media3.extractor.metadata.id3.h_2, n6.c_2.c_3,
        BandwidthMeter.EventListener, IAnalyticsErrorListener, uu.o_2, com.google.firebase.components.g_2 {
    /**
     * Set once; the switches below give their own branches to 0 to 6, 8, 9, 15, 16, 21, 23 and 28,
     * and every other value takes each switch's default branch.
     */
    public final int a;

    public m_2(int i) {
        this.a = i;
    }

    @Override
    public double m(double d) {
        // Index 5 and 6 select v1.e_2.a and v1.e_2.b; any other index, including those used by
        // other interfaces, falls back to v1.p_2.p.
        switch (this.a) {
            case 5:
                return v1.e_2.a(d);
            case 6:
                return v1.e_2.b(d);
            default:
                return v1.p_2.p(d);
        }
    }

    // Matches the frame ids "COMM" and "MLLT", or their three-letter forms when the major version is 2.
    @Override
    public boolean c(int i, int i2, int i3, int i4, int i5) {
        switch (this.a) {
            case 23:
                return false;
            default:
                // When i is 2 the fifth argument is not checked, so a three-byte id matches; for
                // any other version all four bytes must match. Index 23 rejects every frame.
                return (i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2));
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(int i, k1_2 format, boolean z, List list, o0_2 output, PlayerId playerId) {
        return MediaParserChunkExtractor.a(i, format, z, list, output, playerId);
    }

    @Override
    public Bitmap decode(byte[] bArr, int i) throws ImageDecoderException {
        // The helper takes its arguments in the opposite order, the int first and then the byte
        // array.
        return BitmapFactoryImageDecoder.Factory.a(i, bArr);
    }

    @Override
    public n6.c_2 e(y6.g_2 input) {
        return n6.c_2.c_3.d(input);
    }

    @Override
    public v0_2 f(androidx.compose.ui.text.d_2 text) {
        return w0_2.a_2.a(text);
    }

    @Override
    public void g(Object obj, g1_2 value) {
        DefaultAnalyticsCollector.q0((AnalyticsListener) obj, value);
    }

    @Override
    public Object k(com.google.firebase.components.v_2 container) {
        // Indices 0 to 5 each build a different Firebase component from the container; any other
        // index builds the Remote Config one.
        switch (this.a) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return TransportRegistrar.a(container);
            case 2:
                return new com.google.firebase.heartbeatinfo.a_2((Context) container.a(Context.class), ((ac.h_2) container.a(ac.h_2.class)).d(), container.c(wc.d_2.class), container.d(id.f_2.class));
            case 3:
                return FirebaseInstallationsRegistrar.a(container);
            case 4:
                return FirebaseMessagingRegistrar.a(container);
            case 5: {
                // All id.a_2 entries the container resolves, held as a Set and handed to id.b_2
                // below.
                Set entries = container.c(id.a_2.class);
                // Lazily creates the shared instance under the class lock.
                id.c_2 instance = id.c_2.b;
                // The unlocked read skips the lock once the instance exists; the second read
                // inside the lock stops two threads that both saw null from each creating and
                // publishing its own instance.
                if (instance == null) {
                    synchronized (id.c_2.class) {
                        instance = id.c_2.b;
                        if (instance == null) {
                            instance = new id.c_2(0);
                            id.c_2.b = instance;
                        }
                    }
                }
                // Each call returns a new id.b_2, but all of them share the one id.c_2 instance.
                return new id.b_2(entries, instance);
            }
            default:
                return RemoteConfigRegistrar.a(container);
        }
    }

    @Override
    public l_2 h(s_2 source) {
        // The mapping is not alphabetical: 0 goes to c, 1 to a, 2 to e, 3 to b, and every other
        // index to d.
        switch (this.a) {
            case 0:
                return n_2.a_2.c(source);
            case 1:
                return n_2.a_2.a(source);
            case 2:
                return n_2.a_2.e(source);
            case 3:
                return n_2.a_2.b(source);
            default:
                return n_2.a_2.d(source);
        }
    }

    @Override
    public void onAnalyticsError(Throwable th) {
        InteractivityAnalyticsRequest.a(th);
    }

    @Override
    public void onBandwidthSample(int i, long j, long j2) {
        ExoAdPlayer.e(i, j, j2);
    }

    @Override
    public void release() {
        DrmSessionManager.DrmSessionReference.l();
    }

    @Override
    public String i(androidx.media3.datasource.r_2 dataSpec) {
        String key = dataSpec.h;
        // Falls back to the string form of dataSpec.a when no explicit key is set, so two specs
        // without keys and with equal a values map to the same cache entry.
        return key == null ? dataSpec.a.toString() : key;
    }

    @Override
    public Object apply(Object obj) {
        // Index 28 selects AbstractOfflineCatalog.n; every other index selects
        // AbstractOfflineCatalog.a.
        switch (this.a) {
            case 28:
                return AbstractOfflineCatalog.n((Optional) obj);
            default:
                return AbstractOfflineCatalog.a((Optional) obj);
        }
    }

    @Override
    public void accept(Object obj) {
        // Index 15 reports restored keys, 16 removed keys, and every other index loaded keys; obj
        // must be an EventDispatcher or the cast throws ClassCastException.
        switch (this.a) {
            case 15:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
            case 16:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysLoaded();
                return;
        }
    }

    @Override
    public boolean b(t1.i_2 oldItem, t1.i_2 newItem) {
        // Index 8 selects a, 9 selects c, and any other index selects b of the same helper.
        switch (this.a) {
            case 8:
                return androidx.compose.ui.text.h0_2.a_2.a(oldItem, newItem);
            case 9:
                return androidx.compose.ui.text.h0_2.a_2.c(oldItem, newItem);
            default:
                return androidx.compose.ui.text.h0_2.a_2.b(oldItem, newItem);
        }
    }

    // Looks up optional decoder extensions by reflection; the FLAC one only when its native library is available.
    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.a) {
            case 21: {
                // isAvailable is static, hence the null receiver; Boolean.TRUE.equals turns a
                // false or null result into a null return instead of a constructor taking one int.
                // A missing class throws ClassNotFoundException to the caller.
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(androidx.media3.extractor.u_2.class).getConstructor(int.class) : null;
            }
            default: {
                // Returns the no-argument constructor; asSubclass throws ClassCastException if the
                // loaded class is not an androidx.media3.extractor.u_2.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(androidx.media3.extractor.u_2.class).getConstructor();
            }
        }
    }
}
