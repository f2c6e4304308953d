/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.PropertyInfo, which no package registry serves.
 * One named property (child element) of a SoapObject.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    public String name;
    public String namespace;
    public Object value;

    public PropertyInfo() {
    }

    PropertyInfo(String namespace, String name, Object value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }
}
