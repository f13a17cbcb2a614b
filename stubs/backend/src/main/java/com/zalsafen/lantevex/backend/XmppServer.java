/*
 * Stands for the chat's XMPP server, the real-time side of the messaging SDK (its Smack client,
 * com.fenlelia.messaging.core.rtm.source.XmppConnection), which can't be had. Only what that client
 * sends: TLS from the first byte (default SSL sockets that check the host name, security disabled),
 * the stream and its features, SASL PLAIN with the session token of the back end's XMPP login answer,
 * resource binding, pings, and routing of messages and directed presences between connected users.
 * A message with a body and a thread (the conversation) also goes where the REST inbox reads it, so
 * a user who is not connected finds it there. The certificate is self-signed (xmpp-server.p12):
 * starting the server makes this JVM's default TLS context trust it beside the JDK's own authorities,
 * as a device trusts the real server's.
 */
package com.zalsafen.lantevex.backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiPredicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

final class XmppServer {

    /** What the server does with a message's body: (to's local part, from's local part, thread, body). */
    interface Store { void keep(String to, String from, String thread, String body); }

    private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String BIND = "urn:ietf:params:xml:ns:xmpp-bind";
    private final SSLServerSocket socket;
    private final BiPredicate<String, String> login;                          // (local part, token) -> valid
    private final Store store;
    private final Map<String, List<Session>> sessions = new ConcurrentHashMap<>(); // local part -> its bound sessions

    XmppServer(InetAddress address, BiPredicate<String, String> login, Store store) throws IOException {
        this.login = login;
        this.store = store;
        try {
            char[] pass = "lantevex".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = XmppServer.class.getResourceAsStream("/xmpp-server.p12")) { keys.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
            server.init(kmf.getKeyManagers(), null, null);
            // The JDK builds its TLS tables once a JVM, at its first TLS session; Robolectric puts Conscrypt
            // first among the providers, whose EC parameters can't take the JDK's binary curves: the tables
            // are built here with the JDK's own providers.
            java.security.Provider first = java.security.Security.getProviders()[0];
            boolean conscrypt = first.getName().equals("Conscrypt");
            if (conscrypt) java.security.Security.removeProvider(first.getName());
            try { server.createSSLEngine(); } finally { if (conscrypt) java.security.Security.insertProviderAt(first, 1); }
            socket = (SSLServerSocket) server.getServerSocketFactory().createServerSocket(0, 50, address);
            // the clients' default context: the JDK's authorities and this server's certificate
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = Files.newInputStream(Path.of(System.getProperty("java.home"), "lib", "security", "cacerts"))) { trusted.load(in, null); }
            trusted.setCertificateEntry("lantevex-xmpp", keys.getCertificate("xmpp"));
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
            client.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(client);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        Thread t = new Thread(this::accept, "xmpp-stand-in");
        t.setDaemon(true);
        t.start();
    }

    int port() { return socket.getLocalPort(); }

    void stop() {
        try { socket.close(); } catch (IOException ignored) { }
        sessions.values().forEach(list -> list.forEach(s -> s.write("</stream:stream>")));
    }

    boolean connected(String user) { return !sessions.getOrDefault(user, List.of()).isEmpty(); }

    /** Sends a stanza to every bound session of the local part. */
    void send(String to, String stanza) { sessions.getOrDefault(to, List.of()).forEach(s -> s.write(stanza)); }

