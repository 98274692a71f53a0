// Stand-in for the exit screen's ad service, which cannot be had here. A small HTTP server on
// 127.0.0.1: a POST to /getadexit.php answers {"success":1,"data":[...]} with the apps of the
// given JSON file (an array of objects with app_name, app_desc, package_name and app_icon); a
// POST to /updatecount.php adds one to the count of the posted clickedpackagename, prints it and
// answers with it; a GET of any other path serves that file from the JSON file's folder.
// Run: java stubs/adservice/AdServiceStub.java PORT stubs/adservice/apps.json
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServiceStub implements HttpHandler {

    /** Clicks counted so far, by package name. */
    public final Map<String, Integer> counts = new ConcurrentHashMap<String, Integer>();
    private final Path apps;
    private final HttpServer server;

    public AdServiceStub(int port, Path apps) throws IOException {
        this.apps = apps.toAbsolutePath();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] answer;
        int status = 200;
        if (path.endsWith("/getadexit.php")) {
            answer = ("{\"success\":1,\"data\":" + Files.readString(apps) + "}").getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith("/updatecount.php")) {
            String clicked = "";
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("clickedpackagename")) {
                    clicked = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
            int count = counts.merge(clicked, 1, Integer::sum);
            System.out.println("click " + clicked + " " + count);
            answer = String.valueOf(count).getBytes(StandardCharsets.UTF_8);
        } else {
            Path file = apps.getParent().resolve(path.substring(1)).normalize();
            if (file.startsWith(apps.getParent()) && Files.isRegularFile(file)) {
                answer = Files.readAllBytes(file);
            } else {
                status = 404;
                answer = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        new AdServiceStub(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("ad service stand-in on http://127.0.0.1:" + args[0] + "/");
    }
}
