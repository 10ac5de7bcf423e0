// Stand-in for the policy web service behind api/getPolicyInfo (not served), on 127.0.0.1 only.
// Run standalone after a build with: java -cp target/classes policy.PolicyServer [port]   (default port 8765).
package policy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class PolicyServer {
    private static final Map<String, String> PAGES = Map.of(
            "wallpaper.touavatar.gallery", "privacy.html",
            "wallpaper.touavatar.gallery.UserRule", "agreement.html");

    private final HttpServer server;

    private PolicyServer(HttpServer server) {
        this.server = server;
    }

    /** Port 0 picks any free port. */
    public static PolicyServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getPolicyInfo", PolicyServer::answer);
        server.start();
        return new PolicyServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())
                && "/api/getPolicyInfo".equals(exchange.getRequestURI().getPath())) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String page = null;
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && "umengid".equals(URLDecoder.decode(pair[0], StandardCharsets.UTF_8))) {
                    page = PAGES.get(URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                }
            }
            String json = page == null ? "{\"code\":404,\"msg\":\"not found\",\"obj\":null}"
                    : "{\"code\":200,\"msg\":\"ok\",\"obj\":{\"pageUrl\":\"" + page + "\"}}";
            reply = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            status = 404;
            reply = new byte[0];
        }
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        PolicyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("PolicyServer listening on 127.0.0.1:" + server.port());
    }
}
