/*
 * Abstract base that passes its context, load state listener and diff callback unchanged to
 * PagingRecyclerAdapter and limits view holders to BaseResourceViewHolder subtypes.
 */
package com.sydarix.qub.toolbox

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.annotation.Keep
import app.paging.LoadStateListener

@Keep
abstract class PagingListAdapter<T : Any, ViewHolder: BaseResourceViewHolder>(
    context: Context?,
    loadStateListener: LoadStateListener,
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingRecyclerAdapter<T, ViewHolder>(context, loadStateListener, diffCallback)
