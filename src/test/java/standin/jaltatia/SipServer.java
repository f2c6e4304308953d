/*
 * A stand-in for the SIP server (the PBX that commands the phones), on 127.0.0.1. It serves one domain over
 * TCP: REGISTER with Digest authentication against its accounts, INVITE answered with 180 then 200, ACK, BYE,
 * INFO and PUBLISH accepted. It calls a registered extension on a test's call (INVITE, ACK of the phone's final
 * answer). It keeps the requests and answers it was sent, for the tests to look at.
 */
package standin.jaltatia;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SipServer implements AutoCloseable {
    private final String domain;
    private final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    private final String nonce = UUID.randomUUID().toString().replace("-", "");
    private final ServerSocket socket;
    /** Every request received, in order. */
    final List<SipMessage> requests = new CopyOnWriteArrayList<SipMessage>();
    /** Every answer of a phone to the server's requests, in order. */
    private final List<Integer> answers = new CopyOnWriteArrayList<Integer>();
    /** The connection of each registered extension. */
    private final Map<String, OutputStream> phones = new ConcurrentHashMap<String, OutputStream>();

    public SipServer(String domain) throws IOException {
        this(domain, 0);
    }

    /** On the given port (0: a free one), e.g. the one a login's reply names. */
    public SipServer(String domain, int port) throws IOException {
        this.domain = domain;
        socket = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::accept, "sip-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void addAccount(String user, String password) {
        accounts.put(user, password);
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** @return the methods of the requests received, in order */
    public List<String> methods() {
        List<String> methods = new CopyOnWriteArrayList<String>();
        for (SipMessage request : requests) {
            methods.add(request.method());
        }
        return methods;
    }

    /** @return the bodies of the requests of that method, in order */
    public List<String> bodiesOf(String method) {
        List<String> bodies = new CopyOnWriteArrayList<String>();
        for (SipMessage request : requests) {
            if (method.equals(request.method())) {
                bodies.add(request.body);
            }
        }
        return bodies;
    }

    /** @return the status codes of the phones' answers to the server's calls, in order */
    public List<Integer> answers() {
        return answers;
    }

    /** Calls a registered extension from caller, shown under name, as the PBX does for an incoming call. */
    public void call(String caller, String name, String extension) throws IOException {
        OutputStream out = phones.get(extension);
        if (out == null) {
            throw new IOException(extension + " is not registered");
        }
        String uri = "sip:" + extension + "@" + domain;
        SipMessage invite = new SipMessage("INVITE " + uri + " SIP/2.0")
                .header("Via", "SIP/2.0/TCP 127.0.0.1:" + port() + ";branch=z9hG4bK" + UUID.randomUUID())
                .header("From", "\"" + name + "\" <sip:" + caller + "@" + domain + ">;tag=" + port())
                .header("To", "<" + uri + ">")
                .header("Call-ID", UUID.randomUUID().toString())
                .header("CSeq", "1 INVITE")
                .header("Content-Type", "application/sdp");
        invite.body = "v=0\r\ns=-\r\nm=audio 0 RTP/AVP 0\r\n";
        synchronized (out) {
            invite.write(out);
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket connection = socket.accept();
                Thread reader = new Thread(() -> serve(connection), "sip-connection");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket connection) {
        try (Socket c = connection) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            SipMessage request;
            while ((request = SipMessage.read(in)) != null) {
                synchronized (out) {
                    if (request.method() == null) {
                        answered(request, out);
                    } else {
                        requests.add(request);
                        answer(request, out);
                    }
                }
            }
        } catch (IOException e) {
            // the phone went away
        }
    }

    private void answer(SipMessage request, OutputStream out) throws IOException {
        String method = request.method();
        switch (method) {
            case "REGISTER":
                if (!request.requestUri().equals("sip:" + domain)) {
                    respond(request, 404, "Not Found", out);
                } else if (request.header("Authorization") == null) {
                    SipMessage challenge = response(request, 401, "Unauthorized");
                    challenge.header("WWW-Authenticate",
                            "Digest realm=\"" + domain + "\", nonce=\"" + nonce + "\", algorithm=MD5");
                    challenge.write(out);
                } else if (authorized(request)) {
                    String user = SipMessage.param(request.header("Authorization"), "username");
                    if ("0".equals(request.header("Expires"))) {
                        phones.remove(user);
                    } else {
                        phones.put(user, out);
                    }
                    respond(request, 200, "OK", out);
                } else {
                    respond(request, 403, "Forbidden", out);
                }
                break;
            case "INVITE":
                respond(request, 100, "Trying", out);
                respond(request, 180, "Ringing", out);
                SipMessage ok = response(request, 200, "OK");
                ok.header("Content-Type", "application/sdp");
                ok.body = "v=0\r\ns=-\r\nm=audio 0 RTP/AVP 0\r\n";
                ok.write(out);
                break;
            case "ACK":
                break;
            case "BYE":
            case "INFO":
            case "PUBLISH":
                respond(request, 200, "OK", out);
                break;
            default:
                respond(request, 405, "Method Not Allowed", out);
        }
    }

    /** A phone's answer to the server's INVITE: kept, and a final one acknowledged. */
    private void answered(SipMessage response, OutputStream out) throws IOException {
        answers.add(response.status());
        if (response.status() >= 200 && response.header("CSeq").endsWith("INVITE")) {
            String to = response.header("To");
            SipMessage ack = new SipMessage("ACK " + to.substring(to.indexOf('<') + 1, to.indexOf('>')) + " SIP/2.0");
            for (String name : new String[] {"Via", "From", "To", "Call-ID"}) {
                ack.header(name, response.header(name));
            }
            ack.header("CSeq", "1 ACK").write(out);
        }
    }

    private boolean authorized(SipMessage request) {
        String authorization = request.header("Authorization");
        String user = SipMessage.param(authorization, "username");
        String password = user == null ? null : accounts.get(user);
        if (password == null || !nonce.equals(SipMessage.param(authorization, "nonce"))) {
            return false;
        }
        String ha1 = SipMessage.md5(user + ":" + domain + ":" + password);
        String expected = SipMessage.md5(ha1 + ":" + nonce + ":"
                + SipMessage.md5(request.method() + ":" + SipMessage.param(authorization, "uri")));
        return expected.equals(SipMessage.param(authorization, "response"));
    }

    private static SipMessage response(SipMessage request, int status, String reason) {
        SipMessage response = new SipMessage("SIP/2.0 " + status + " " + reason);
        for (String name : new String[] {"Via", "From", "To", "Call-ID", "CSeq"}) {
            response.header(name, request.header(name));
        }
        return response;
    }

    private static void respond(SipMessage request, int status, String reason, OutputStream out) throws IOException {
        response(request, status, reason).write(out);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
