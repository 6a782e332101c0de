/*
 * Subtype of MoreMenuUiFactory that adds no members of its own.
 */
package app.moremenu.factory

interface ExtendedMoreMenuUiFactory : MoreMenuUiFactory
