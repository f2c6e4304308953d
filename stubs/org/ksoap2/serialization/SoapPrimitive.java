/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapPrimitive, which no package registry serves.
 * The text of a simple element of a response.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String namespace;
    private final String name;
    private final String value;

    public SoapPrimitive(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
