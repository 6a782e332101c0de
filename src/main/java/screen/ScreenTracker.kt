package screen

/** Follows the screens pushed to the screen stack. */
class ScreenTracker(qubNavigationService: ScreenRepository)
