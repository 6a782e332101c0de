/*
 * Callback for a chosen filter value of any type.
 */
package ui.filter

interface FilterOnClickListener<T> {
    fun onFilterSelected(baseFilter: T)
}
