/*
 * Stand-in for the Windows registry library's RootKey (Windows-only, not served). See RegistryKey
 * for the text file that plays the registry.
 */
package ca.beq.util.win32.registry;

public enum RootKey {
    HKEY_CURRENT_USER("HKCU");

    final String shortName;

    RootKey(String shortName) {
        this.shortName = shortName;
    }
}
