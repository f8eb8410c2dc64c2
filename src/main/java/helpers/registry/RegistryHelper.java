/*
 * Reads the Windows decimal and thousands-grouping separators in one of two ways. One goes through
 * a registry library on the current user's International key. The other runs the reg query command
 * and parses its text output. The request-based methods take the client's host and address from
 * the current JSF request. A client that is not on the loopback address gets an rsh prefix, so the
 * query runs on that client against the .DEFAULT hive. Every path cuts the text after the REG_SZ:
 * marker and trims it, and gives null when the marker or the value is missing.
 */
package helpers.registry;

import ca.beq.util.win32.registry.RegistryKey;
import ca.beq.util.win32.registry.RegistryValue;
import ca.beq.util.win32.registry.RootKey;

import helpers.string.StringHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Iterator;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * <p>Description: Помощники для реестра</p>
 */
public class RegistryHelper {

    private static final Logger log = Logger.getLogger(RegistryHelper.class);

    /**
     * Joined with the client address in getRemoteUser to form the prefix placed in front of the
     * reg query command.
     */
    private static final String REMOTE_HOST = "rsh ";
    private static final String REMOTE_USER = " rundll32.exe user.exe,";
    private static final String REGQUERY_UTIL = "reg query ";
    /**
     * Marker in the registry or command text; the separator is whatever follows it.
     */
    private static final String REGSTR_TOKEN = "REG_SZ:";
    private static final String SDECIMAL_CMD = "\"HKCU\\Control Panel\\International\" /v sDecimal";
    private static final String SDECIMAL_CMD1 = "\\HKCU\\Control Panel\\International\" /v sDecimal";

    private static final String SGROUP_CMD = "\"HKCU\\Control Panel\\International\" /v sThousand";
    private static final String SGROUP_CMD1 = "\\HKCU\\Control Panel\\International\" /v sThousand";

    private static final String DSGROUP_CMD1 = "\"HKU\\.DEFAULT\\Control Panel\\International\" /v sThousand";


    private static final String DSDECIMAL_CMD1 = "\"HKU\\.DEFAULT\\Control Panel\\International\" /v sDecimal";


    /**
     * ProfileList key queried recursively for its State values; only getSIDRemoteUser uses it.
     */
    private static final String SECURITY_KEY = "\"HKLM\\SOFTWARE\\Microsoft\\Windows NT\\CurrentVersion\\ProfileList\" /v State /s";


    public RegistryHelper() {
        super();
    }

    /**
     * Takes the matching entry text from readWindowsRegistry and returns the trimmed text after
     * REG_SZ:, so an entry ending in "REG_SZ: ," yields ",". It returns null when no entry matches
     * or the marker is absent.
     */
    public static String getDecimalSeparator() {
        String result = readWindowsRegistry("sDecimal");
        if (result == null)
            return null;
        int p = result.indexOf(REGSTR_TOKEN); // Поиск по REG_SZ:
        if (p == -1)
            return null;
        return result.substring(p + REGSTR_TOKEN.length()).trim();
    }

    public static String getGroupSeparator() {
        String result = readWindowsRegistry("sThousand");
        if (result == null)
            return null;
        int p = result.indexOf(REGSTR_TOKEN); // Поиск по REG_SZ:
        if (p == -1)
            return null;
        return result.substring(p + REGSTR_TOKEN.length()).trim();
    }

    /**
     * Returns the string form of the first value under HKCU\Control Panel\International whose text
     * contains nameKey anywhere, not just in the name, and null when none does. Each value checked
     * is printed to standard output.
     */
    public static String readWindowsRegistry(String nameKey) {
        RegistryKey registryKey =
                new RegistryKey(RootKey.HKEY_CURRENT_USER,
                                "Control Panel\\International");

        Iterator i = registryKey.values();

        while (i.hasNext()) {
            RegistryValue registryValue = (RegistryValue)i.next();
            String registryEntry = registryValue.toString();
            System.out.println("Windows registry reading:" + registryEntry);
            if (StringHelper.containString(registryEntry, nameKey)) {
                return registryEntry;
            }
        }
        return null;
    }

