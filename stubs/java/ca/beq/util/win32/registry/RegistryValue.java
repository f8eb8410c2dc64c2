/*
 * Stand-in for the Windows registry library's RegistryValue (Windows-only, not served): one string
 * value read by RegistryKey.values().
 */
package ca.beq.util.win32.registry;

public class RegistryValue {

    private final String name;
    private final String data;

    RegistryValue(String name, String data) {
        this.name = name;
        this.data = data;
    }

    /**
     * NAME REG_SZ: DATA
     */
    public String toString() {
        return name + " REG_SZ: " + data;
    }
}
