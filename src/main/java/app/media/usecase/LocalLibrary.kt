package app.media.usecase

/** The library of downloaded contents kept on the device. */
interface LocalLibrary
