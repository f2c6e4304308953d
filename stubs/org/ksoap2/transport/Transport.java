/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.Transport, which no package registry serves.
 * The base of a SOAP transport: it turns an envelope into the request bytes and parses the response
 * stream into the envelope; subclasses send the bytes.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public abstract class Transport {
    protected String url;
    /** When set, the request and response are kept in requestDump and responseDump. */
    public boolean debug;
    public String requestDump;
    public String responseDump;

    public void setUrl(String url) {
        this.url = url;
    }

    /** @return the envelope written as an XML document in the given encoding */
    protected byte[] createRequestData(SoapEnvelope envelope, String encoding) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(256);
        try {
            XmlSerializer writer = XmlPullParserFactory.newInstance().newSerializer();
            writer.setOutput(bytes, encoding);
            writer.startDocument(encoding, null);
            envelope.write(writer);
            writer.endDocument();
            writer.flush();
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
        return bytes.toByteArray();
    }

    /** Reads the response document into the envelope. */
    protected void parseResponse(SoapEnvelope envelope, InputStream is) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(is, null);
        envelope.parse(parser);
        is.close();
    }

    public abstract void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException;

    public abstract List call(String soapAction, SoapEnvelope envelope, List headers)
            throws IOException, XmlPullParserException;

    public abstract List call(String soapAction, SoapEnvelope envelope, List headers, File outputFile)
            throws IOException, XmlPullParserException;

    public abstract String getHost();

    public abstract String getPath();

    public abstract int getPort();

    public abstract ServiceConnection getServiceConnection() throws IOException;
}
