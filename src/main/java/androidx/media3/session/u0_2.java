/*
 * Multipurpose holder whose four slots a to d take a different meaning for each constructor: a
 * value with a Volley callback, a VolleyError owner, Crashlytics metadata with a size limit, a
 * protobuf extension-field writer, a disk-cache entry editor, and a playback-resumption callback
 * for a media session. Each method casts d, b and c for one of these roles, so calling it on an
 * instance built by a different constructor throws ClassCastException. In the session role,
 * onSuccess wraps the result in a t0_2 and runs it through an r0_2, while onFailure logs the
 * error, performs the play-button action itself and optionally calls session.n.
 */
package androidx.media3.session;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.Log;
import com.google.common.util.concurrent.FutureCallback;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import diskcache.CacheEntry;
import diskcache.DiskCache;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;
import maps.EntrySet;

public final class u0_2 implements FutureCallback {
  public final Object d;
  public Object c;
  public final Object b;
  public boolean a;

  public u0_2(Object value, com.android.volley.e_2 callback) {
    this.a = false;
    this.b = value;
    this.c = callback;
    this.d = null;
  }

  public u0_2(com.android.volley.VolleyError owner) {
    this.a = false;
    this.b = null;
    this.c = null;
    this.d = owner;
  }

  /**
   * Metadata role: c starts as an empty AtomicReference, and b holds an unmarked
   * AtomicMarkableReference to fresh metadata. extendedLimit is kept in a and picks 8192 instead
   * of 1024 as the b_2 argument.
   */
  public u0_2(com.facebook.internal.g_2 owner, boolean extendedLimit) {
    this.d = owner;
    this.c = new AtomicReference<>(null);
    this.a = extendedLimit;
    com.google.firebase.crashlytics.internal.metadata.b_2 initialMetadata =
        new com.google.firebase.crashlytics.internal.metadata.b_2(extendedLimit ? 8192 : 1024);
    this.b = new AtomicMarkableReference<>(initialMetadata, false);
  }

  /**
   * Protobuf role: b iterates the entry set of builder.a, wrapped in an a0_2 when fields.c is set.
   * c is primed with the first entry so d can compare its field number, and stays null when there
   * are no entries. a starts false, so d writes every entry in the ordinary form unless a is set
   * true later.
   */
  public u0_2(kotlin.reflect.jvm.internal.impl.protobuf.r_2 builder) {
    this.d = builder;
    kotlin.reflect.jvm.internal.impl.protobuf.n_2 fields = builder.a;
    if (fields.c) {
      this.b =
          new kotlin.reflect.jvm.internal.impl.protobuf.a0_2(
              ((EntrySet) fields.a.g()).iterator(), 0);
    } else {
      this.b = ((EntrySet) fields.a.g()).iterator();
    }
    if (((Iterator) this.b).hasNext()) {
      this.c = (Map.Entry) ((Iterator) this.b).next();
    }
    this.a = false;
  }

  /**
   * Disk-cache role: for an entry that is not yet readable, c is a flag array with one slot per
   * cache value that records which values this edit writes. For a readable entry, c is null and no
   * flags are kept.
   */
  public u0_2(DiskCache entryEditor, CacheEntry entry) {
    this.d = entryEditor;
    this.b = entry;
    this.c = entry.readable ? null : new boolean[entryEditor.valueCount];
  }

  /**
   * Session role: d is the session, b the controller, a whether session.n is called after the
   * resumption result, and c the callback that is passed on to n.
   */
  public u0_2(
      i1_2 session,
      k0_2 controllerInfo,
      boolean notifyOnSuccess,
      androidx.media3.common.y2_2 sessionCallback) {
    this.d = session;
    this.b = controllerInfo;
    this.a = notifyOnSuccess;
    this.c = sessionCallback;
  }

  /**
   * Hands this editor back to its DiskCache with a false flag to end the edit; an IOException from
   * that step propagates to the caller.
   */
  public final void a() throws IOException {
    DiskCache.completeEdit((DiskCache) this.d, this, false);
  }

  /**
   * Under the cache's lock, this throws unless this editor is still the entry's current editor.
   * For a new entry it marks value 0 as written, and it creates the cache directory if needed
   * before returning the first dirty file.
   */
  public final File b() {
    File dirtyFile;
    synchronized ((DiskCache) this.d) {
      if (((CacheEntry) this.b).currentEditor != this) {
        throw new IllegalStateException();
      }
      if (!((CacheEntry) this.b).readable) {
        ((boolean[]) this.c)[0] = true;
      }
      dirtyFile = ((CacheEntry) this.b).dirtyFiles[0];
      ((DiskCache) this.d).directory.mkdirs();
    }
    return dirtyFile;
  }

  /**
   * The copy is made while holding the metadata object's lock, so the returned unmodifiable map is
   * a snapshot that later metadata changes do not alter.
   */
  public final Map c() {
    com.google.firebase.crashlytics.internal.metadata.b_2 metadata =
        (com.google.firebase.crashlytics.internal.metadata.b_2)
            ((AtomicMarkableReference) this.b).getReference();
    synchronized (metadata) {
      return Collections.unmodifiableMap(new HashMap(metadata.a));
    }
  }

