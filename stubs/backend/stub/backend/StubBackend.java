package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST backend: a small HTTP server on this machine's loopback address,
 * with in-memory data that the requests read and change. It serves only the endpoints that the
 * app's code calls; each is added with {@link #route}. The tests and the start command start it
 * and point the app's base URL setting at {@link #baseUrl()}.
 */
public final class StubBackend {

    /** Answers one request; the groups of the route's pattern are in {@code path}. */
    public interface Handler {
        Response handle(String method, Matcher path, String query, String body);
    }

    /** Status and JSON body of an answer. */
    public static final class Response {
        final int status;
        final String body;

        public Response(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** In-memory data: one map per kind of record, keyed by id. */
    public final Map<String, Map<String, String>> data = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final ThreadLocal<HttpExchange> exchange = new ThreadLocal<>();
    private HttpServer server;

    public StubBackend route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
        return this;
    }

    public Map<String, String> table(String name) {
        return data.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** A header of the request that is being answered, on the thread that answers it; null when it has none. */
    public String header(String name) {
        return exchange.get().getRequestHeaders().getFirst(name);
    }

    public StubBackend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Response response = new Response(404, "{\"error\":\"no such endpoint\"}");
        this.exchange.set(exchange);
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                response = route.handler.handle(exchange.getRequestMethod(), matcher,
                        exchange.getRequestURI().getQuery(), body);
                break;
            }
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
