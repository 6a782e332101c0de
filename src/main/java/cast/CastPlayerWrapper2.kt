/*
 * Exposes the cast player, track loading and the cast context, which may be absent, as a nullable
 * value or as a flow.
 */
package cast

import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import app.cast.media.CastMediaData
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.flow.Flow

@UnstableApi
public interface CastPlayerWrapper2 {
    public fun loadTrack(mediaTrack: CastMediaData, position: Long)

    public fun addPlayerListener(listener: Player.Listener)

    public fun removePlayerListener(listener: Player.Listener)

    public val player: CastPlayer?

    public val castContextFlow: Flow<CastContext>

    /**
     * CastService treats a null context as not connected.
     */
    public val castContext: CastContext?
}
