/*
 * Supplies an identifier and a separate display name as strings.
 */
package app.bridge;

public interface IdentityProvider {
    String getIdentifier();

    String getDisplayName();
}
