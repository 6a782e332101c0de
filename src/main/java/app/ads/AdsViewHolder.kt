/*
 * Wraps a ViewGroup as a ViewGroupContainerProvider by passing it straight to that constructor.
 */
package app.ads

import android.view.ViewGroup
import ads.ima.ViewGroupContainerProvider

class AdsViewHolder(viewGroup: ViewGroup) :
    ViewGroupContainerProvider(viewGroup)