  /** Writes the pending extension fields whose number is below {@code fieldNumber}. */
  public final void d(int fieldNumber, androidx.media3.extractor.ts.p0_2 output) {
    // Entries are written in iterator order, and the loop stops at the first entry whose number is
    // at least fieldNumber, leaving that entry in c for a later call. For example, with pending
    // numbers 3, 5 and 9 and fieldNumber 6, fields 3 and 5 are written and c then holds 9.
    while (true) {
      Object currentEntry = this.c;
      if (currentEntry == null
          || ((kotlin.reflect.jvm.internal.impl.protobuf.t_2) ((Map.Entry) currentEntry).getKey()).b
              >= fieldNumber) {
        return;
      }
      kotlin.reflect.jvm.internal.impl.protobuf.t_2 extension =
          (kotlin.reflect.jvm.internal.impl.protobuf.t_2) ((Map.Entry) this.c).getKey();
      // When a is true, a non-repeated message extension is written in message-set form: a
      // start-group tag on field 1, the extension number as a varint on field 2, the message on
      // field 3, then an end-group tag on field 1.
      if (this.a
          && extension.c.getJavaType() == WireFormat.JavaType.MESSAGE
          && !extension.d) {
        kotlin.reflect.jvm.internal.impl.protobuf.e0_2 messageSet =
            (kotlin.reflect.jvm.internal.impl.protobuf.e0_2) ((Map.Entry) this.c).getValue();
        output.A(1, 3);
        output.A(2, 0);
        output.y(extension.b);

        output.r(3, messageSet);

        output.A(1, 4);
      } else {
        Object value = ((Map.Entry) this.c).getValue();
        kotlin.reflect.jvm.internal.impl.protobuf.n_2 instance =
            kotlin.reflect.jvm.internal.impl.protobuf.n_2.d;
        WireFormat.FieldType type = extension.k();
        int number = extension.getNumber();
        if (extension.j()) {
          List<Object> valueList = (List) value;
          // A packed list becomes one length-delimited field: the tag with wire type 2, the summed
          // encoded size of all elements, then each element without its own tag. An unpacked list
          // writes a full tagged field for each element.
          if (extension.isPacked()) {
            output.A(number, 2);
            int dataSize = 0;
            for (Object element : valueList) {
              dataSize +=
                  kotlin.reflect.jvm.internal.impl.protobuf.n_2.c(type, element);
            }
            output.y(dataSize);
            for (Object element : valueList) {
              kotlin.reflect.jvm.internal.impl.protobuf.n_2.l(output, type, element);
            }
          } else {
            for (Object element : valueList) {
              kotlin.reflect.jvm.internal.impl.protobuf.n_2.k(
                  output, type, number, element);
            }
          }
        } else {
          kotlin.reflect.jvm.internal.impl.protobuf.n_2.k(output, type, number, value);
        }
      }
      // Moves to the next entry, or sets c to null once the iterator is exhausted, so any later
      // call returns at once.
      if (((Iterator) this.b).hasNext()) {
        this.c = (Map.Entry) ((Iterator) this.b).next();
      } else {
        this.c = null;
      }
    }
  }

  @Override
  public void onFailure(Throwable t) {
    // An UnsupportedOperationException is logged as a warning that points to onPlaybackResumption;
    // any other failure is logged as an error with its message.
    if (t instanceof UnsupportedOperationException) {
      Log.w(
          "MediaSessionImpl",
          "UnsupportedOperationException: Make sure to implement"
              + " MediaSession.Callback.onPlaybackResumption() if you add a media button"
              + " receiver to your manifest or if you implement the recent media item"
              + " contract with your MediaLibraryService.",
          t);
    } else {
      Log.e(
          "MediaSessionImpl",
          "Failure calling MediaSession.Callback.onPlaybackResumption(): " + t.getMessage(),
          t);
    }
    i1_2 session = (i1_2) this.d;
    // A failure still runs Util.handlePlayButtonAction and the optional finish, the same as the success path in t0_2.
    Util.handlePlayButtonAction(session.s);
    if (this.a) {
      ((i1_2) this.d).n((k0_2) this.b, (androidx.media3.common.y2_2) this.c);
    }
  }

  /**
   * Builds a t0_2 that applies the result and, when a is true, finishes through session.n. The
   * t0_2 is wrapped in an r0_2 that runs on the calling thread rather than being posted.
   */
  @Override
  public void onSuccess(Object result) {
    m0_2 sessionResult = (m0_2) result;
    i1_2 session = (i1_2) this.d;
    k0_2 controllerInfo = (k0_2) this.b;
    boolean notifyOnSuccess = this.a;
    androidx.media3.common.y2_2 sessionCallback = (androidx.media3.common.y2_2) this.c;
    t0_2 sessionTask = new t0_2(this, sessionResult, notifyOnSuccess, controllerInfo, sessionCallback);
    new r0_2(session, controllerInfo, sessionTask).run();
  }
}
