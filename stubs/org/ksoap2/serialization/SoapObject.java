/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject, which no package registry serves.
 * An element with named properties in document order: the request objects the PPM client builds, and the
 * complex elements of its responses. A property is a String/number/Boolean, a SoapPrimitive, a SoapObject,
 * a Vector (a SOAP-encoded array) or null (xsi:nil).
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
    protected final String namespace;
    protected final String name;
    protected final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.add(new PropertyInfo(null, name, value));
        return this;
    }

    /** Adds the property only when it has a value. */
    public SoapObject addPropertyIfValue(String name, Object value) {
        if (value != null) {
            addProperty(name, value);
        }
        return this;
    }

    /** Adds a complex property named after the object. */
    public SoapObject addSoapObject(SoapObject soapObject) {
        properties.add(new PropertyInfo(soapObject.getNamespace(), soapObject.getName(), soapObject));
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    public boolean hasProperty(String name) {
        return indexOf(name) >= 0;
    }

    /** @return the value of the first property of that name */
    public Object getProperty(String name) {
        int index = indexOf(name);
        if (index < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return properties.get(index).value;
    }

    /** @return the text of a simple property of that name, or "" when it is absent, nil or complex */
    public String getPrimitivePropertyAsString(String name) {
        int index = indexOf(name);
        if (index < 0) {
            return "";
        }
        Object value = properties.get(index).value;
        return (value == null || value instanceof SoapObject) ? "" : value.toString();
    }

    private int indexOf(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (name.equals(properties.get(i).name)) {
                return i;
            }
        }
        return -1;
    }
}
