/*
 * Local backend stand-in (host side, not part of the app): ONE HTTPS server on port 443 that
 * answers every server the app's URLs name, dispatching on the Host header: the API Gateway
 * clients (Api), S3 and Cognito Identity (Storage), Wit.ai and Custom Search (Bot), Branch's link
 * service (Links), and any other media URL (a plain placeholder image). Every answer is computed
 * from the data folder stubs/data/backend/; uploads go to a scratch folder.
 *
 * The app's URLs stay as they are; the JVM that runs the app is pointed here by
 *   -Djdk.net.hosts.file=<dir>/hosts       (every host of stubs/localbackend/hosts -> this build's 127.x.y.z)
 *   -Djavax.net.ssl.trustStore=<dir>/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * certs.sh (run by Maven before the tests) writes that hosts file and makes the
 * server's self-signed certificate (one name per host) and the trust store with keytool. The
 * server listens on the hosts file's loopback address, so builds in other folders do not collide.
 */
package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalBackend {

    static final String PASSWORD = "changeit";
    static final String STARTED = "localbackend.started";
    static File data;
    static File scratch;

    private LocalBackend() {
    }

    /**
     * Starts the server once per JVM (the mark is a system property, so Robolectric sandboxes,
     * which each load this class again, share it). Safe to call from every test and the launcher.
     * It also installs the device keystore stand-in (KeyStoreStandIn) the AWS SDK needs.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            KeyStoreStandIn.install();
            if (System.getProperty(STARTED) != null) {
                return;
            }
            try {
                File root = new File(System.getProperty("user.dir"));
                data = new File(root, "stubs/data/backend").getAbsoluteFile();
                scratch = Files.createTempDirectory("localbackend").toFile();
                // certs.sh's key and hosts file, beside the trust store
                File keys = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getAbsoluteFile().getParentFile(), "server.p12");
                // this build's loopback address: the first address of the hosts file certs.sh wrote
                String address = Files.readAllLines(new File(keys.getParentFile(), "hosts").toPath()).stream()
                        .filter(l -> l.matches("^127\\..*")).findFirst().orElse("127.0.0.1").split("\\s+")[0];
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keys)) {
                    ks.load(in, PASSWORD.toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, PASSWORD.toCharArray());
                // the first provider's TLS: under Robolectric that is Conscrypt, whose EC parameters
                // would break SunJSSE's engine
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                int port = 443;
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(address), port), 50);
                server.setHttpsConfigurator(new HttpsConfigurator(tls));
                server.createContext("/", LocalBackend::handle);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "localbackend");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                System.setProperty(STARTED, address + ":" + port);
            } catch (Exception e) {
                throw new IllegalStateException("local backend did not start", e);
            }
        }
    }

    // ---- requests -------------------------------------------------------------------------

    /** One answer: status, content type, body and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return json(status, o);
    }

    static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (host.equals("api.wit.ai")) {
                r = Bot.wit(path, query(ex));
            } else if (host.endsWith("googleapis.com") && path.startsWith("/customsearch/")) {
                r = Bot.search(query(ex));
            } else if (host.startsWith("cognito-identity.")) {
                r = Storage.cognito(ex.getRequestHeaders().getFirst("X-Amz-Target"), parse(body));
            } else if (host.matches("(.+\\.)?s3([.-][a-z0-9-]+)?\\.amazonaws\\.com")) {
                r = Storage.s3(ex.getRequestMethod(), host, decode(path), ex.getRequestHeaders(), body);
            } else if (Links.serves(host)) {
                r = Links.handle(path, parse(body));
            } else if (Api.serves(host)) {
                r = Api.handle(host, path, parse(body));
            } else {
                r = Storage.media(host, decode(path));
            }
        } catch (Exception e) {
            r = error(500, String.valueOf(e));
        }
        if (Boolean.getBoolean("localbackend.log")) {
            System.out.println("localbackend: " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + r.status);
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(r.status, head ? -1 : (r.body.length == 0 ? -1 : r.body.length));
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(r.body);
            }
        }
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return q;
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static JsonObject parse(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        JsonElement e = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- data folder ----------------------------------------------------------------------

    static File file(String relative) {
        return new File(data, relative);
    }

    /** Every object of the *.json files under data/dir, in file-name order; a file holds one object or an array. */
    static List<JsonObject> rows(String dir) {
        List<JsonObject> rows = new ArrayList<>();
        File[] files = file(dir).listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return rows;
        }
        Arrays.sort(files);
        for (File f : files) {
            JsonElement e = read(f);
            for (JsonElement one : e.isJsonArray() ? e.getAsJsonArray() : single(e)) {
                if (one.isJsonObject()) {
                    rows.add(one.getAsJsonObject());
                }
            }
        }
        return rows;
    }

    static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonElement read(File f) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("bad data file " + f, e);
        }
    }

    /** A string member, or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A whole number member ("0L" and "12" read too), or dflt. */
    static long num(JsonObject o, String key, long dflt) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return dflt;
        }
        try {
            return (long) Double.parseDouble(s.trim().replaceAll("[lL]$", ""));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
