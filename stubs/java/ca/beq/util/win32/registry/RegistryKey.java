/*
 * Stand-in for the Windows registry library's RegistryKey (Windows-only, not served). The registry
 * is a plain text file named by the environment variable REGISTRY_FILE, one value a line:
 * ROOT\key path\NAME=DATA, e.g. HKCU\Control Panel\International\sDecimal=,
 * With no file the key has no values.
 */
package ca.beq.util.win32.registry;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegistryKey {

    private final String keyPath;

    public RegistryKey(RootKey root, String path) {
        keyPath = root.shortName + "\\" + path;
    }

    /**
     * The values directly under this key, in file order.
     */
    public Iterator values() {
        List<RegistryValue> values = new ArrayList<>();
        String file = System.getenv("REGISTRY_FILE");
        if (file == null || !Files.isReadable(Path.of(file))) {
            return values.iterator();
        }
        try {
            for (String line : Files.readAllLines(Path.of(file), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                int slash = eq == -1 ? -1 : line.lastIndexOf('\\', eq);
                if (slash != -1 && line.substring(0, slash).equals(keyPath)) {
                    values.add(new RegistryValue(line.substring(slash + 1, eq), line.substring(eq + 1)));
                }
            }
        } catch (IOException ex) {
            throw new IllegalStateException("Cannot read registry file " + file, ex);
        }
        return values.iterator();
    }
}
