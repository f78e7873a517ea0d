/*
 * Sends one blocking POST with HttpURLConnection and reads the whole reply as UTF-8 text. The body
 * is written first, and then the status code decides which stream is read, so error replies come
 * back as text too. Every exception is caught and becomes "", so a caller cannot tell an empty
 * reply from a failure.
 */
package com.common.library.util.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A blocking POST: sends body with its content type and headers and returns the reply, or "" on any failure.
 */
public class HttpUrlConnect {

    public static String post(String url, String body, String contentType, Map<String, String> headers) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A null or empty type sets no Content-Type header.
            if (contentType != null && !contentType.isEmpty()) {
                conn.setRequestProperty("Content-Type", contentType);
            }
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // Each value is trimmed. A header with that name replaces the Content-Type set
                    // above.
                    conn.setRequestProperty(header.getKey(), header.getValue().trim());
                }
            }
            OutputStream os = conn.getOutputStream();
            // A null body is sent as zero bytes, still as a POST.
            os.write(body == null ? new byte[0] : body.getBytes("UTF-8"));
            os.close();
            // Codes of 400 and above read the error stream, so its body is returned instead of an
            // exception. If that stream is null, the loop is skipped and the reply is "".
            InputStream is = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while (is != null && (len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
