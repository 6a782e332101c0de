/*
 * Package-private interface that declares no methods, fields or types.
 */
package androidx.media3.session;

interface v_2 {}
