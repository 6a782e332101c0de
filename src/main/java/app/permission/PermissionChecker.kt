/*
 * Reports whether the requested permission groups, which may be null, are granted.
 */
package app.permission

interface PermissionChecker {
    fun isGranted(requestedPermissionGroups: List<String>?): Boolean
}
