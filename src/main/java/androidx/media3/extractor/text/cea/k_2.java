/*
 * Declares an empty package-private interface marked as unstable API.
 */
package androidx.media3.extractor.text.cea;

import androidx.media3.common.util.UnstableApi;

@UnstableApi
interface k_2 {
}
