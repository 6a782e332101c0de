/*
 * Declares an empty abstract base class with no members.
 */
package app.uistate

abstract class ContentUiStateTag
