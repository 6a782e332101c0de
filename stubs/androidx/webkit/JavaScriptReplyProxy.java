// Stand-in for androidx.webkit's JavaScriptReplyProxy (webkit is not served): the base type of the in-tree reply proxy adapter.
package androidx.webkit;

/**
 * This type is empty here. The library's proxy declares postMessage, which replies to the page's
 * JavaScript.
 */
public abstract class JavaScriptReplyProxy {
}
