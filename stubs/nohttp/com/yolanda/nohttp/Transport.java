// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What the queues share: one pool of daemon threads, one cookie store, connections with 10 s timeouts. */
public final class Transport {

    public static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "NoHttp");
        t.setDaemon(true);
        return t;
    });

    // process-wide, like the library's default cookie store
    private static final CookieManager COOKIES = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private Transport() {
    }

    /** Opens a connection and sends the cookies kept for its URL. */
    public static HttpURLConnection open(String url, RequestMethod method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method.name());
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        Map<String, List<String>> cookies = COOKIES.get(uri(conn), Collections.<String, List<String>>emptyMap());
        for (Map.Entry<String, List<String>> e : cookies.entrySet()) {
            if (!e.getValue().isEmpty()) {
                conn.setRequestProperty(e.getKey(), String.join("; ", e.getValue()));
            }
        }
        return conn;
    }

    /** Keeps the reply's cookies; returns the status code. */
    public static int status(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        COOKIES.put(uri(conn), conn.getHeaderFields());
        return code;
    }

    /** The reply body (error body for 4xx/5xx), decoded in the Content-Type charset, UTF-8 by default. */
    public static String body(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        String charset = "UTF-8";
        String type = conn.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8).replace("\"", "").trim();
                }
            }
        }
        return out.toString(charset);
    }

    private static URI uri(HttpURLConnection conn) throws IOException {
        URL u = conn.getURL();
        try {
            return new URI(u.getProtocol(), null, u.getHost(), u.getPort(), u.getPath(), null, null);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }
}
