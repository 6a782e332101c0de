package player3

import com.sydarix.qub.common.home.RefreshStateEnum
import com.sydarix.qub.common.media.dto.MediaItem
import nz.n0_2
import qz.b0_2

interface MediaController2 {
    fun stop()
    fun refreshState(): b0_2<RefreshStateEnum>
    fun loadMedia(mediaItem: MediaItem?, scope: n0_2)
}
