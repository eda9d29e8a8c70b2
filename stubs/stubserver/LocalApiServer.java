/*
 * Stand-in for the VPN API server and the online ad config source (servers that can't be had here):
 * a small JDK-only HTTP server on 127.0.0.1 serving, from the data files it is given, the server
 * list encrypted with the key it is given, each server's .ovpn config, each flag image and the ad config.
 */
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

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

import crypto.CipherUtil;

public class LocalApiServer {
    public final HttpServer server;
    public final File dataDir;
    public final String key;

    /** Paths: /vpnservers/v2/encryptdata, /ovpn/NAME, /flags/NAME, /adsconfig. */
    public LocalApiServer(File dataDir, String key) throws IOException {
        this.dataDir = dataDir;
        this.key = key;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/vpnservers/v2/encryptdata", exchange -> send(exchange, "text/plain", serverList()));
        server.createContext("/ovpn/", exchange -> sendFile(exchange, "ovpn", "text/plain"));
        server.createContext("/flags/", exchange -> sendFile(exchange, "flags", "image/png"));
        server.createContext("/adsconfig", exchange -> send(exchange, "application/json", Files.readAllBytes(new File(dataDir, "adsconfig.json").toPath())));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** servers.json with each Ovpn and Image file name made a URL of this server, then encrypted. */
    byte[] serverList() throws IOException {
        String json = new String(Files.readAllBytes(new File(dataDir, "servers.json").toPath()), StandardCharsets.UTF_8)
                .replaceAll("(\"Ovpn\"\\s*:\\s*\")", "$1" + baseUrl() + "/ovpn/")
                .replaceAll("(\"Image\"\\s*:\\s*\")", "$1" + baseUrl() + "/flags/");
        return encrypt(json, key).getBytes(StandardCharsets.UTF_8);
    }

    /** The format CipherUtil.decrypt reads: Base64 of salt, IV and the AES cipher text. */
    public static String encrypt(String text, String password) throws IOException {
        try {
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[CipherUtil.SALT_LENGTH];
            byte[] iv = new byte[CipherUtil.IV_LENGTH];
            random.nextBytes(salt);
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(CipherUtil.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, CipherUtil.deriveKey(password, salt), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[salt.length + iv.length + sealed.length];
            System.arraycopy(salt, 0, out, 0, salt.length);
            System.arraycopy(iv, 0, out, salt.length, iv.length);
            System.arraycopy(sealed, 0, out, salt.length + iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void sendFile(HttpExchange exchange, String folder, String type) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(new File(dataDir, folder), name);
        if (name.startsWith(".") || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        send(exchange, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
