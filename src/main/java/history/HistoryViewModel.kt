package history

import androidx.lifecycle.ViewModel

/** The history screen's state, from the history repository. */
class HistoryViewModel(historyRepository: HistoryRepository) : ViewModel()
