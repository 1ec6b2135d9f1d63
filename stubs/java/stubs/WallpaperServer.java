// Stand-in for the app's wallpaper server and its registration service, for runs and tests on this
// machine: the JDK's HTTP server on 127.0.0.1. Its answers are computed from the request and from a
// data folder (stubs/data: index.tsv, one wallpaper a line, and the sample images it names).
//   GET  /category                        -> {"categories":[{"_id","image","cName"}, ...]}
//   GET  /category/<name>/wallpaper       -> [{"_id","image","isPaid","price","cName":"{\"cName\":\"<name>\"}"}, ...]
//   GET  /<image path>                    -> the image bytes, or 404
//   POST .../storeGCM/sample_app          -> records the posted form fields and answers
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WallpaperServer {
    public final Path dataDir;
    public final List<String[]> wallpapers = new ArrayList<>();
    public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());
    public final HttpServer server;

    public WallpaperServer(Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        for (String line : Files.readAllLines(this.dataDir.resolve("index.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                wallpapers.add(line.split("\t"));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static String id(String text) {
        return text.replaceAll("\\.[^.]*$", "").replaceAll("[^A-Za-z0-9]+", "-").toLowerCase();
    }

    public static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/storeGCM/sample_app")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> fields = new LinkedHashMap<>();
            for (String pair : body.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2) {
                    fields.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
                }
            }
            registrations.add(fields);
            send(exchange, 200, "application/json", ("{\"registered\":" + registrations.size() + "}").getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/category")) {
            List<String> json = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (String[] wallpaper : wallpapers) {
                if (!seen.contains(wallpaper[0])) {
                    seen.add(wallpaper[0]);
                    json.add("{\"_id\":" + quote(id(wallpaper[0])) + ",\"image\":" + quote(wallpaper[1]) + ",\"cName\":" + quote(wallpaper[0]) + "}");
                }
            }
            send(exchange, 200, "application/json", ("{\"categories\":[" + String.join(",", json) + "]}").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/category/") && path.endsWith("/wallpaper")) {
            String name = path.substring("/category/".length(), path.length() - "/wallpaper".length());
            List<String> json = new ArrayList<>();
            for (String[] wallpaper : wallpapers) {
                if (wallpaper[0].equals(name)) {
                    json.add("{\"_id\":" + quote(id(wallpaper[1])) + ",\"image\":" + quote(wallpaper[1]) + ",\"isPaid\":" + Boolean.parseBoolean(wallpaper[2])
                            + ",\"price\":" + quote(wallpaper[3]) + ",\"cName\":" + quote("{\"cName\":" + quote(name) + "}") + "}");
                }
            }
            send(exchange, 200, "application/json", ("[" + String.join(",", json) + "]").getBytes(StandardCharsets.UTF_8));
        } else {
            Path file = dataDir.resolve(path.substring(1)).normalize();
            if (file.startsWith(dataDir) && Files.isRegularFile(file) && !file.getFileName().toString().equals("index.tsv")) {
                send(exchange, 200, path.endsWith(".gif") ? "image/gif" : "image/jpeg", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
