package app.library2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import annotations.Keep2
import com.sydarix.qub.common.media.dto.library.ContentDto

/**
 * This class defines the contract for initializing the library button view model
 */
@Keep2
data class LibraryButtonConfiguration(
    val contentDto: ContentDto,
    val lifecycleOwner: LifecycleOwner?,
    val fragmentManager: FragmentManager?
)
