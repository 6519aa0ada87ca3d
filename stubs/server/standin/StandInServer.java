/*
 * Stand-in for the night-operation backend, which can't be had (a replacement, not the real
 * server): a small HTTP server on 127.0.0.1 on the JDK's com.sun.net.httpserver. Each endpoint the
 * app calls is a handler that reads the request's form or multipart fields and answers
 * {status, message, data} computed from the in-memory tables of Store, which start from the
 * seed files in stubs/server/seed and change as requests arrive; uploaded files are served back
 * under uploads/. The token header is not checked.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    /** What an endpoint answers: a JsonElement is sent as JSON, a byte[] as a PDF file. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A part of a multipart request that carries a file. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** The request as the handlers see it: its path, its fields and its uploaded files. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        /** The field's value, or null when the request doesn't carry it. */
        public String field(String name) {
            return fields.get(name);
        }

        /** True when every named field is present and not blank. */
        public boolean has(String... names) {
            for (String name : names) {
                String value = fields.get(name);
                if (value == null || value.trim().isEmpty()) {
                    return false;
                }
            }
            return true;
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private StandInServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        // each part of the app registers the endpoints its jobs call
        NoiMasterEndpoints.register(this);
        VendorEndpoints.register(this);
        VendorAccountEndpoints.register(this);
        VendorBidEndpoints.register(this);
        DriverEndpoints.register(this);
        PlantUserEndpoints.register(this);
        NoiEndpoints.register(this);
        NoiVehicleEndpoints.register(this);
        NoiOperationEndpoints.register(this);
        NoiReportEndpoints.register(this);
        NoiCasualEndpoints.register(this);
        NoiPoEndpoints.register(this);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of one path, written as the app writes it (no leading slash). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Keeps an uploaded file, to be served under "uploads/<folder>/<its name>"; returns its name. */
    String keep(String folder, Upload file) {
        store.files.put("uploads/" + folder + "/" + file.fileName, file.bytes);
        return file.fileName;
    }

    /** The address that serves a kept file ("" when there is none). */
    String fileUrl(String folder, String name) {
        return name.isEmpty() ? "" : url() + "uploads/" + folder + "/" + name;
    }

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "Success");
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    public static JsonObject ok(JsonElement data) {
        return ok("Success", data);
    }

    public static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "Failed");
        reply.addProperty("message", message);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().substring(1);
        Endpoint endpoint = endpoints.get(path);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] file = store.files.get(exchange.getRequestURI().getPath().substring(1));
        if (file != null) {
            body = file;
            type = URLConnection.guessContentTypeFromName(path);
            type = type == null ? "application/octet-stream" : type;
        } else if (endpoint == null) {
            code = 404;
            body = fail("No endpoint " + path).toString().getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                Request request = new Request(path);
                parse(exchange, request);
                Object reply;
                synchronized (store) {
                    reply = endpoint.handle(request);
                }
                if (reply instanceof byte[]) {
                    body = (byte[]) reply;
                    type = "application/pdf";
                } else {
                    body = reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                code = 500;
                body = fail(String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                request.fields.put(name, value);
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // the body starts with "--boundary": prefix CRLF so every delimiter looks the same
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < data.length && data[partStart] == '-' && data[partStart + 1] == '-') {
                break;
            }
            partStart += 2;
            int next = indexOf(data, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(data, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headerEnd + 4, next);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                request.files.put(name, new Upload(fileName, content));
            } else if (name != null) {
                request.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + name + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int from = at + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
