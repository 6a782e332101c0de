/*
 * Empty interface whose only content is a nested, equally empty Marker interface.
 */
package app.markers2

interface NavigationMarker {
    interface Marker
}
