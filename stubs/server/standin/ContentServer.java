// Stand-in for the CMS and Ski+ content servers (outside servers that can't be reached here): answers their paths on 127.0.0.1:8080 (HTTP) and 127.0.0.1:8443 (HTTPS) from a data folder.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.SSLContext;

public final class ContentServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final byte[] NOT_FOUND = "{\"status\":\"NOT_FOUND\"}".getBytes(StandardCharsets.UTF_8);
    private static final byte[] ERROR = "{\"status\":\"ERROR\"}".getBytes(StandardCharsets.UTF_8);

    private final File dataDir;
    private final HttpServer server;
    private final HttpsServer tls;
    private final ExecutorService executor;
    private final Map<String, List<String>> posts = new ConcurrentHashMap<>();

    private ContentServer(File dataDir, HttpServer server, HttpsServer tls, ExecutorService executor) {
        this.dataDir = dataDir;
        this.server = server;
        this.tls = tls;
        this.executor = executor;
    }

    /**
     * Starts the server on 127.0.0.1:port over HTTP and 127.0.0.1:tlsPort over HTTPS (another
     * loopback address by the system property standin.address) (0 = any free port), answering
     * from dataDir. HTTPS uses the JVM's default key store (-Djavax.net.ssl.keyStore=...).
     */
    public static ContentServer start(File dataDir, int port, int tlsPort) throws IOException {
        InetAddress address = InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1"));
        HttpServer http = HttpServer.create(new InetSocketAddress(address, port), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, tlsPort), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4);
        ContentServer cs = new ContentServer(dataDir.getCanonicalFile(), http, https, pool);
        for (HttpServer s : List.of(http, https)) {
            s.createContext("/", cs::handle);
            s.setExecutor(pool);
            s.start();
        }
        return cs;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        executor.shutdownNow();
    }

    /** Bodies of the POST requests received on this exact URL (scheme://host:port/path, without query), in order. */
    public List<String> received(String url) {
        List<String> bodies = posts.get(url);
        if (bodies == null) {
            return new ArrayList<>();
        }
        synchronized (bodies) {
            return new ArrayList<>(bodies);
        }
    }

    public static void main(String[] args) throws Exception {
        String data = args.length > 0 ? args[0] : System.getProperty("standin.data", "stubs/data");
        int port = Integer.getInteger("standin.port", 8080);
        ContentServer cs = start(new File(data), port, Integer.getInteger("standin.tlsPort", 8443));
        System.out.println("Content stand-in listening on 127.0.0.1:" + cs.port() + " and (HTTPS) " + cs.tls.getAddress().getPort() + ", data from " + cs.dataDir);
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("POST")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String url = (ex instanceof HttpsExchange ? "https://" : "http://") + ex.getRequestHeaders().getFirst("Host") + path;
                List<String> bodies = posts.computeIfAbsent(url, k -> new ArrayList<>());
                synchronized (bodies) {
                    bodies.add(body);
                }
            }
            answer(ex, path, queryParam(ex.getRequestURI().getRawQuery(), "search"));
        } catch (Exception e) {
            try {
                send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "application/json", ERROR);
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String path, String search) throws IOException {
        String rel = path.replaceAll("/+$", "");
        File file = fileFor(rel);
        if (file != null && search != null) {
            send(ex, HttpURLConnection.HTTP_OK, "application/json", filter(file, search));
        } else if (file != null) {
            send(ex, HttpURLConnection.HTTP_OK, contentType(file.getName()), Files.readAllBytes(file.toPath()));
        } else if (rel.endsWith(".zip") && isDir(inData(rel.substring(0, rel.length() - 4)))) {
            send(ex, HttpURLConnection.HTTP_OK, "application/zip", zip(inData(rel.substring(0, rel.length() - 4)).toPath()));
        } else {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, "application/json", NOT_FOUND);
        }
    }

    /** dataDir/rel if it is a file, else dataDir/rel.json if that is one, else null. */
    private File fileFor(String rel) throws IOException {
        File plain = inData(rel);
        if (plain != null && plain.isFile()) {
            return plain;
        }
        File json = inData(rel + ".json");
        return json != null && json.isFile() ? json : null;
    }

    /** The file for a request path inside the data folder, or null if the path leaves it. */
    private File inData(String rel) throws IOException {
        File f = new File(dataDir, rel).getCanonicalFile();
        return f.toPath().startsWith(dataDir.toPath()) ? f : null;
    }

    private static boolean isDir(File f) {
        return f != null && f.isDirectory();
    }

    /** The JSON object of the file with its "data" array reduced to the items containing the text. */
    private static byte[] filter(File file, String search) throws IOException {
        JsonNode root = JSON.readTree(file);
        String needle = search.toLowerCase(Locale.ROOT);
        if (root instanceof ObjectNode && root.get("data") instanceof ArrayNode) {
            ArrayNode kept = JSON.createArrayNode();
            for (JsonNode item : root.get("data")) {
                if (contains(item, needle)) {
                    kept.add(item);
                }
            }
            ((ObjectNode) root).set("data", kept);
        }
        return JSON.writeValueAsBytes(root);
    }

    private static boolean contains(JsonNode node, String needle) {
        if (node.isTextual()) {
            return node.asText().toLowerCase(Locale.ROOT).contains(needle);
        }
        for (JsonNode child : node) {
            if (contains(child, needle)) {
                return true;
            }
        }
        return false;
    }

    private static byte[] zip(Path dir) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path p : files) {
                zip.putNextEntry(new ZipEntry(dir.relativize(p).toString().replace(File.separatorChar, '/')));
                Files.copy(p, zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html";
        if (n.endsWith(".zip")) return "application/zip";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
