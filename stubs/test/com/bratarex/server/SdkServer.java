/*
 * Stand-in for the SDK server (an ad service that cannot be had here): a plain HTTP server on
 * 127.0.0.1 at a free port. It decrypts JSON bodies with the private key that matches the asset
 * rsa_public_key.pem, reads form bodies and queries, and answers {code, msg, data} computed from
 * what it received. It also serves the SDK library file, stores multipart uploads and serves
 * them back, and keeps
 * the failure reports posted to it.
 */
package com.bratarex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import org.json.JSONObject;

public class SdkServer {
    public static final String CONFIG_PATH = "/v1/media/config";
    public static final String LIBRARY_PATH = "/sdk/library";
    public static final String UPLOAD_PATH = "/oss/upload";
    public static final String REPORT_PATH = "/client-log/report";
    public static final String FILES_PATH = "/files/";
    private static final String PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCXiWyVTCAK5l+eV8rApNgd5zbofSj60SVoYxM2X+up4DHNP5QQP5srb1q/G90uCjMIP4k2hd71fqsHeeM3jj+nYfhICxLlYQnjkVi4KBfDc8P8oT0tmEqkpnoDePGeFeIQunjFct8z7BQZi5rGrD3RE6rqRJncXddyFZUJ85UHbUshauMGqBmW+FNhulAW+V156jgi/jXU1cpGp3pbNv6iInhex8e+krIrLQ5potSlftjLRqpgdju4yPvhNk6u6GMVtLZecceBvUsJ9kN5mZ+s0uf80kl5pu2anNSW9WjgQKnOmnA7Z3zEIXYzf62+dJaH9cKcBPGqr3EHOegv92E7AgMBAAECggEAPe0dAI4RciLe5HiAFOXIo7+/QpcTThx2KwiB63Cbf9psv7HBsjosET36WarrYkssu6wrSKrAiJZxEicPYb6x6JcyvU45NJ/JSMQ2+1r3Cxqd9vl1ZNKdflfB+PVN2AqdTbTGcfoVmMRbGm1gnNv6jxx4di/+qH1489g6Bc0TE+tGymoayLSPVay9bEamuQxe6soxYiYE4Z3MAoIpkBvVqPuSQyHBsQI5QhaD+DNsoE/KSeqFuwdgWw3TX7u/KplTuHjsq0EkcpuOMAOtmxG6eXJ8ft+wx5/cHGpwmroBwK9+XF9I3dssVHri2nVoP7JdSbSAI2e7oPcdwrJ8bq8AwQKBgQDREWspHVtCJq2QQmpZPa7Rkv0tJCZGZN5ogtxx1v+sRdd3K+PU2XwJNg4xZZZokHHvsVRwXNHSDgt5P6M724aP2jrrHppRRtNfTu2+d/r5oxvWRYdv8yPcwhu/zXcJ30oJhB9Ke5a2AuFguFx5BNR+lDUMkKboIXye9QRS+wkhCwKBgQC5jdb05k4Vc/Y76jkNWk2zgIXiXi/xC/UItqOEX/6aVFQS0XfosrIyKNXG/F6BCY6T3CuexEvFimlBlEIVf7NvFCBLfJREbpGXWdKwVpB3yCv43p1rs/eDDMjqEV5wy505OxNslk+7kxbpXU/gWY4TXQPGsk0NGqyXSYNq8kE+kQKBgQDEpVihLH6o4w5/0SiM1gr4DwTaD9V8guX7cZL99Nc5Z9v5uKusigAz/cctyTrHEY5JgQdGRNgKdrFuE2BrLdoMtpySiI9oAXFRhUDz1ZCYfEXzriRtNUo3G9DUAOOFwqO1/bMc8NBaVK0+t0orflKM2MRpFCoZz12TeizeDEeS7wKBgDGsDscwf+auTFRttygj7HkJBs46eIsGsGnMuqlNKVMXEAqZmIfqjllvJQtHs+THMivS3Lp7wez3yIWNssMelGI/+QU8LFTFZKQnn4clJTdrlpngvjN+0dt7KK3ASI/ZchVIA0MmWeHU1mVSXXepgacdV01xnb7MTTeSrmOKxnyBAoGAPB/SfyYkgdi/ZVxHD25BJhQ203QGkwXnLVx5q+kfdBH1tvR4/f9Bxj4BOxbgcVXtAh9q2/qloM/8fguV5jR1rvLcpCvAZQPdxdq+pxON6I5GyFiUMDeq6SWkiM5EjhSqnDNV1p+xdFRxcMfb9j5Gu6rv1YknMtATri5TzGLhHRA=";

