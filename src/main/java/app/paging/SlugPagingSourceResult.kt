/*
 * Pairs a fetch result with the slug to request next, or null.
 */
package app.paging

import com.sydarix.qub.common.CommonResult

data class SlugPagingSourceResult<out T> constructor(
    val commonResult: CommonResult<T>,
    val slug: String?,
)
