package homecontent

import screen.ScreenRepository
import usecase.FetchHomeFeedContentUseCase
import usecase.GetEntityDetailsWithProgressionUseCase

/** Loads the home's contents: channel details, media parents and the home feed. */
class HomeContentLoader(
    channelDetailsUseCase: GetEntityDetailsWithProgressionUseCase,
    mediaParentUseCase: GetEntityDetailsWithProgressionUseCase,
    homeFeedUseCase: FetchHomeFeedContentUseCase,
    screenRepository: ScreenRepository,
)
