// Stand-in for the request manager Glide's annotation processor generates for the app.
package glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Declares none of the overloads returning GlideRequest that Glide's generated GlideRequests adds,
 * so calls give plain RequestBuilders.
 */
class GlideRequests(glide: Glide, context: Context) : RequestManager(glide, context)
