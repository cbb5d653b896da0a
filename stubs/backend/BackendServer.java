// Stand-in for the app's PHP back end: a local HTTP server answering the app's zambia_jobs addresses.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    // Data files and images, relative to the working directory (the project root).
    static final Path DIR = Paths.get("stubs", "backend");
    static final Pattern DATE = Pattern.compile("\\{today([+-]\\d+)?\\}");

    public final HttpServer server;
    public final String key;
    // email -> {u_id, name, password}
    public final Map<String, String[]> users = new LinkedHashMap<>();
    // {name field, file name, byte count} per uploaded file
    public final List<String[]> uploads = Collections.synchronizedList(new ArrayList<>());

    BackendServer(HttpServer server, String key) {
        this.server = server;
        this.key = key;
    }

    public static BackendServer start(int port) {
        try {
            String strings = Files.readString(Paths.get("src/main/res/values/strings.xml"));
            Matcher m = Pattern.compile("<string name=\"k\">([^<]*)</string>").matcher(strings);
            m.find();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer backend = new BackendServer(server, m.group(1));
            server.createContext("/zambia_jobs/", backend::handle);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.url());
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/zambia_jobs/".length());
            if (path.startsWith("images/")) {
                Path file = DIR.resolve(path);
                if (path.contains("..") || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", "Not found");
                } else {
                    send(ex, 200, "image/png", Files.readAllBytes(file));
                }
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("upload.php")) {
                upload(ex, body);
                return;
            }
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            switch (path) {
                case "signup.php":
                    signup(ex, form);
                    break;
                case "signin.php":
                    signin(ex, form);
                    break;
                case "app_data.php":
                case "profiles_tab_data.php":
                case "profile_data.php":
                    data(ex, path, form);
                    break;
                default:
                    send(ex, 404, "text/plain", "Not found");
            }
        } finally {
            ex.close();
        }
    }

    void signup(HttpExchange ex, Map<String, String> form) throws IOException {
        String email = form.getOrDefault("email", "");
        if (users.containsKey(email)) {
            json(ex, 200, "{\"status\":\"failed\",\"msg\":\"An account with this email already exists\"}");
            return;
        }
        String id = String.valueOf(users.size() + 1);
        users.put(email, new String[]{id, form.getOrDefault("name", ""), form.getOrDefault("password", "")});
        json(ex, 200, "{\"status\":\"success\",\"msg\":\"Account created, you can now sign in\"}");
    }

    void signin(HttpExchange ex, Map<String, String> form) throws IOException {
        String email = form.getOrDefault("email", "");
        String[] user = users.get(email);
        if (user == null || !user[2].equals(form.getOrDefault("password", ""))) {
            json(ex, 200, "{\"status\":\"failed\",\"msg\":\"Wrong email or password\"}");
            return;
        }
        String name = user[1];
        json(ex, 200, "{\"status\":\"success\",\"msg\":\"Welcome back\",\"u\":\"" + esc(email)
                + "\",\"name\":\"" + esc(name) + "\",\"firstname\":\"" + esc(name.trim().split("\\s+")[0])
                + "\",\"a\":\"1\",\"u_id\":\"" + user[0] + "\"}");
    }

    void data(HttpExchange ex, String path, Map<String, String> form) throws IOException {
        if (!key.equals(form.get("k"))) {
            json(ex, 403, "{\"status\":\"failed\",\"msg\":\"Invalid key\"}");
            return;
        }
        String name = path.equals("app_data.php") ? "app_data.json"
                : path.equals("profiles_tab_data.php") ? "profiles.json"
                : "profile_" + form.getOrDefault("p_id", "") + ".json";
        Path file = DIR.resolve("data").resolve(name);
        if (!name.matches("[a-z_]+\\d*\\.json") || !Files.isRegularFile(file)) {
            json(ex, 404, "{\"status\":\"failed\",\"msg\":\"Not found\"}");
            return;
        }
        // {today}, {today+N} and {today-N} become local dates (yyyy-MM-dd)
        Matcher m = DATE.matcher(Files.readString(file));
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            m.appendReplacement(out, LocalDate.now().plusDays(days).toString());
        }
        m.appendTail(out);
        json(ex, 200, out.toString());
    }

    // multipart/form-data: a "name" text part and one or more "file" parts with a filename
    void upload(HttpExchange ex, byte[] body) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        // ISO-8859-1 maps each byte to one char, so indexes in the text are byte offsets
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String nameField = "";
        List<String[]> files = new ArrayList<>();
        Path dir = Paths.get(System.getProperty("backend.uploads", "target/uploads"));
        Files.createDirectories(dir);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersStart = start + boundary.length() + 2;
            int next = text.indexOf("\r\n" + boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            String headers = text.substring(headersStart, headersEnd);
            int from = headersEnd + 4;
            String field = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                fileName = Paths.get(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8))
                        .getFileName().toString();
                Files.write(dir.resolve(fileName), Arrays.copyOfRange(body, from, next));
                files.add(new String[]{fileName, String.valueOf(next - from)});
            } else if ("name".equals(field)) {
                nameField = new String(body, from, next - from, StandardCharsets.UTF_8);
            }
            start = next + 2;
        }
        for (String[] f : files) {
            uploads.add(new String[]{nameField, f[0], f[1]});
        }
        json(ex, 200, "{\"status\":\"success\"}");
    }

    static String attribute(String headers, String attr) {
        Matcher m = Pattern.compile("[; ]" + attr + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String esc(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.toString();
    }

    static void json(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", text);
    }

    static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