    private static String getSIDRemoteUser() {
        String SID = "";
        try {
            Process process =
                Runtime.getRuntime().exec(REGQUERY_UTIL + SECURITY_KEY);
            InputStreamReader reader =
                new InputStreamReader(process.getInputStream());
            char[] buf = new char[100];
            reader.read(buf);
            String result = new String(buf);
            return SID;
        } catch (Exception e) {
            return null;
        }


    }

    /**
     * Must run inside a JSF request, because FacesContext.getCurrentInstance gives null outside
     * one and the next line would then throw.
     */
    public static String getRemoteHost() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext externalContext = facesContext.getExternalContext();
        HttpServletRequest servletRequest =
            (HttpServletRequest)externalContext.getRequest();
        return servletRequest.getRemoteHost();
    }

    public static String getRemoteUser() {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext externalContext = facesContext.getExternalContext();
        HttpServletRequest servletRequest =
            (HttpServletRequest)externalContext.getRequest();
        String clientIPAddress = servletRequest.getRemoteAddr();
        if (clientIPAddress != null && !clientIPAddress.equals("127.0.0.1")) {
            return REMOTE_HOST + clientIPAddress + " ";
        }
        return "";
    }

    /**
     * A loopback host queries the current user's hive; any other host queries the .DEFAULT hive
     * through the prefix from getRemoteUser, which runs the query on that host. Any exception is
     * logged and turned into null.
     */
    public static String getLocalDecimalSeparator() {
        try {
            String query =
                (getRemoteHost().equals("127.0.0.1") ? REGQUERY_UTIL +
                 SDECIMAL_CMD
                 : (getRemoteUser() + REGQUERY_UTIL + DSDECIMAL_CMD1));

            Process process = Runtime.getRuntime().exec(query);
            InputStreamReader reader =
                new InputStreamReader(process.getInputStream());
            char[] buf = new char[100];
            // Only what this single read delivers, at most 100 chars, gets parsed. Unfilled slots
            // stay '\0', and trim removes them because they are below a space.
            reader.read(buf);
            String result = new String(buf);
            process.destroy();
            int p = result.indexOf(REGSTR_TOKEN); // Поиск по REG_SZ:
            if (p == -1)
                return null;
             else {
                // Everything after the marker up to the end of the buffer is kept before trimming,
                // so any text after the value stays in the result.
                return result.substring(p + REGSTR_TOKEN.length()).trim();
            }
        } catch (Exception e) {

            log.error("!!!!" + e.getMessage());
            return null;
        }

    }

    /**
     * Works like getLocalDecimalSeparator but reads sThousand. Failures are logged and return
     * null.
     */
    public static String getLocalGroupingSeparator() {
        try {
            String query =
                (getRemoteHost().equals("127.0.0.1") ? REGQUERY_UTIL +
                 SGROUP_CMD
                 : getRemoteUser() + REGQUERY_UTIL + DSGROUP_CMD1);

            Process process = Runtime.getRuntime().exec(query);
            InputStreamReader reader =
                new InputStreamReader(process.getInputStream());
            char[] buf = new char[100];
            reader.read(buf);
            String result = new String(buf);
            process.destroy();
            int p = result.indexOf(REGSTR_TOKEN); // Поиск по REG_SZ:
            if (p == -1)
                return null;
             else
                return result.substring(p + REGSTR_TOKEN.length()).trim();
        } catch (Exception e) {
            log.error(e.getMessage());
            return null;
        }
    }

    /**
     * Thread that copies a stream into a StringWriter one char at a time until end of stream. An
     * IOException ends the copy and keeps what was read so far.
     */
    static class StreamReader extends Thread {
        private InputStream is;
        private StringWriter sw;
        StreamReader(InputStream is) {
            this.is = is;
            sw = new StringWriter();
        }

        public void run() {
            try {
                int c;
                while ((c = is.read()) != -1)
                    sw.write(c);
            } catch (IOException e) {
            }
        }

        /**
         * Gives the full output only after run has finished, for example after join.
         */
        String getResult() {
            return sw.toString();
        }
    }


}
