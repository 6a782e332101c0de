// Stand-in for Piano cxense's ConsentSettings: the user's consent options sent with events (none required by default).
package io.piano.android.cxense.model

/**
 * Empty here, while cxense's ConsentSettings carries the consent options and whether consent is
 * required.
 */
class ConsentSettings
