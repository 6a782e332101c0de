package bottomnav

import androidx.annotation.DrawableRes
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Shows the image at [imageUrl] as the icon of the menu item [itemId]; the [placeholderRes]
 * drawable stays while it loads, when it fails, and when there is no url.
 */
fun BottomNavigationView.setImageIcon(itemId: Int, imageUrl: String?, @DrawableRes placeholderRes: Int) {
    val item = menu.findItem(itemId) ?: return
    item.setIcon(placeholderRes)
    if (imageUrl.isNullOrBlank()) return
    context.imageLoader.enqueue(
        ImageRequest.Builder(context).data(imageUrl).target { item.icon = it }.build()
    )
}
