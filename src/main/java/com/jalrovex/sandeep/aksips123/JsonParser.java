/*
 * Fetches the raw text at a URL with a plain HTTP GET and returns it as a UTF-8 string; nothing
 * here parses JSON.
 */
package com.jalrovex.sandeep.aksips123;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonParser {

    // Returns the body of an HTTP GET of path; throws when the request fails.
    public String getJSON(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        // For an error status, HttpURLConnection throws here rather than handing back a body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            // The stream is already closed by this point, and this runs on success or failure
            // alike.
            connection.disconnect();
        }
    }
}
