/*
 * A stand-in for the SIP stack of the native library avayaclientservices, which can't be had: the TCP
 * connection of one user to its SIP server, sending requests and reading their responses.
 */
package standin.jaltatia;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.UUID;

final class SipLink implements Closeable {
    /** Receives the provisional (1xx) responses of a request. */
    interface Provisional {
        void onProvisional(SipMessage response);
    }

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final String user;
    private final String domain;
    private final String userAgent;
    private final String tag = UUID.randomUUID().toString().substring(0, 8);
    private int cseq = 1;

    SipLink(String host, int port, String user, String domain, String userAgent) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 5000);
        socket.setSoTimeout(10000);
        in = new BufferedInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        this.user = user;
        this.domain = domain;
        this.userAgent = userAgent;
    }

    String aor() {
        return "sip:" + user + "@" + domain;
    }

    /** Sends a request and returns its final response; provisional responses go to the listener. */
    synchronized SipMessage request(String method, String uri, String to, String callId, Map<String, String> extra,
            String contentType, String body, Provisional provisional) throws IOException {
        SipMessage request = new SipMessage(method + " " + uri + " SIP/2.0")
                .header("Via", "SIP/2.0/TCP " + socket.getLocalAddress().getHostAddress() + ":"
                        + socket.getLocalPort() + ";branch=z9hG4bK" + UUID.randomUUID().toString().substring(0, 12))
                .header("Max-Forwards", "70")
                .header("From", "<" + aor() + ">;tag=" + tag)
                .header("To", "<" + to + ">")
                .header("Call-ID", callId)
                .header("CSeq", (cseq++) + " " + method)
                .header("Contact", "<sip:" + user + "@" + socket.getLocalAddress().getHostAddress() + ":"
                        + socket.getLocalPort() + ";transport=tcp>")
                .header("User-Agent", userAgent);
        if (extra != null) {
            request.headers.putAll(extra);
        }
        if (body != null) {
            request.header("Content-Type", contentType);
            request.body = body;
        }
        request.write(out);
        if (method.equals("ACK")) {
            return null;
        }
        while (true) {
            SipMessage response = SipMessage.read(in);
            if (response == null) {
                throw new IOException("SIP server closed the connection");
            }
            if (response.status() >= 200) {
                return response;
            }
            if (provisional != null) {
                provisional.onProvisional(response);
            }
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
