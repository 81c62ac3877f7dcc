/*
 * Serves every path under /pelteLin/User/ with one handler. The rest of the path names the call;
 * the posted form is decoded into a map and stored under that name, and the reply set for that
 * name is sent with status 200. The instance is created once per JVM, on the port from the
 * peltelin.server property, and is reused with its maps cleared at each start.
 */
package peltelin.appmartpune.com.peltelin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tests' own back end on 127.0.0.1, at the address the app is pointed at (peltelin.server):
 * it answers each call with the reply the test set for it (none: an empty body) and keeps the
 * form that the app last posted to it.
 */
public class LocalServer {
    private static LocalServer instance;
    /**
     * Concurrent maps, because the handler runs on the server's threads while tests read and write
     * from the test thread.
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> sent = new ConcurrentHashMap<>();

    /** The one server of the test run, with no replies set and nothing sent. */
    public static synchronized LocalServer start() throws IOException {
        // A port can be bound only once, so later starts reuse the running server.
        if (instance == null)
            instance = new LocalServer();
        instance.replies.clear();
        instance.sent.clear();
        return instance;
    }

    private LocalServer() throws IOException {
        // Only the port of the property's URL is used; the server always binds to 127.0.0.1.
        int port = URI.create(System.getProperty("peltelin.server")).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pelteLin/User/", exchange -> {
            // A request to /pelteLin/User/x gives the name "x".
            String name = exchange.getRequestURI().getPath().replace("/pelteLin/User/", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Stored before the reply is sent, so once the app has its reply, sent already shows
            // the form.
            sent.put(name, form(body));
            byte[] reply = replies.getOrDefault(name, "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body. The app then reads an empty
            // string, which new JSONObject or new JSONArray rejects with a JSONException.
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    private static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        // "a=1&b" gives a→"1" and b→"". An empty body yields one empty pair, stored as the single
        // entry ""→"".
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            form.put(URLDecoder.decode(field[0], "UTF-8"), field.length > 1 ? URLDecoder.decode(field[1], "UTF-8") : "");
        }
        return form;
    }

    /**
     * Returns this so that replies for several calls can be chained.
     */
    public LocalServer reply(String name, String json) {
        replies.put(name, json);
        return this;
    }

    /** The form last posted to that call, or null when the app did not call it. */
    public Map<String, String> sent(String name) {
        // A later call to the same name replaces the earlier form.
        return sent.get(name);
    }
}
