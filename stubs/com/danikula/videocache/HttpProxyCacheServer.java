/*
 * A daemon thread accepts connections on a free local port and hands each to a pooled worker,
 * which reads the request line, skips the headers and answers a ping, a bad request, a cache hit,
 * or an origin fetch streamed to the player while a temporary file fills. That file is renamed
 * into the cache when complete, then touched so the disk-usage task trims the folder.
 */
package com.danikula.videocache;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer: an HTTP proxy on 127.0.0.1 that answers
 * GET /&lt;url-encoded URL&gt; from its cache file, or fetches the URL, streams it back and writes
 * the cache file (a temporary file renamed when complete). GET /ping answers "ping ok".
 * Range requests are not honoured: every answer is the whole file.
 */
public class HttpProxyCacheServer {

    public static final Logger LOG = LoggerFactory.getLogger("HttpProxyCacheServer");
    private static final String PING = "/ping";
    private static final String PONG = "ping ok";

    /** The cache settings. */
    public final Config config;
    /** The port listened on. */
    public final int port;
    private final ServerSocket serverSocket;
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "video-cache-request");
        thread.setDaemon(true);
        return thread;
    });

    /** Starts listening at once; the second argument is unused (callers pass null). */
    public HttpProxyCacheServer(Config config, Object unused) {
        this.config = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException ex) {
            throw new IllegalStateException("Error starting local proxy server", ex);
        }
        port = serverSocket.getLocalPort();
        Thread acceptor = new Thread(this::acceptLoop, "video-cache-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket socket = serverSocket.accept();
                // Each connection is served alone, so two requests for one uncached URL each fetch
                // it from the origin, whereas the library shares one download among a URL's
                // clients.
                workers.submit(() -> serve(socket));
            }
        } catch (IOException ex) {
            LOG.error("Proxy stopped accepting", ex);
        }
    }

    /** Whether the proxy answers its ping. */
    public boolean isAlive() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), 1000);
            socket.setSoTimeout(1000);
            String request = "GET " + PING + " HTTP/1.1\r\nHost: 127.0.0.1\r\nConnection: close\r\n\r\n";
            socket.getOutputStream().write(request.getBytes(StandardCharsets.ISO_8859_1));
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            copy(socket.getInputStream(), reply);
            String text = new String(reply.toByteArray(), StandardCharsets.ISO_8859_1);
            return text.startsWith("HTTP/1.1 200") && text.endsWith(PONG);
        } catch (IOException ex) {
            LOG.error("Error pinging proxy", ex);
            return false;
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] requestLine = String.valueOf(reader.readLine()).split(" ");
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                // headers are not needed
            }
            OutputStream out = s.getOutputStream();
            if (requestLine.length < 2 || !requestLine[1].startsWith("/")) {
                head(out, 400, null, 0);
            } else if (PING.equals(requestLine[1])) {
                byte[] body = PONG.getBytes(StandardCharsets.ISO_8859_1);
                head(out, 200, "text/plain", body.length);
                out.write(body);
            } else {
                proxy(URLDecoder.decode(requestLine[1].substring(1), "UTF-8"), out);
            }
            out.flush();
        } catch (IOException ex) {
            LOG.warn("Error serving a proxy request", ex);
        }
    }

    /** Answers from the cache file, or fetches the URL into it while streaming it back. */
    private void proxy(String url, OutputStream out) throws IOException {
        File cached = new File(config.cacheRoot, config.fileNameGenerator.generate(url));
        if (cached.exists()) {
            // The type is guessed from the file name, where the library keeps the origin's type in
            // its source info storage.
            head(out, 200, URLConnection.guessContentTypeFromName(cached.getName()), cached.length());
            try (InputStream in = new FileInputStream(cached)) {
                copy(in, out);
            }
            touch(cached);
            return;
        }
        HttpURLConnection origin = (HttpURLConnection) new URL(url).openConnection();
        origin.setConnectTimeout(10000);
        origin.setReadTimeout(10000);
        int code = origin.getResponseCode();
        if (code != 200) {
            head(out, code, null, 0);
            origin.disconnect();
            return;
        }
        long length = origin.getContentLength();
        head(out, 200, origin.getContentType(), length);
        config.cacheRoot.mkdirs();
        File temp = File.createTempFile(cached.getName(), ".download", config.cacheRoot);
        boolean clientOpen = true;
        boolean complete = false;
        long written = 0;
        try (InputStream in = origin.getInputStream(); OutputStream file = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                file.write(buffer, 0, n);
                written += n;
                if (clientOpen) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException ex) {
                        clientOpen = false; // the player went away: finish the cache file anyway
                    }
                }
            }
            complete = length < 0 || written == length;
        } finally {
            if (complete && temp.renameTo(cached)) {
                touch(cached);
            } else {
                temp.delete();
            }
        }
    }

    private void touch(File file) {
        config.diskUsage.workerThread.submit(config.diskUsage.new TouchCallable(file));
    }

    private static void head(OutputStream out, int code, String type, long length) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(code == 200 ? " OK" : " Error");
        head.append("\r\nContent-Type: ").append(type != null ? type : "application/octet-stream");
        if (length >= 0) {
            head.append("\r\nContent-Length: ").append(length);
        }
        head.append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
    }
}
