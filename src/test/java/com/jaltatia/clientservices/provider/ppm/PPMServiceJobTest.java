package com.jaltatia.clientservices.provider.ppm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPMServiceJobTest {
    /**
     * %s takes the SOAP body. The xsi and soapenc prefixes are declared here because the response
     * bodies below use them.
     */
    private static final String ENVELOPE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\"><soapenv:Body>%s</soapenv:Body></soapenv:Envelope>";

    private HttpServer server;
    private String request;
    private int status;
    private String response;
    private PPMService service;

    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port. A backlog of 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/axis/services/PPM", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The whole request is kept for the assertions and read before any response is
                // sent.
                request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Each test must set status and response before calling the service. A null response
            // would throw here.
            byte[] body = response.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            // The length is given up front so the body is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        service = new PPMService();
        service.setURI(URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/axis/services/PPM"));
        service.setHandle("8001");
    }

    @After
    public void tearDown() {
        service.close();
        server.stop(0);
    }

    @Test
    public void readsTheContactListOverSoap() throws IOException {
        status = 200;
        // The first item is a reference (href #id1) to a multiRef and the second is inline. The
        // parser must resolve both in array order, and must accept a nil Notes element.
        response = String.format(ENVELOPE, "<ns1:getContactListResponse xmlns:ns1=\"urn:ppm\">"
                + "<getContactListReturn href=\"#id0\"/></ns1:getContactListResponse>"
                + "<multiRef id=\"id0\" xsi:type=\"ns2:ContactList\" xmlns:ns2=\"urn:ppm\">"
                + "<ContactInfo soapenc:arrayType=\"ns2:Contact[2]\" xsi:type=\"soapenc:Array\">"
                + "<item href=\"#id1\"/><item><Address>8003</Address><Name>Bob Wu</Name></item></ContactInfo>"
                + "</multiRef><multiRef id=\"id1\" xsi:type=\"ns2:Contact\"><Address>8002</Address>"
                + "<Name>Ann Lee</Name><Notes xsi:nil=\"true\"/></multiRef>");

        List<Contact> contacts = service.getContacts();

        assertTrue(request, request.contains("getContactList") && request.contains(">8001</Handle>")
                && request.contains("http://schemas.xmlsoap.org/soap/envelope/"));
        assertEquals(2, contacts.size());
        assertEquals("8002", contacts.get(0).getAddress());
        assertEquals("Ann Lee", contacts.get(0).getName());
        assertEquals("Bob Wu", contacts.get(1).getName());
    }

    @Test
    public void soapFaultBecomesAnIOException() {
        // A fault comes with HTTP 500. Its faultstring must become the IOException message.
        status = 500;
        response = String.format(ENVELOPE, "<soapenv:Fault><faultcode>soapenv:Server</faultcode>"
                + "<faultstring>Handle unknown</faultstring></soapenv:Fault>");
        try {
            service.getContacts();
            fail();
        } catch (IOException e) {
            assertEquals("Handle unknown", e.getMessage());
        }
    }
}
