package showviewmodel

/** The shows page's view model, built by ProfileViewModelDefinition4. */
typealias ShowViewModel = profile.ProfileViewModel
