/*
 * Stand-in for the app's translation server and photo-OCR server, for tests.
 * It listens on loopback only, translates English to Spanish word by word from a
 * small built-in word list, and reads photo text with the local tesseract.
 * It is not the real service.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TranslationServer {

    private static final Gson GSON = new Gson();
    private static final Map<String, String> WORDS = new HashMap<>();
    private static TranslationServer running;

    static {
        String[] pairs = {
            "good", "buenos", "morning", "días", "hello", "hola", "world", "mundo",
            "thank", "gracias", "thanks", "gracias", "you", "tú", "yes", "sí",
            "please", "por favor", "night", "noche", "day", "día", "friend", "amigo",
            "house", "casa", "water", "agua", "cat", "gato", "dog", "perro", "book", "libro",
            "the", "el", "and", "y", "i", "yo", "love", "amor", "goodbye", "adiós",
            "red", "rojo", "big", "grande", "small", "pequeño",
        };
        for (int i = 0; i < pairs.length; i += 2) WORDS.put(pairs[i], pairs[i + 1]);
    }

    private final HttpServer server;
    private final ExecutorService pool;

    private TranslationServer(HttpServer server, ExecutorService pool) {
        this.server = server;
        this.pool = pool;
    }

    /** Starts serving on 127.0.0.1:port, or returns the instance already running there in this JVM. */
    public static synchronized TranslationServer start(int port) {
        if (running != null && running.server.getAddress().getPort() == port) return running;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4);
            server.setExecutor(pool);
            server.createContext("/", TranslationServer::handle);
            server.start();
            running = new TranslationServer(server, pool);
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public synchronized void stop() {
        server.stop(0);
        pool.shutdownNow();
        synchronized (TranslationServer.class) {
            if (running == this) running = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (post && path.equals("/language/translate/v2/")) {
                String result = translate(longestFormValue(body));
                send(ex, 200, GSON.toJson(Map.of("data",
                        Map.of("translations", List.of(Map.of("translatedText", result))))));
            } else if (post && path.equals("/translate/aphorism/it")) {
                JsonObject req = GSON.fromJson(body, JsonObject.class);
                String image = req != null && req.has("iconoclastic") ? req.get("iconoclastic").getAsString() : "";
                String text = ocr(Base64.getMimeDecoder().decode(image));
                Map<String, Object> response = text.isEmpty()
                        ? Map.of() : Map.of("fullTextAnnotation", Map.of("text", text));
                String inner = GSON.toJson(Map.of("responses", List.of(response)));
                send(ex, 200, GSON.toJson(Map.of("striate", 0, "skyrocket", "",
                        "chauvinist", Map.of("entomology", inner))));
            } else {
                send(ex, 404, "{\"error\":\"not found\"}");
            }
        } catch (Exception e) {
            send(ex, 500, GSON.toJson(Map.of("error", String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private static String longestFormValue(String body) {
        String best = "";
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String value = URLDecoder.decode(eq < 0 ? pair : pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (value.length() > best.length()) best = value;
        }
        return best;
    }

    static String translate(String text) {
        Matcher m = Pattern.compile("[\\p{L}']+").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String word = WORDS.getOrDefault(m.group().toLowerCase(Locale.ROOT), m.group());
            m.appendReplacement(out, Matcher.quoteReplacement(word));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static String ocr(byte[] image) throws IOException, InterruptedException {
        Path file = Files.createTempFile("stub-ocr-", ".img");
        Path out = Files.createTempFile("stub-ocr-", ".txt");
        try {
            Files.write(file, image);
            Process p = new ProcessBuilder("/usr/bin/tesseract", file.toString(), "stdout")
                    .redirectOutput(out.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            if (!p.waitFor(30, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return "";
            }
            return new String(Files.readAllBytes(out), StandardCharsets.UTF_8).trim();
        } finally {
            Files.deleteIfExists(file);
            Files.deleteIfExists(out);
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
