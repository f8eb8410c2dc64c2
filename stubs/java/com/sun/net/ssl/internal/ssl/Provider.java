/*
 * Stand-in for the JDK 8 JSSE provider class com.sun.net.ssl.internal.ssl.Provider, which JDK 17
 * no longer has. JSSE is built into the JDK now, so this is only a provider named "SunJSSE":
 * Security.addProvider then finds that name installed and keeps the JDK's own provider.
 */
package com.sun.net.ssl.internal.ssl;

public final class Provider extends java.security.Provider {

    public Provider() {
        super("SunJSSE", "17", "Stand-in for the JDK 8 SunJSSE provider class");
    }
}
