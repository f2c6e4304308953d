/*
 * A stand-in for the SIP stack of the native library avayaclientservices, which can't be had: the TCP
 * connection of one user to its SIP server, sending requests and reading their responses; a reader thread
 * hands the requests the server sends (an incoming call's INVITE …) to the user.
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class SipLink implements Closeable {
    /** Receives the provisional (1xx) responses of a request. */
    interface Provisional {
        void onProvisional(SipMessage response);
    }

    /** Receives the requests the server sends, on the link's reader thread. */
    interface Requests {
        void onRequest(SipMessage request);
    }

    private static final SipMessage CLOSED = new SipMessage("SIP/2.0 0 closed");

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final String user;
    private final String domain;
    private final String userAgent;
    private final String tag = UUID.randomUUID().toString().substring(0, 8);
    private int cseq = 1;
    private final BlockingQueue<SipMessage> responses = new LinkedBlockingQueue<SipMessage>();
    volatile Requests requests;

    SipLink(String host, int port, String user, String domain, String userAgent) throws IOException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), 5000);
        in = new BufferedInputStream(socket.getInputStream());
        out = socket.getOutputStream();
        this.user = user;
        this.domain = domain;
        this.userAgent = userAgent;
        Thread reader = new Thread(this::read, "sip-link-" + user);
        reader.setDaemon(true);
        reader.start();
    }

    private void read() {
        try {
            SipMessage message;
            while ((message = SipMessage.read(in)) != null) {
                if (message.method() == null) {
                    responses.add(message);
                } else if (requests != null) {
                    requests.onRequest(message);
                }
            }
        } catch (IOException e) {
            // the connection was closed
        }
        responses.add(CLOSED);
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
        synchronized (out) {
            request.write(out);
        }
        if (method.equals("ACK")) {
            return null;
        }
        while (true) {
            SipMessage response;
            try {
                response = responses.poll(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            if (response == CLOSED) {
                responses.add(CLOSED);
                throw new IOException("SIP server closed the connection");
            }
            if (response == null) {
                throw new IOException("no answer from the SIP server");
            }
            if (response.status() >= 200) {
                return response;
            }
            if (provisional != null) {
                provisional.onProvisional(response);
            }
        }
    }

    /** Answers a request the server sent (with an SDP body, or none). */
    void respond(SipMessage request, int status, String reason, String sdp) throws IOException {
        SipMessage response = new SipMessage("SIP/2.0 " + status + " " + reason);
        for (String name : new String[] {"Via", "From", "To", "Call-ID", "CSeq"}) {
            response.header(name, request.header(name));
        }
        response.header("To", request.header("To") + ";tag=" + tag);
        if (sdp != null) {
            response.header("Content-Type", "application/sdp");
            response.body = sdp;
        }
        synchronized (out) {
            response.write(out);
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
