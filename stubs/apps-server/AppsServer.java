/*
 * Replacement for the apps-list server that OtherAppsFetcher reads
 * (https://apps.example/getApps.php?bundleId=...), which can't be had here. It answers
 * /getApps.php with the JSON array in apps.json and serves the icons under icons/ that the
 * entries' bgUrl name, over HTTPS with the self-signed certificate in server.p12.
 *
 * Start: java stubs/apps-server/AppsServer.java [folder] [port]   (folder: stubs/apps-server, port: 443)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppsServer {
    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args.length > 0 ? args[0] : "stubs/apps-server");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        char[] password = "changeit".toCharArray();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(folder.resolve("server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/getApps.php", exchange -> send(exchange, folder.resolve("apps.json"), "application/json"));
        server.createContext("/icons/", exchange -> {
            Path icon = folder.resolve("icons").resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
            send(exchange, Files.isRegularFile(icon) ? icon : null, "image/png");
        });
        server.start();
        System.out.println("apps server on https://127.0.0.1:" + port);
    }

    private static void send(HttpExchange exchange, Path file, String type) throws IOException {
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
