/*
 * Stand-in for the more-apps service, which can't be reached from here: a small HTTP server that
 * answers GET /moreApp (what RequestInterface.moreApps asks) with the success flag and the apps of
 * the catalogue file beside it (a JSON array of apps: id, name, icon_url, link, title_of_ad,
 * messge_of_ad). Any other path gets 404.
 *
 * Start: java stubs/moreapps/MoreAppsServer.java [port] [catalogue]   (defaults 8089, catalogue.json
 * beside this file); then point AppConfig.MORE_APPS_URL at http://127.0.0.1:<port>/.
 */
package moreapps;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {
    private final HttpServer server;

    public MoreAppsServer(int port, final Path catalogue) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            int status;
            if ("GET".equals(exchange.getRequestMethod()) && "/moreApp".equals(exchange.getRequestURI().getPath())) {
                String apps = new String(Files.readAllBytes(catalogue), StandardCharsets.UTF_8);
                body = ("{\"success\":true,\"Apps\":" + apps + "}").getBytes(StandardCharsets.UTF_8);
                status = 200;
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                body = "Not found".getBytes(StandardCharsets.UTF_8);
                status = 404;
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give AppConfig.MORE_APPS_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path catalogue = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/moreapps/catalogue.json");
        System.out.println("More-apps service on " + new MoreAppsServer(port, catalogue).url());
    }
}
