/*
 * Implements UserPreferencesSource over a UserRegionService and an AuthService given at
 * construction.
 */
package app.profile6

import app.user.region.UserPreferencesSource
import app.user.region.UserRegionService
import auth.AuthService

class UserPreferencesStore constructor(private val userPreferencesProvider: UserRegionService, private val authenticationService: AuthService) : UserPreferencesSource
