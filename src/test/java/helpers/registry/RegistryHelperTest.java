/*
 * Checks RegistryHelper's separator lookups and how NumberHelper applies them per client. Each
 * test rewrites the registry file with comma and dot for HKCU and dot and apostrophe for HKU
 * .DEFAULT, and request installs a mocked FacesContext whose request reports a given remote
 * address. The loopback client gets the HKCU values and the remote one gets the HKU .DEFAULT
 * values; with no current request the local getters return null and numbers follow the default
 * locale. AfterEach clears the current FacesContext and turns debug formatting off, because both
 * are static and would leak into later tests.
 */
package helpers.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import helpers.number.NumberHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The registry is the text file named by REGISTRY_FILE (set by the build); the JSF request is the
 * one a calling web application would supply, played with mocks.
 */
class RegistryHelperTest {

    private static final String HKCU = "HKCU\\Control Panel\\International\\";
    private static final String HKU = "HKU\\.DEFAULT\\Control Panel\\International\\";

    /**
     * setCurrentInstance is protected in FacesContext, so this subclass exposes it through a
     * static method; it is never instantiated.
     */
    private abstract static class CurrentFacesContext extends FacesContext {
        static void set(FacesContext context) {
            setCurrentInstance(context);
        }
    }

    private static void writeRegistry(String... lines) throws Exception {
        // The lines are joined with \n and written as UTF-8 to the path in the REGISTRY_FILE
        // environment variable, replacing what was there.
        Files.write(Path.of(System.getenv("REGISTRY_FILE")), String.join("\n", lines).getBytes("UTF-8"));
    }

    private static void request(String address) {
        FacesContext facesContext = mock(FacesContext.class);
        ExternalContext externalContext = mock(ExternalContext.class);
        HttpServletRequest request = mock(HttpServletRequest.class);
        when(facesContext.getExternalContext()).thenReturn(externalContext);
        when(externalContext.getRequest()).thenReturn(request);
        // Both getRemoteHost and getRemoteAddr return the given address, and the request locale is
        // US.
        when(externalContext.getRequestLocale()).thenReturn(Locale.US);
        when(request.getRemoteHost()).thenReturn(address);
        when(request.getRemoteAddr()).thenReturn(address);
        CurrentFacesContext.set(facesContext);
    }

    @BeforeEach
    void registry() throws Exception {
        writeRegistry(HKCU + "sDecimal=,", HKCU + "sThousand=.", HKU + "sDecimal=.", HKU + "sThousand='");
    }

    @AfterEach
    void clear() {
        CurrentFacesContext.set(null);
        new NumberHelper().setDebugFormatting(false);
    }

    @Test
    void readsCurrentUserSeparatorsFromTheRegistry() {
        // Without a request the plain getters read the HKCU values; readWindowsRegistry returns
        // the matching entry in the form "sDecimal REG_SZ: ," and null for an absent name.
        assertEquals(",", RegistryHelper.getDecimalSeparator());
        assertEquals(".", RegistryHelper.getGroupSeparator());
        assertEquals("sDecimal REG_SZ: ,", RegistryHelper.readWindowsRegistry("sDecimal"));
        assertNull(RegistryHelper.readWindowsRegistry("sList"));
        // Debug formatting makes NumberHelper use the registry separators even though no request
        // is current.
        new NumberHelper().setDebugFormatting(true);
        assertEquals("1.234,50", NumberHelper.doubleToStringForLocale(1234.5));
    }

    @Test
    void missingRegistryValuesGiveNull() throws Exception {
        // With only an HKU decimal entry, the HKCU lookup and the remote client's grouping lookup
        // both give null.
        writeRegistry(HKU + "sDecimal=.");
        assertNull(RegistryHelper.getDecimalSeparator());
        request("10.1.2.3");
        assertEquals(".", RegistryHelper.getLocalDecimalSeparator());
        assertNull(RegistryHelper.getLocalGroupingSeparator());
    }

    @Test
    void loopbackClientUsesCurrentUserSeparators() {
        request("127.0.0.1");
        assertEquals("127.0.0.1", RegistryHelper.getRemoteHost());
        // The loopback client has an empty remote user, while a remote one gets "rsh " plus the
        // address and a trailing space.
        assertEquals("", RegistryHelper.getRemoteUser());
        assertEquals(",", RegistryHelper.getLocalDecimalSeparator());
        assertEquals(".", RegistryHelper.getLocalGroupingSeparator());
        assertEquals("1.234,50", NumberHelper.doubleToStringForLocale(1234.5));
        assertEquals(1234.5, NumberHelper.stringToDouble("1.234,5"));
        // The variant without group separator also drops the fraction: 1234.5 gives "1234".
        assertEquals("1234", NumberHelper.intPartDoubleToStringWithoutGroupSeparator(1234.5));
    }

    @Test
    void remoteClientUsesDefaultUserSeparators() {
        request("10.1.2.3");
        assertEquals("rsh 10.1.2.3 ", RegistryHelper.getRemoteUser());
        assertEquals(".", RegistryHelper.getLocalDecimalSeparator());
        assertEquals("'", RegistryHelper.getLocalGroupingSeparator());
        assertEquals("1'234.50", NumberHelper.doubleToStringForLocale(1234.5));
        assertEquals(1234.5, NumberHelper.stringToDouble("1'234.5"));
    }

    @Test
    void withoutARequestNumbersUseTheDefaultLocale() {
        assertNull(RegistryHelper.getLocalDecimalSeparator());
        assertNull(RegistryHelper.getLocalGroupingSeparator());
        // Character 1 of the formatted 0.5 is the decimal separator, so it is compared with the
        // default locale's own symbol.
        assertEquals(String.valueOf(new java.text.DecimalFormatSymbols().getDecimalSeparator()),
                NumberHelper.doubleToStringForLocale(0.5).substring(1, 2));
    }
}
