package com.galnolor.youtubeplayer.freelovemusic;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Test helper: the YouTube hosts that the app names (results page, charts, Data API) answered by a
 * server on this machine. The server is an HTTPS tunnel proxy that every request goes through, with
 * a certificate for those hosts whose root the JVM is told to trust.
 */
public final class LocalHosts {
    /** Answers one request that reached the server through the tunnel. */
    public interface Handler {
        MockResponse answer(RecordedRequest request);
    }

    private static final String HELD = "localhosts.held";

    private LocalHosts() {
    }

    /** Starts the server and points the default proxy selector at it. */
    public static MockWebServer start(final Handler handler) throws Exception {
        HeldCertificate held = certificate();
        HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(held).build();
        MockWebServer web = new MockWebServer();
        // true makes the server a tunnel proxy: plain HTTP until a CONNECT, then TLS with the held
        // certificate on the same connection.
        web.useHttps(server.sslSocketFactory(), true);
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    // The CONNECT is answered, then the connection switches to TLS. The client's
                    // real request then reaches this dispatcher already decrypted.
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return handler.answer(request);
            }

            @Override
            public MockResponse peek() {
                // Read by the server while it tunnels: each CONNECT turns the connection into TLS.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        web.start();
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", web.getPort()));
        // This replaces the JVM-wide default selector. Callers must put the previous one back when
        // done, as ChartsTest does.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI goes to the local server, whatever its host.
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        return web;
    }

    /** One certificate a JVM, kept in the system properties so every test class's loader shares it. */
    private static synchronized HeldCertificate certificate() throws Exception {
        // The trust store property takes effect only when the default SSL context is first built.
        // Later certificates must therefore be the same one.
        Object[] kept = (Object[]) System.getProperties().get(HELD);
        if (kept != null) {
            return new HeldCertificate((KeyPair) kept[0], (X509Certificate) kept[1]);
        }
        HeldCertificate held = new HeldCertificate.Builder()
                .addSubjectAlternativeName("www.youtube.com")
                .addSubjectAlternativeName("charts.youtube.com")
                .addSubjectAlternativeName("www.googleapis.com")
                .build();
        // A store holding only this root. Once trustStore points at it, the JVM's usual roots are
        // no longer trusted.
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null, null);
        store.setCertificateEntry("localhosts", held.certificate());
        File file = File.createTempFile("localhosts", ".jks");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // This password must match the trustStorePassword set below.
            store.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        // Kept as JDK key pair and certificate types, which every class loader shares, rather than
        // as a HeldCertificate.
        System.getProperties().put(HELD, new Object[] {held.keyPair(), held.certificate()});
        return held;
    }
}
