/*
 * Package-private interface that declares no methods, fields or nested types.
 */
package androidx.media3.session;

interface t3_2 {}
