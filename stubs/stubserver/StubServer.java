// Stand-in for both servers the app talks to (the ad-config server and the server-list server),
// served on 127.0.0.1 from a data folder. JDK classes only.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {
    private static final Pattern PACKAGE_NAME = Pattern.compile("\"package_name\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern PLAIN_NAME = Pattern.compile("[A-Za-z0-9._]+");
    private static final SecureRandom RANDOM = new SecureRandom();

    // Starts the server on 127.0.0.1 (port 0 = a free port).
    public static HttpServer start(int port, File dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dataDir);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    // args: port, dataDir
    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange, File dataDir) throws IOException, GeneralSecurityException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();

        if (method.equals("POST") && path.endsWith("/get.php")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = PACKAGE_NAME.matcher(body);
            if (m.find() && PLAIN_NAME.matcher(m.group(1)).matches()) {
                File config = new File(dataDir, "config/" + m.group(1) + ".json");
                if (config.isFile()) {
                    String key = System.getProperty("configKey", "YOUR_DECRYPTION_KEY");
                    String json = "{\"response\":\"" + encrypt(readText(config), key) + "\"}";
                    send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        } else if (method.equals("GET") && path.endsWith("/servers")) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String list = readText(new File(dataDir, "list.json")).replace("{base}", base);
            String key = System.getProperty("listKey", "LIST_KEY");
            send(exchange, 200, "text/plain; charset=utf-8", encrypt(list, key).getBytes(StandardCharsets.UTF_8));
            return;
        } else if (method.equals("GET") && path.startsWith("/files/")) {
            String name = path.substring("/files/".length());
            File file = new File(dataDir, "files/" + name);
            if (!name.isEmpty() && !name.contains("/") && !name.contains("..") && file.isFile()) {
                send(exchange, 200, null, Files.readAllBytes(file.toPath()));
                return;
            }
        }
        exchange.sendResponseHeaders(404, -1);
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().set("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    // The inverse of the app's decrypt: Base64 of salt(16) | iv(12) | AES-256-GCM ciphertext with
    // its 128-bit tag, keyed by PBKDF2WithHmacSHA256(key, salt, 10000 iterations).
    public static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        RANDOM.nextBytes(salt);
        RANDOM.nextBytes(iv);
        PBEKeySpec spec = new PBEKeySpec(key.toCharArray(), salt, 10000, 256);
        byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[salt.length + iv.length + sealed.length];
        System.arraycopy(salt, 0, out, 0, salt.length);
        System.arraycopy(iv, 0, out, salt.length, iv.length);
        System.arraycopy(sealed, 0, out, salt.length + iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
