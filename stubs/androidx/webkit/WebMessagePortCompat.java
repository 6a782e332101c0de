// Stand-in for androidx.webkit's WebMessagePortCompat (webkit is not served): the base type of the in-tree port adapter.
package androidx.webkit;

/**
 * This type is empty here. The library's port declares postMessage, close and
 * setWebMessageCallback.
 */
public abstract class WebMessagePortCompat {
}
