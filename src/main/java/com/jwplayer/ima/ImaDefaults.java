/*
 * Declares ImaDefaults, a package-private final class with no members.
 */
package com.jwplayer.ima;

final class ImaDefaults {

}
