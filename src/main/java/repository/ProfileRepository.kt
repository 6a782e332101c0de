package repository

import com.sydarix.qub.toolbox.page.PagePagingSource

/**
 * The paging source that FilmsPageViewModel and profile.ProfileViewModel page through: a page
 * loaded by its slug.
 */
typealias ProfileRepository = PagePagingSource
