package history

import app.library.store.ContentStore

/** The contents the user opened, kept in the content store. */
class HistoryRepository(searchStateService: ContentStore)
