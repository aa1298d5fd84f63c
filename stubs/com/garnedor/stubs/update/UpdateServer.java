/*
 * Stand-in for the update server that SplashActivity asks (the real one cannot be had): a small
 * HTTP server on 127.0.0.1 answering from a folder it is given:
 *   POST /version (form apiKey, buildKey, buildType) -> {"success":true,"data":<app/APIKEY/BUILDKEY.json>},
 *        or {"success":false,...} for an unknown apiKey/buildKey;
 *   GET  /hybrid?objID=ID&type=0 -> {"success":true,"data":<hybrid/ID.json>}, a relative
 *        downloadURL in that file made absolute against this server;
 *   GET  /files/PATH -> the bytes of FOLDER/PATH with their Content-Length.
 */
package com.garnedor.stubs.update;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds a free loopback port and accepts on a daemon thread, giving each connection its own daemon
 * thread, so neither keeps the JVM alive after close(). A connection is read as a request line,
 * then headers up to the blank line (only Content-Length is kept), then that many body bytes.
 * Query and form parameters are merged into one map, with the body winning on a shared key, before
 * answer() routes on the method and path. Every reply says Connection: close and the socket is
 * then closed.
 */
public class UpdateServer implements AutoCloseable {
    private final File folder;
    private final ServerSocket socket;

    public UpdateServer(File folder) throws IOException {
        this.folder = folder;
        this.socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::acceptLoop, "update-server");
        t.setDaemon(true);
        t.start();
    }

    /** http://127.0.0.1:PORT + path */
    public String url(String path) {
        return "http://127.0.0.1:" + socket.getLocalPort() + path;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> handle(s), "update-server-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket s) {
        try (Socket conn = s) {
            InputStream in = new BufferedInputStream(conn.getInputStream());
            String[] request = readLine(in).split(" ");
            int length = 0;
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                if (h.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(h.substring(15).trim());
                }
            }
            byte[] body = in.readNBytes(length);
            String target = request[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            Map<String, String> params = parse(q < 0 ? "" : target.substring(q + 1));
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            answer(conn.getOutputStream(), request[0], path, params);
        } catch (IOException | RuntimeException ignored) {
            // the client sees the connection closed
        }
    }

    private void answer(OutputStream out, String method, String path, Map<String, String> params) throws IOException {
        if (method.equals("POST") && path.equals("/version")) {
            File f = new File(folder, "app/" + params.get("apiKey") + "/" + params.get("buildKey") + ".json");
            send(out, 200, "application/json", result(f.isFile() ? read(f) : null, "unknown app"));
        } else if (method.equals("GET") && path.equals("/hybrid")) {
            File f = new File(folder, "hybrid/" + params.get("objID") + ".json");
            String data = null;
            if (f.isFile()) {
                JsonObject info = JsonParser.parseString(read(f)).getAsJsonObject();
                String download = info.has("downloadURL") ? info.get("downloadURL").getAsString() : "";
                if (!download.startsWith("http")) {
                    info.addProperty("downloadURL", url("/files/" + download));
                }
                data = info.toString();
            }
            send(out, 200, "application/json", result(data, "unknown hybrid app").getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.startsWith("/files/")
                && new File(folder, path.substring(7)).isFile() && !path.contains("..")) {
            send(out, 200, "application/octet-stream", Files.readAllBytes(new File(folder, path.substring(7)).toPath()));
        } else {
            send(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String result(String data, String failure) {
        if (data == null) {
            JsonObject r = new JsonObject();
            r.addProperty("success", false);
            r.addProperty("message", failure);
            return r.toString();
        }
        return "{\"success\":true,\"data\":" + data + "}";
    }

    private static void send(OutputStream out, int code, String type, String text) throws IOException {
        send(out, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String query) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }
}
