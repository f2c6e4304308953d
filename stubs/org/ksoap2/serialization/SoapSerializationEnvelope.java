/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope, which no package
 * registry serves. Writes a SoapObject request as the body (SOAP encoding, with xsi:type on simple values
 * unless implicitTypes is set) and reads the response body back into SoapObjects, SoapPrimitives and
 * Vectors (SOAP-encoded arrays), resolving the href/id references (multiRef) of rpc/encoded services.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** When set, simple values are written without an xsi:type attribute. */
    public boolean implicitTypes;

    private final Map<String, Object> mIds = new HashMap<String, Object>();

    /** A reference to an element with an id, resolved once the whole body is read. */
    private static final class Ref {
        final String id;

        Ref(String id) {
            this.id = id;
        }
    }

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * @return the result of the call: the only part of the response element, a Vector when it has
     *         several, null when it has none
     * @throws SoapFault when the server answered with a fault
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (!(bodyIn instanceof SoapObject)) {
            return bodyIn;
        }
        SoapObject response = (SoapObject) bodyIn;
        int count = response.getPropertyCount();
        if (count == 0) {
            return null;
        }
        if (count == 1) {
            return response.getProperty(0);
        }
        Vector<Object> parts = new Vector<Object>();
        for (int i = 0; i < count; i++) {
            parts.add(response.getProperty(i));
        }
        return parts;
    }

    @Override
    protected void writeBody(XmlSerializer writer) throws IOException {
        SoapObject request = (SoapObject) bodyOut;
        writer.setPrefix("n0", request.getNamespace() == null ? "" : request.getNamespace());
        writer.startTag(request.getNamespace(), request.getName());
        writer.attribute(env, "encodingStyle", enc);
        writeObjectBody(writer, request);
        writer.endTag(request.getNamespace(), request.getName());
    }

    private void writeObjectBody(XmlSerializer writer, SoapObject object) throws IOException {
        for (int i = 0; i < object.getPropertyCount(); i++) {
            PropertyInfo info = object.getPropertyInfo(i);
            writer.startTag(info.namespace, info.name);
            writeProperty(writer, info.value, info);
            writer.endTag(info.namespace, info.name);
        }
    }

    /** Writes the content of a property element whose start tag is already written. */
    protected void writeProperty(XmlSerializer writer, Object value, PropertyInfo info) throws IOException {
        if (value == null) {
            return;
        }
        if (value instanceof SoapObject) {
            writeObjectBody(writer, (SoapObject) value);
        } else if (value instanceof List) {
            List<?> items = (List<?>) value;
            writer.attribute(xsi, "type", "c:Array");
            writer.attribute(enc, "arrayType", "d:anyType[" + items.size() + "]");
            for (Object item : items) {
                writer.startTag(null, "item");
                if (item == null) {
                    writer.attribute(xsi, "nil", "true");
                } else {
                    writeProperty(writer, item, info);
                }
                writer.endTag(null, "item");
            }
        } else {
            if (!implicitTypes) {
                writer.attribute(xsi, "type", "d:" + xsdType(value));
            }
            writer.text(value.toString());
        }
    }

    private static String xsdType(Object value) {
        if (value instanceof Integer) {
            return "int";
        }
        if (value instanceof Long) {
            return "long";
        }
        if (value instanceof Boolean) {
            return "boolean";
        }
        if (value instanceof Float || value instanceof Double) {
            return "double";
        }
        return "string";
    }

    @Override
    protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        mIds.clear();
        List<Object> elements = new ArrayList<Object>();
        while (parser.getEventType() == XmlPullParser.START_TAG) {
            elements.add(readElement(parser));
            parser.nextTag();
        }
        for (Object element : elements) {
            resolve(element);
        }
        return elements.isEmpty() ? null : resolved(elements.get(0));
    }

    /** Reads the element the parser is on; on return the parser is on its end tag. */
    private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        String id = parser.getAttributeValue(null, "id");
        String href = parser.getAttributeValue(null, "href");
        String type = parser.getAttributeValue(xsi, "type");
        boolean nil = "true".equals(parser.getAttributeValue(xsi, "nil"))
                || "1".equals(parser.getAttributeValue(xsi, "nil"));
        boolean array = parser.getAttributeValue(enc, "arrayType") != null
                || (type != null && type.endsWith(":Array"));
        boolean simpleType = type != null && !array && xsd.equals(namespaceOf(parser, type));

        Object value;
        if (href != null) {
            skip(parser);
            value = new Ref(href.startsWith("#") ? href.substring(1) : href);
        } else if (nil) {
            skip(parser);
            value = null;
        } else {
            StringBuilder text = new StringBuilder();
            Vector<Object> items = array ? new Vector<Object>() : null;
            SoapObject object = null;
            int event;
            while ((event = parser.next()) != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                        || event == XmlPullParser.ENTITY_REF) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.START_TAG) {
                    String childNamespace = parser.getNamespace();
                    String childName = parser.getName();
                    Object child = readElement(parser);
                    if (items != null) {
                        items.add(child);
                    } else {
                        if (object == null) {
                            object = new SoapObject(namespace, name);
                        }
                        object.properties.add(new PropertyInfo(childNamespace, childName, child));
                    }
                } else if (event == XmlPullParser.END_DOCUMENT) {
                    throw new XmlPullParserException("unexpected end of document");
                }
            }
            if (items != null) {
                value = items;
            } else if (object != null) {
                value = object;
            } else if (type != null && !simpleType) {
                value = new SoapObject(namespace, name);
            } else {
                value = new SoapPrimitive(namespace, name, text.toString());
            }
        }
        if (id != null) {
            mIds.put(id, value);
        }
        return value;
    }

    private static String namespaceOf(XmlPullParser parser, String qualifiedName) {
        int colon = qualifiedName.indexOf(':');
        return colon < 0 ? null : parser.getNamespace(qualifiedName.substring(0, colon));
    }


    private Object resolved(Object value) {
        int hops = 0;
        while (value instanceof Ref && hops++ < 64) {
            value = mIds.get(((Ref) value).id);
        }
        return value instanceof Ref ? null : value;
    }

    @SuppressWarnings("unchecked")
    private void resolve(Object value) {
        if (value instanceof SoapObject) {
            for (PropertyInfo info : ((SoapObject) value).properties) {
                if (info.value instanceof Ref) {
                    info.value = resolved(info.value);
                } else {
                    resolve(info.value);
                }
            }
        } else if (value instanceof Vector) {
            Vector<Object> items = (Vector<Object>) value;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof Ref) {
                    items.set(i, resolved(items.get(i)));
                } else {
                    resolve(items.get(i));
                }
            }
        }
    }
}
