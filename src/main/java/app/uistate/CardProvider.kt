/*
 * Requires implementers to expose a read-only ContentUiState named card.
 */
package app.uistate

interface CardProvider {
    val card:ContentUiState
}
