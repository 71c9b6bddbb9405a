/*
 * Replacement for the app's wallpaper service (the catalogue, the more-apps list and the images),
 * which can't be had here. It builds its answers from the data files under stubs/service/data.
 * Starting it points the JVM's HTTP proxy settings at it, so the app's unchanged URLs reach it;
 * closing it clears them.
 */
package stubs.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class WallpaperServer implements AutoCloseable {
    public static final Path DATA = Paths.get("stubs/service/data");

    private final HttpServer server;

    private WallpaperServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the service on a free port of 127.0.0.1 and sends the JVM's HTTP requests to it. */
    public static WallpaperServer start() throws IOException {
        WallpaperServer service = new WallpaperServer();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.server.getAddress().getPort()));
        return service;
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.equals("/PHPServices/14CakeWallpaper(1.1).php")) {
                send(exchange, 200, "application/json", catalogue(base).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/PHPServices/100common_more_app.php")) {
                send(exchange, 200, "application/json", moreApps(base).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                Path file = DATA.resolve(path.substring(1)).normalize();
                if (path.startsWith("/images/") && file.startsWith(DATA.resolve("images")) && Files.isRegularFile(file)) {
                    send(exchange, 200, URLConnection.guessContentTypeFromName(file.toString()), Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (JSONException | IOException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** {"AllDetails1": {the settings, TextStatus, and the image URLs of each image folder}}. */
    private JSONObject catalogue(String base) throws IOException, JSONException {
        JSONObject details = new JSONObject();
        Properties settings = new Properties();
        try (Reader in = Files.newBufferedReader(DATA.resolve("settings.properties"))) {
            settings.load(in);
        }
        for (String key : settings.stringPropertyNames()) {
            String value = settings.getProperty(key);
            details.put(key, value.matches("-?\\d+") ? (Object) Integer.parseInt(value) : value);
        }
        details.put("TextStatus", new JSONArray(lines("statuses.txt")));
        for (String folder : new String[]{"CakeImage", "StatusImage", "StatusIcon"}) {
            JSONArray urls = new JSONArray();
            try (Stream<Path> files = Files.list(DATA.resolve("images").resolve(folder))) {
                for (Path file : files.sorted().collect(Collectors.toList())) {
                    urls.put(base + "/images/" + folder + "/" + file.getFileName());
                }
            }
            details.put(folder, urls);
        }
        return new JSONObject().put("AllDetails1", details);
    }

    /** {"AllDetails1": [{"key", "url", "img"}, ...]}, one entry a line of apps.txt: key, link, image file. */
    private JSONObject moreApps(String base) throws IOException, JSONException {
        JSONArray apps = new JSONArray();
        for (String line : lines("apps.txt")) {
            String[] app = line.split("\\s+");
            apps.put(new JSONObject().put("key", app[0]).put("url", app[1])
                    .put("img", base + "/images/apps/" + app[2]));
        }
        return new JSONObject().put("AllDetails1", apps);
    }

    private List<String> lines(String name) throws IOException {
        return Files.readAllLines(DATA.resolve(name)).stream()
                .map(String::trim).filter(line -> !line.isEmpty()).collect(Collectors.toList());
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
