package androidx.media3.extractor.text.cea;

import androidx.media3.common.util.g0_2;

/**
 * Declares no members; only the annotation is attached to it.
 */
@g0_2
interface k_2 {
}
