package liveprogram

/** Resolves the program airing on a live stream; LiveStreamCache is built with it. */
interface ResolveLiveProgramUseCase
