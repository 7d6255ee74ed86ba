// Stand-in for the albums' download host (test class path only): serves the files under stubs/content-server/ at http://127.0.0.1:8765/
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Answers GET with a file's bytes and HEAD with its length alone; a missing file is a 404. The
 * request path is percent-decoded, so "Baal%20Sanskar..." names the file with spaces.
 */
public final class ContentServer {

    public static final int PORT = 8765;
    private static HttpServer server;

    private ContentServer() {
    }

    /** Starts the server once per JVM; if the port is taken, the same content is taken as served. */
    public static synchronized void start() {
        if (server != null) return;
        final File root;
        HttpServer created;
        try {
            root = new File(System.getProperty("user.dir"), "stubs/content-server").getCanonicalFile();
            created = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException alreadyServed) {
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        created.createContext("/", exchange -> {
            try {
                serve(exchange, root);
            } finally {
                exchange.close();
            }
        });
        created.start();
        server = created;
    }

    private static void serve(HttpExchange exchange, File root) throws IOException {
        String method = exchange.getRequestMethod();
        boolean head = "HEAD".equals(method);
        if (!head && !"GET".equals(method)) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_BAD_METHOD, -1);
            return;
        }
        // getPath() returns the decoded path.
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        if (head) {
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, -1);
            return;
        }
        // A length of 0 would mean chunked; -1 sends "Content-length: 0" and no body.
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
