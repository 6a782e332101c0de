/*
 * Holds a container id, its position and the ContentData items it contains.
 */
package com.sydarix.qub.common.analytics

import androidx.annotation.Keep

@Keep
data class ImpressionContainerData(
    val containerId: String,
    val containerPosition: String,
    val items: List<ContentData>
)
