// Stand-in for androidx.webkit's TracingConfig (webkit is not served): the tracing settings type the in-tree tracing helper takes.
package androidx.webkit;

/**
 * This type holds nothing here. The library's config carries categories and a tracing mode, and is
 * made through its Builder.
 */
public class TracingConfig {
}