    /** A chat message of the conversation (thread) from another party to the user's sessions, as received ("in"). */
    void deliver(String to, String from, String thread, String id, String body) {
        sessions.getOrDefault(to, List.of()).forEach(s -> s.write("<message type='chat' id='" + Node.escape(id) + "' from='"
                + Node.escape(from + "@" + s.domain) + "' to='" + Node.escape(s.jid) + "'><body>" + Node.escape(body) + "</body><thread>"
                + Node.escape(thread) + "</thread><direction xmlns='urn:mc:direction:2'>in</direction></message>"));
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> new Session(s).run(), "xmpp-session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client's connection: its stream, then its login and bound resource. */
    private final class Session {
        private final Socket socket;
        private Writer out;
        private String domain = "localhost", user, jid;

        Session(Socket socket) { this.socket = socket; }

        void run() {
            try (socket) {
                out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
                XMLInputFactory f = XMLInputFactory.newDefaultFactory();
                f.setProperty(XMLInputFactory.IS_COALESCING, true);
                XMLStreamReader r = f.createXMLStreamReader(socket.getInputStream(), "UTF-8");
                while (r.hasNext()) {
                    int e = r.next();
                    if (e == XMLStreamConstants.END_ELEMENT && r.getLocalName().equals("stream")) break;
                    if (e != XMLStreamConstants.START_ELEMENT) continue;
                    if (r.getLocalName().equals("stream")) opened(r.getAttributeValue(null, "to"));
                    else stanza(Node.read(r));
                }
            } catch (IOException | XMLStreamException | RuntimeException e) {
                // the client went away
            } finally {
                if (user != null) sessions.getOrDefault(user, new ArrayList<>()).remove(this);
            }
        }

        private void opened(String to) {
            if (to != null) domain = to;
            write("<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                    + " id='" + UUID.randomUUID() + "' from='" + Node.escape(domain) + "' version='1.0'><stream:features>"
                    + (user == null ? "<mechanisms xmlns='" + SASL + "'><mechanism>PLAIN</mechanism></mechanisms>" : "<bind xmlns='" + BIND + "'/>")
                    + "</stream:features>");
        }

        private void stanza(Node n) {
            if (n.name.equals("auth") && user == null) {
                // PLAIN: authorization id, user and token, each after a NUL
                String[] parts = new String(Base64.getDecoder().decode(n.text.trim()), StandardCharsets.UTF_8).split("\0", -1);
                boolean ok = "PLAIN".equals(n.attrs.get("mechanism")) && parts.length == 3 && login.test(parts[1], parts[2]);
                if (ok) user = parts[1];
                write(ok ? "<success xmlns='" + SASL + "'/>" : "<failure xmlns='" + SASL + "'><not-authorized/></failure>");
            } else if (user == null) {
                write("</stream:stream>");
            } else if (n.name.equals("iq")) {
                iq(n);
            } else if (n.name.equals("message") || n.name.equals("presence")) {
                route(n);
            }
        }

        private void iq(Node n) {
            String id = Node.escape(n.attrs.getOrDefault("id", ""));
            Node bind = n.child("bind");
            if (bind != null && jid == null) {
                Node resource = bind.child("resource");
                jid = user + "@" + domain + "/" + (resource != null && !resource.text.isBlank() ? resource.text.trim() : UUID.randomUUID());
                sessions.computeIfAbsent(user, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(this);
                write("<iq type='result' id='" + id + "'><bind xmlns='" + BIND + "'><jid>" + Node.escape(jid) + "</jid></bind></iq>");
            } else if (n.child("ping") != null) {
                write("<iq type='result' id='" + id + "' to='" + Node.escape(jid) + "'/>");
            } else if (!"result".equals(n.attrs.get("type")) && !"error".equals(n.attrs.get("type"))) {
                write("<iq type='error' id='" + id + "'><error type='cancel'><feature-not-implemented xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
            }
        }

        /** A stanza to another user goes to that user's sessions from this one's full address. */
        private void route(Node n) {
            String to = n.attrs.get("to");
            if (to == null || jid == null) return;
            String local = to.contains("@") ? to.substring(0, to.indexOf('@')) : to;
            n.attrs.put("from", jid);
            send(local, n.toXml(""));
            Node body = n.child("body"), thread = n.child("thread");
            if (n.name.equals("message") && body != null && thread != null) store.keep(local, user, thread.text.trim(), body.text);
        }

        synchronized void write(String xml) {
            try {
                out.write(xml);
                out.flush();
            } catch (IOException e) {
                try { socket.close(); } catch (IOException ignored) { }
            }
        }
    }

    /** A stanza as read: name, namespace, attributes, text and child elements. */
    static final class Node {
        final String name, ns;
        final Map<String, String> attrs = new LinkedHashMap<>();
        final List<Node> children = new ArrayList<>();
        String text = "";

        Node(String name, String ns) { this.name = name; this.ns = ns == null ? "" : ns; }

        /** Reads the element the reader stands on, up to its end. */
        static Node read(XMLStreamReader r) throws XMLStreamException {
            Node n = new Node(r.getLocalName(), r.getNamespaceURI());
            for (int i = 0; i < r.getAttributeCount(); i++) {
                String prefix = r.getAttributePrefix(i);
                n.attrs.put(prefix == null || prefix.isEmpty() ? r.getAttributeLocalName(i) : prefix + ":" + r.getAttributeLocalName(i), r.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            for (int e = r.next(); e != XMLStreamConstants.END_ELEMENT; e = r.next()) {
                if (e == XMLStreamConstants.START_ELEMENT) n.children.add(read(r));
                else if (e == XMLStreamConstants.CHARACTERS || e == XMLStreamConstants.CDATA) text.append(r.getText());
            }
            n.text = text.toString();
            return n;
        }

        Node child(String name) { return children.stream().filter(c -> c.name.equals(name)).findFirst().orElse(null); }

        String toXml(String parentNs) {
            StringBuilder b = new StringBuilder("<").append(name);
            if (!ns.equals(parentNs) && !ns.equals("jabber:client")) b.append(" xmlns='").append(escape(ns)).append("'");
            attrs.forEach((k, v) -> b.append(' ').append(k).append("='").append(escape(v)).append("'"));
            b.append('>').append(escape(text));
            children.forEach(c -> b.append(c.toXml(ns)));
            return b.append("</").append(name).append('>').toString();
        }

        static String escape(String s) {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
        }
    }
}