    private final HttpServer mServer;
    private final Path mUploadDir;
    /** The library file served, and the version the config reply gives for it. */
    public volatile byte[] library = "sdk library v1".getBytes(StandardCharsets.UTF_8);
    public volatile int libraryVersion = 1;
    /** The failure reports received, as their form fields. */
    public final List<JSONObject> reports = new CopyOnWriteArrayList<>();

    public SdkServer() throws IOException {
        mUploadDir = Files.createTempDirectory("sdk-uploads");
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        try {
            if (path.equals(LIBRARY_PATH)) {
                send(exchange, 200, library);
            } else if (path.startsWith(FILES_PATH)) {
                send(exchange, 200, Files.readAllBytes(mUploadDir.resolve(path.substring(FILES_PATH.length()))));
            } else if (path.equals(UPLOAD_PATH)) {
                upload(exchange, body);
            } else if (path.equals(REPORT_PATH)) {
                reports.add(form(new String(body, StandardCharsets.UTF_8)));
                reply(exchange, 200, "ok", new JSONObject());
            } else if (path.startsWith("/status/")) {
                send(exchange, Integer.parseInt(path.substring(8)), body);
            } else {
                api(exchange, path, new String(body, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            reply(exchange, 500, String.valueOf(e), new JSONObject());
        }
    }

    /**
     * A JSON request comes RSA-encrypted (or plain); a form request has its fields in "data" of
     * the body or the query. The reply's data holds the path, the method and the fields read;
     * "reply_code" and "reply_msg" among the fields set the reply's code and msg, and
     * "reply_text" makes the reply that text alone.
     */
    private void api(HttpExchange exchange, String path, String body) throws Exception {
        String query = exchange.getRequestURI().getRawQuery();
        JSONObject fields;
        if (query != null) {
            fields = new JSONObject(form(query).optString("data", "{}"));
        } else if (body.startsWith("{")) {
            fields = new JSONObject(body);
        } else if (body.startsWith("data=")) {
            fields = new JSONObject(form(body).getString("data"));
        } else if (body.isEmpty()) {
            fields = new JSONObject();
        } else {
            fields = new JSONObject(decrypt(body));
        }
        if (fields.has("reply_text")) {
            send(exchange, 200, fields.getString("reply_text").getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject data = new JSONObject().put("path", path).put("method", exchange.getRequestMethod())
                .put("fields", fields).put("device", String.valueOf(exchange.getRequestHeaders().getFirst("device")));
        if (path.equals(CONFIG_PATH)) {
            data.put("version", libraryVersion).put("url", baseUrl() + LIBRARY_PATH);
        }
        reply(exchange, fields.optInt("reply_code", 200), fields.optString("reply_msg", "ok"), data);
    }

    /** Stores the multipart file part and answers its url, name and path, and the form fields read. */
    private void upload(HttpExchange exchange, byte[] body) throws Exception {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.toLowerCase().indexOf("boundary=") + 9);
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        JSONObject fields = new JSONObject();
        String name = null;
        for (String part : text.split(Pattern.quote("\r\n" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            int nameAt = headers.indexOf("filename=\"");
            if (nameAt >= 0) {
                name = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                Files.write(mUploadDir.resolve(name), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                nameAt = headers.indexOf("name=\"");
                fields.put(headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6)), content);
            }
        }
        if (name == null) {
            reply(exchange, 400, "no file", new JSONObject());
            return;
        }
        reply(exchange, 200, "ok", new JSONObject().put("url", baseUrl() + FILES_PATH + name)
                .put("name", name).put("path", mUploadDir.toString()).put("fields", fields));
    }

    private static String decrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = Base64.getDecoder().decode(base64.trim());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 256) {
            out.write(cipher.doFinal(data, offset, Math.min(256, data.length - offset)));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static JSONObject form(String encoded) throws Exception {
        JSONObject fields = new JSONObject();
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int code, String msg, JSONObject data) throws IOException {
        String json;
        try {
            json = new JSONObject().put("code", code).put("msg", msg).put("data", data).toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
