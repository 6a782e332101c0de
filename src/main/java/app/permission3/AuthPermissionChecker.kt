package app.permission3

import app.permission.PermissionChecker
import auth.AuthService

/**
 * Checks against auth service to validate a given permission
 */
class AuthPermissionChecker(
    private val authenticationService: AuthService,
) : PermissionChecker {
    
    /**
     * A null group list is always denied without calling the auth service. An empty list is still
     * passed to it.
     */
    override fun isGranted(requestedPermissionGroups: List<String>?): Boolean =
        requestedPermissionGroups != null &&
            authenticationService.hasSubscription(requestedPermissionGroups)

}
