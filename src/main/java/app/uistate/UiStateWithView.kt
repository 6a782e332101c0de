/*
 * Extends UiState2 with an optional ExtraData view state, which may be null.
 */
package app.uistate

import app.content.model.ExtraData

interface UiStateWithView: UiState2 {
    val viewUiState: ExtraData?
}
