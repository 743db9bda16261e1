package doorbell;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the doorbells' cloud recordings: a small local HTTP server that
 * keeps, per doorbell, the recordings posted to it (POST /doorbell/ID/records with a JSON object
 * of record, date and type) and lists them (GET /doorbell/ID/records: a JSON array of id, record,
 * date, type and recordNums), as GetPlaybackTask asks; a recording's file put to it (PUT
 * /doorbell followed by the record's path) is served to GET at the same address, as the doorbell's
 * player (PlaybackFragment) fetches it. Point the app at it with GetPlaybackTask.server = url().
 */
public final class DoorbellCloud {
    private final HttpServer server;
    private final Map<String, JSONArray> records = new ConcurrentHashMap<>();
    /** The recordings' files, by path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public DoorbellCloud() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/doorbell/", this::handle);
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        if (parts.length != 4 || !parts[3].equals("records")) {
            byte[] file = exchange.getRequestMethod().equals("PUT") ? readAll(exchange.getRequestBody()) : files.get(path);
            if (exchange.getRequestMethod().equals("PUT")) {
                files.put(path, file);
            }
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (file != null) out.write(file);
            }
            return;
        }
        int status = 200;
        String answer;
        try {
            JSONArray list = records.computeIfAbsent(parts[2], k -> new JSONArray());
            synchronized (list) {
                if (exchange.getRequestMethod().equals("POST")) {
                    JSONObject record = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                    record.put("id", list.length() + 1);
                    list.put(record);
                    answer = record.toString();
                } else {
                    for (int i = 0; i < list.length(); i++) {
                        list.getJSONObject(i).put("recordNums", list.length());
                    }
                    answer = list.toString();
                }
            }
        } catch (Exception e) {
            status = 400;
            answer = "{\"error\": " + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] data = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
