/*
 * Stand-in for the union's portal server, the WordPress REST API behind Constant.BASE_URL, which
 * can't be reached from here. It serves the four endpoints of NewsService, ComplainService and
 * SurveyService under /wp-json/ with HTTP basic auth (401 without it), its own posts from
 * posts.json in both languages with paging, and each post's placeholder image under /media/.
 * Received complaints (fields and photo files) and surveys are recorded and printed.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PortalServer {

    /** A received complaint: its text fields, and its photos by part name. */
    public static class Complaint {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> photos = new LinkedHashMap<>();
        public final Map<String, String> photoNames = new LinkedHashMap<>();
    }

    public final List<Complaint> complaints = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> surveys = new CopyOnWriteArrayList<>();
    /** The path and query of every API request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final File dataDir;
    private final String authorization;
    private final JsonArray posts;
    private HttpServer server;

    public PortalServer(File dataDir, String user, String password) throws IOException {
        this.dataDir = dataDir;
        this.authorization = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        this.posts = new Gson().fromJson(new String(Files.readAllBytes(new File(dataDir, "posts.json").toPath()), StandardCharsets.UTF_8), JsonArray.class);
    }

    public PortalServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wp-json/", this::api);
        server.createContext("/media/", this::media);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/wp-json/";
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/wp-json/".length());
        Map<String, String> query = decodeForm(exchange.getRequestURI().getRawQuery());
        requests.add(exchange.getRequestURI().toString());
        if (!authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "application/json", "{\"error\":true,\"message\":\"Unauthorized\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("error", false);
        switch (path) {
            case "zebra/v2/post-items/posts":
                result.add("data", newsPage(Integer.parseInt(query.get("post_per_page")), Integer.parseInt(query.get("page_no")), query.get("lang")));
                break;
            case "zebra/v2/post-items/singlepost":
                JsonObject post = findPost(Integer.parseInt(query.get("post_id")));
                if (post == null) {
                    result.addProperty("error", true);
                    result.addProperty("message", "No post with id " + query.get("post_id"));
                } else {
                    JsonObject data = new JsonObject();
                    data.add("news", post);
                    result.add("data", data);
                }
                break;
            case "zebra/v2/complaint/create":
                Complaint complaint = readComplaint(exchange);
                complaints.add(complaint);
                System.out.println("[portal] complaint " + complaints.size() + ": " + complaint.fields + " photos " + complaint.photoNames);
                result.add("data", recordId(complaints.size()));
                result.addProperty("message", "Complaint saved");
                break;
            case "zebra/v2/complaint/survey":
                Map<String, String> survey = decodeForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                surveys.add(survey);
                System.out.println("[portal] survey " + surveys.size() + ": " + survey);
                result.add("data", recordId(surveys.size()));
                result.addProperty("message", "Survey saved");
                break;
            default:
                send(exchange, 404, "application/json", "{\"error\":true,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        File file = new File(new File(dataDir, "media"), new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private JsonObject newsPage(int perPage, int page, String language) {
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement element : posts) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("lang").getAsString().equals(language) && index++ >= (page - 1) * perPage && list.size() < perPage) {
                list.add(withMediaUrl(post));
            }
        }
        JsonObject data = new JsonObject();
        data.add("newsList", list);
        return data;
    }

    private JsonObject findPost(int id) {
        for (JsonElement element : posts) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return withMediaUrl(element.getAsJsonObject());
            }
        }
        return null;
    }

    private JsonObject withMediaUrl(JsonObject post) {
        JsonObject copy = post.deepCopy();
        copy.addProperty("fullMediaUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/media/" + post.get("image").getAsString());
        return copy;
    }

    private static JsonObject recordId(int id) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        return data;
    }

    /** Splits a multipart/form-data body into text fields and files. */
    private Complaint readComplaint(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] delimiter = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = readAll(exchange.getRequestBody());
        Complaint complaint = new Complaint();
        int start = indexOf(body, delimiter, 0) + delimiter.length;
        int end;
        while ((end = indexOf(body, delimiter, start)) >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, end - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                complaint.fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                complaint.photos.put(name, content);
                complaint.photoNames.put(name, fileName);
            }
            start = end + delimiter.length;
        }
        return complaint;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        return at < 0 ? null : headers.substring(at + key.length() + 3, headers.indexOf('"', at + key.length() + 3));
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

    private static Map<String, String> decodeForm(String form) throws UnsupportedEncodingException {
        Map<String, String> values = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] keyValue = pair.split("=", 2);
                values.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
