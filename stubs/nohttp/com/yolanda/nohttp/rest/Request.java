// Stand-in for the NoHttp 1.0.x library (not served): only the members this app calls, doing real HTTP.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.Transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request: URL, method and parameters (GET query, POST form, or multipart when a file is added). */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, List<Object>> params = new LinkedHashMap<>();

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** A null value is sent as "". */
    public void add(String key, String value) {
        put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void add(String key, FileBinary value) {
        put(key, value);
    }

    public void add(Map<String, String> params) {
        for (Map.Entry<String, String> e : params.entrySet()) {
            add(e.getKey(), e.getValue());
        }
    }

    public Map<String, List<Object>> getParamKeyValues() {
        return params;
    }

    /** The body as T; "" stands for no body. */
    protected abstract T parseResponse(String body);

    /** Method and URL only, never parameter values. */
    @Override
    public String toString() {
        return method + " " + url;
    }

    private void put(String key, Object value) {
        List<Object> values = params.get(key);
        if (values == null) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    /** Runs the request on the calling thread; a transport failure comes back as an IOException. */
    Response<T> execute() throws IOException {
        boolean multipart = false;
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object v : e.getValue()) {
                if (v instanceof FileBinary) {
                    multipart = true;
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) v, "UTF-8"));
            }
        }
        String target = url;
        // Only GET puts the parameters in the query and only POST sends a body, so for any other
        // method this stub sends no parameters at all; NoHttp itself sends them in the body for
        // POST, PUT, PATCH and DELETE and in the query for the other methods.
        if (method == RequestMethod.GET && form.length() > 0) {
            target = url + (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = Transport.open(target, method);
        try {
            if (method == RequestMethod.POST) {
                byte[] body;
                if (multipart) {
                    String boundary = "----NoHttpBoundary" + System.nanoTime();
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    body = multipartBody(boundary);
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    body = form.toString().getBytes(StandardCharsets.UTF_8);
                }
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            String text = Transport.body(conn);
            String status = conn.getHeaderField(0);
            return new Response<>(parseResponse(text), (status == null ? "" : status + "\n") + text);
        } finally {
            conn.disconnect();
        }
    }

    /** Failure result: empty body, text naming the error. */
    Response<T> failure(Exception e) {
        return new Response<>(parseResponse(""), e.toString());
    }

    private byte[] multipartBody(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object v : e.getValue()) {
                StringBuilder head = new StringBuilder();
                head.append("--").append(boundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
                if (v instanceof FileBinary) {
                    String name = ((FileBinary) v).getFile().getName();
                    String type = URLConnection.guessContentTypeFromName(name);
                    head.append("; filename=\"").append(name).append("\"\r\n");
                    head.append("Content-Type: ").append(type == null ? "application/octet-stream" : type);
                } else {
                    head.append("\r\nContent-Type: text/plain; charset=utf-8");
                }
                head.append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                if (v instanceof FileBinary) {
                    out.write(Files.readAllBytes(((FileBinary) v).getFile().toPath()));
                } else {
                    out.write(((String) v).getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
