package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the momokaola app's server, which cannot be had: its API server (port 8089, the
 * paths of api/ServiceApi) and its file server (port 8090: fileupload/upload and the uploaded
 * files), both served by this one small in-memory server written for this project. JDK HttpServer
 * and Gson only; the data lives in a Store seeded from /stubserver/data.json at each start.
 * Run it with {@code java stubserver.StubServer [port]} (default 8089), or start it in-process
 * with {@link #start(int)}.
 */
public class StubServer {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern EXTENSION = Pattern.compile("\\.([A-Za-z0-9]{1,5})$");

    private final HttpServer server;
    private final Store store = new Store();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubServer stub = new StubServer(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server (API and files): http://127.0.0.1:" + stub.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("fileupload/upload")) {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(upload(contentType, body)));
            } else if (files.containsKey(path)) {
                String type = URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, type == null ? "application/octet-stream" : type, files.get(path));
            } else {
                Map<String, String> params = new HashMap<>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    parse(new String(body, StandardCharsets.UTF_8), params);
                }
                Object answer = store.answer(path, params);
                send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        gson.toJson(answer == null ? Store.fail("没有该接口") : answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(Store.fail(e.toString())));
        } finally {
            exchange.close();
        }
    }

    /** Keeps every file part of a multipart body under a new name "upload/<n>.<ext>". */
    private Map<String, Object> upload(String contentType, byte[] body) {
        List<String> urls = new ArrayList<>();
        Matcher boundary = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (boundary.find()) {
            byte[] next = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), 0);
            while (at >= 0) {
                // A part's headers start after "--boundary\r\n", as long as next ("\r\n--boundary").
                int headers = at + next.length;
                int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
                int end = content < 0 ? -1 : indexOf(body, next, content + 4);
                if (end < 0) {
                    break;
                }
                Matcher name = FILENAME.matcher(new String(body, headers, content - headers, StandardCharsets.UTF_8));
                if (name.find()) {
                    Matcher ext = EXTENSION.matcher(name.group(1));
                    String path = "upload/" + (files.size() + 1) + "." + (ext.find() ? ext.group(1).toLowerCase() : "bin");
                    byte[] bytes = new byte[end - content - 4];
                    System.arraycopy(body, content + 4, bytes, 0, bytes.length);
                    files.put(path, bytes);
                    urls.add(path);
                }
                at = end + 2;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", urls.isEmpty() ? "0" : "1");
        answer.put("info", urls.isEmpty() ? "没有收到文件" : "上传成功");
        answer.put("url", urls);
        return answer;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            int k = 0;
            while (k < part.length && data[i + k] == part[k]) {
                k++;
            }
            if (k == part.length) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String json) throws IOException {
        send(exchange, code, type, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
