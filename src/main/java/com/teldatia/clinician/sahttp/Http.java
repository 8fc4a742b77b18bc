/*
 * Sends a JSON body as a UTF-8 POST through HttpURLConnection and reads the whole answer back as a
 * string, through one shared instance. I/O errors, a malformed URL among them, come back as null
 * instead of an exception, while an error status still yields its body, so callers can tell only
 * an unreached server from an answer.
 */
package com.teldatia.clinician.sahttp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts JSON over HTTP(S) and returns the body of the answer.
 */
public class Http {
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 60000;

    private static Http sInstance;

    /**
     * Synchronized so that threads asking for the first time together still end up with the same
     * instance.
     */
    public static synchronized Http getInstance() {
        if (sInstance == null) {
            sInstance = new Http();
        }
        return sInstance;
    }

    /**
     * The body the server answered with (whatever its status), or null when it could not be
     * reached.
     */
    public String postJSON(String body, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The Content-Length has to be the byte count, not the character count: a body of "é"
            // is one character but two UTF-8 bytes, so it is taken from bytes rather than
            // body.length().
            connection.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            // Statuses of 400 and above are read from the error stream, as getInputStream throws
            // for them; getErrorStream can be null when the server sent no body, which gives null
            // here.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                return null;
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    result.write(buffer, 0, n);
                }
                return result.toString("UTF-8");
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        } finally {
            // Runs on every path out of the method, the early returns and the caught exceptions
            // included, so the connection is always given back.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
