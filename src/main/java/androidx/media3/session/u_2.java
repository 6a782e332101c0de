/*
 * Package-private interface that adds no members to MediaController.MediaControllerImpl.
 */
package androidx.media3.session;

interface u_2 extends MediaController.MediaControllerImpl {}
