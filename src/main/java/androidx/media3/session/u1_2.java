/*
 * Multipurpose object whose kind is fixed by a. Kind 0 is a session callback tied to a legacy
 * stub; 2 tracks Glide requests with a paused flag; 3 joins version numbers into a StringBuilder;
 * 4 resolves entity converters through a ConverterRegistry; any other value holds a fixed host
 * string and a list. Fields c, d and b change meaning with the kind, and each method casts them
 * for one kind only. In kind 0, onSuccess builds a d_2 task from the result and hands it, wrapped
 * in an r0_2, to the session's handler.
 */
package androidx.media3.session;

import android.os.Handler;

import androidx.media3.common.util.Util;
import com.google.common.util.concurrent.FutureCallback;
import com.readystatesoftware.chuck.internal.data.HttpTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import collections.CollectionUtils;
import converters.DeferredEntityConverter;
import factories.EntityConverterFactory;
import nl.qbusict.cupboard.convert.EntityConverter;
import registry.ConverterRegistry;
import text.StringBuilderUtils;

public final class u1_2
    implements FutureCallback, com.google.firebase.crashlytics.internal.metadata.h_2 {
  public Object c;
  public final Object d;
  public boolean b;

  /**
   * Kind 2 keeps the requests in a weak-keyed set in c and a pending list in d. Kind 4 starts
   * unpaused, with an empty registered-class set of capacity 128 in d and a registry owned by this
   * in c. Any other kind gets a fixed host string in c and an empty list in d.
   */
  public u1_2(int type) {
    this.a = type;
    if (type != 2) {
      if (type != 4) {
        this.c = "appassets.androidplatform.net";
        this.d = new ArrayList();
        return;
      }
      this.b = false;
      this.d = new HashSet(128);
      this.c = new ConverterRegistry(this);
      return;
    }
    this.c = Collections.newSetFromMap(new WeakHashMap());
    this.d = new ArrayList();
  }

  /**
   * Kind 4 copy: it starts with its own empty registered-class set and a registry derived from the
   * other tracker's registry, with this as owner.
   */
  public u1_2(u1_2 tracker) {
    this.a = 4;
    this.b = false;
    this.d = new HashSet(128);
    this.c = new ConverterRegistry((ConverterRegistry) tracker.c, this);
  }

  /**
   * Kind 3: b starts true so that the first version appended by f gets no leading separator.
   */
  public u1_2(com.google.firebase.crashlytics.internal.metadata.i_2 source, StringBuilder builder) {
    this.a = 3;
    this.d = source;
    this.c = builder;
    this.b = true;
  }

  /**
   * Kind 0: d is the stub, c the controller, and b the release flag that onSuccess passes on to
   * the d_2 task.
   */
  public u1_2(c2_2 stub, k0_2 controller, boolean release) {
    this.a = 0;
    this.d = stub;
    this.c = controller;
    this.b = release;
  }

  /**
   * Stops tracking the given request and clears it.
   *
   * @return {@code true} if a request was removed, {@code false} otherwise.
   */
  public final boolean a(com.bumptech.glide.request.d_2 request) {
    // A null request counts as removed and returns true.
    if (request == null) {
      return true;
    }
    boolean isOwnedByUs = ((Set) this.c).remove(request);
    // Avoid short circuiting.
    isOwnedByUs = ((List) this.d).remove(request) || isOwnedByUs;
    // clear is called only when this tracker actually held the request.
    if (isOwnedByUs) {
      request.clear();
    }
    return isOwnedByUs;
  }

  /** Returns a converter for an entity class. */
  public final EntityConverter b(Class entityClass) {
    Class targetClass = entityClass;
    // Walks up the superclass chain to the nearest registered class; for example, with only Animal
    // registered, Dog extends Animal resolves to Animal. Reaching Object means no match, and the
    // method throws.
    while (!((Set) this.d).contains(targetClass)) {
      targetClass = targetClass.getSuperclass();
      if (targetClass == Object.class) {
        targetClass = null;
        break;
      }
    }
    if (targetClass == null) {
      throw new IllegalArgumentException("Entity is not registered: " + entityClass);
    }

    ConverterRegistry registrar = (ConverterRegistry) this.c;
    EntityConverter result = (EntityConverter) ((Map) registrar.converters).get(targetClass);
    if (result == null) {
      boolean needToClearIndex = false;
      // A per-thread map of converters under construction lets a factory that asks for the same
      // class again get the DeferredEntityConverter placeholder instead of recursing forever. Only
      // the call that created this map removes it from the ThreadLocal.
      Map pendingConverters = (Map) ((ThreadLocal) registrar.pending).get();
      if (pendingConverters == null) {
        pendingConverters = new HashMap(16);
        ((ThreadLocal) registrar.pending).set(pendingConverters);
        needToClearIndex = true;
      }

      DeferredEntityConverter intermediate =
          (DeferredEntityConverter) pendingConverters.get(targetClass);
      if (intermediate != null) {
        result = intermediate;
      } else {
        try {
          intermediate = new DeferredEntityConverter();
          pendingConverters.put(targetClass, intermediate);

          nl.qbusict.cupboard.convert.d_2 created = null;
          for (EntityConverterFactory extension :
              (List<EntityConverterFactory>) registrar.factories) {
            created = extension.create((u1_2) registrar.owner, targetClass);
            if (created != null) {
              break;
            }
          }

          if (created == null) {
            throw new IllegalArgumentException("Cannot convert entity of type " + targetClass);
          }

          if (intermediate.delegate != null) {
            throw new AssertionError();
          }

          // The placeholder is pointed at the real converter so that anyone who received it during
          // recursion uses the real one. The converter is also cached for later lookups.
          intermediate.delegate = created;
          ((Map) registrar.converters).put(targetClass, created);
          result = created;
        } finally {
          pendingConverters.remove(targetClass);
          if (needToClearIndex) {
            ((ThreadLocal) registrar.pending).remove();
          }
        }
      }
    }
    return result;
  }

  /** Queries the converter registered for {@link HttpTransaction}. */
  public final String c() {
    // Throws IllegalArgumentException when HttpTransaction is not registered or when no factory
    // can convert it.
    return b(HttpTransaction.class).a();
  }

  /** Clears unfinished requests and restarts them, or queues them while paused. */
  public final void d() {
    // Iterates over a snapshot so the tracked set can change during the loop. Requests for which
    // j() or i() is true are skipped, and every other request is cleared.
    for (com.bumptech.glide.request.d_2 request :
        (ArrayList<com.bumptech.glide.request.d_2>) CollectionUtils.snapshot((Set) (Set) this.c)) {
      if (request.j() || request.i()) {
        continue;
      }
      request.clear();
      // While b is false, h() is called on each cleared request at once. While b is true, the
      // request is kept in d instead.
      if (!b) {
        request.h();
      } else {
        ((List) this.d).add(request);
      }
    }
  }

  /** Starts any not running and not complete requests. */
  public final void e() {
    // Clears the paused flag first, then calls h() on each tracked request for which neither j()
    // nor isRunning() holds. The pending list d is emptied last.
    b = false;
    for (com.bumptech.glide.request.d_2 request :
        (ArrayList<com.bumptech.glide.request.d_2>) CollectionUtils.snapshot((Set) (Set) this.c)) {
      if (!request.j() && !request.isRunning()) {
        request.h();
      }
    }
    ((List) this.d).clear();
  }

  @Override
  public void f(int versionFrom, com.google.firebase.crashlytics.internal.metadata.g_2 db) {
    // b marks the first call: the first version is appended on its own and later ones follow ", ".
    // For example, calls with 3 and then 5 add "3, 5".
    if (b) {
      b = false;
    } else {
      ((StringBuilder) this.c).append(", ");
    }
    ((StringBuilder) this.c).append(versionFrom);
  }

  @Override
  public void onFailure(Throwable t) {}

  /**
   * Util.postOrRun runs the r0_2 at once when already on the session handler's thread, and
   * otherwise posts it to that handler.
   */
  @Override
  public void onSuccess(Object result) {
    m0_2 sessionResult = (m0_2) result;
    i1_2 session = ((c2_2) this.d).f;
    Handler handler = session.l;
    k0_2 controllerInfo = (k0_2) this.c;
    boolean notifyOnSuccess = this.b;
    androidx.fragment.app.d_2 sessionCallback =
        new androidx.fragment.app.d_2(this, sessionResult, notifyOnSuccess, controllerInfo, 1);
    Util.postOrRun(
        handler,
        new r0_2(session, controllerInfo, sessionCallback));
  }

  @Override
  public String toString() {
    // Only kind 2 adds the request count and paused state after the default text, as in
    // {numRequests=3, isPaused=false}.
    switch (a) {
      case 2:
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append("{numRequests=");
        sb.append(((Set) this.c).size());
        sb.append(", isPaused=");
        return StringBuilderUtils.appendToString(sb, b, "}");
      default:
        return super.toString();
    }
  }

  /**
   * Kind tag set by each constructor; it picks the toString format and which fields the methods
   * may cast.
   */
  public final int a;
}
