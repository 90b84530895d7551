// A stand-in for the school's web service (http://school.example/classes.asmx) and its photo host
// (http://images.school.example), which can't be reached here. It answers GetStudentDetails?id= and
// GetStudentAllNotifications?session=&id= from the records of a data file (see school.txt), wrapped as
// the service wraps its JSON, and serves the photos under /StudentInfo/StudentImages/ from images/ beside
// that file. The app reaches it through the JVM's http.proxyHost and http.proxyPort (127.0.0.1).
// Run it by itself: java stubs/SchoolService.java stubs/school.txt 8080
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SchoolService {

    private static final String PHOTOS = "/StudentInfo/StudentImages/";

    private final List<Map<String, String>> records = new ArrayList<>();
    private final Path images;
    private final HttpServer server;

    public SchoolService(Path data, int port) throws IOException {
        for (String line : Files.readAllLines(data)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            Map<String, String> record = new LinkedHashMap<>();
            String[] fields = line.split("\t");
            record.put("", fields[0]);
            for (int i = 1; i < fields.length; i++) {
                int eq = fields[i].indexOf('=');
                record.put(fields[i].substring(0, eq), fields[i].substring(eq + 1));
            }
            records.add(record);
        }
        images = data.resolveSibling("images");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
            }
        }
        byte[] body = null;
        if (path.endsWith("/GetStudentDetails")) {
            body = asmx(select("student", "id", query.get("id"), null));
        } else if (path.endsWith("/GetStudentAllNotifications")) {
            body = asmx(select("notice", "student", query.get("id"), query.get("session")));
        } else if (path.startsWith(PHOTOS)) {
            Path photo = images.resolve(path.substring(PHOTOS.length()));
            if (Files.isRegularFile(photo)) {
                body = Files.readAllBytes(photo);
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    // The records of a kind whose idField is id and, when session is given, whose session is session.
    private List<Map<String, String>> select(String kind, String idField, String id, String session) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> record : records) {
            if (record.get("").equals(kind) && record.get(idField).equals(id)
                    && (session == null || record.get("session").equals(session))) {
                found.add(record);
            }
        }
        return found;
    }

    // A JSON array of the records, inside the XML string that the service answers with.
    private static byte[] asmx(List<Map<String, String>> found) {
        StringBuilder json = new StringBuilder("[");
        for (Map<String, String> record : found) {
            json.append(json.length() > 1 ? ",{" : "{");
            String separator = "";
            for (Map.Entry<String, String> field : record.entrySet()) {
                if (!field.getKey().isEmpty()) {
                    json.append(separator).append(quote(field.getKey())).append(':').append(quote(field.getValue()));
                    separator = ",";
                }
            }
            json.append('}');
        }
        json.append(']');
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
                + json + "</string>").getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        SchoolService service = new SchoolService(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("School service replacement listening on 127.0.0.1:" + service.port());
    }
}
