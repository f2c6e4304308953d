/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapFault, which no package registry serves.
 * A SOAP 1.1 Fault read from a response body, thrown by getResponse().
 */
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {
    private static final long serialVersionUID = 1L;

    public String faultcode;
    public String faultstring;
    public String faultactor;

    /** Reads the Fault element the parser is on; on return the parser is on its end tag. */
    public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if ("detail".equals(name)) {
                SoapEnvelope.skip(parser);
                continue;
            }
            String text = parser.nextText();
            if ("faultcode".equals(name)) {
                faultcode = text;
            } else if ("faultstring".equals(name)) {
                faultstring = text;
            } else if ("faultactor".equals(name)) {
                faultactor = text;
            }
        }
    }

    @Override
    public String getMessage() {
        return faultstring;
    }

    @Override
    public String toString() {
        return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
    }
}
