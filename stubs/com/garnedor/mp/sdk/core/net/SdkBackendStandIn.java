/*
 * Stand-in for the SDK's backend (the server MPHttpClient posts business requests to, and its file
 * service MPImageLoader builds picture and avatar URLs on), which cannot be had. Listens on
 * 127.0.0.1 on a free port; point meta-data WEB_URL at url().
 * Business J_U_0014 stores the push id (params: uid, token, origin) for the user, J_U_0015 clears
 * the user's push id; both answer {"code":0,"msg":"","data":true}. Any other business answers a
 * non-zero code.
 * GET .../file/ID and GET .../icon/UID answer the bytes of the file named ID or UID in the folder
 * given to start() (query ignored), with Content-Length; a missing file answers 404.
 * Run main(folder) to keep one up by hand.
 */
package com.garnedor.mp.sdk.core.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SdkBackendStandIn {
    private final HttpServer server;
    private final Map<String, String> pushIds = new ConcurrentHashMap<>();
    private final File files;

    private SdkBackendStandIn(File files) throws IOException {
        this.files = files;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.createContext("/file/", this::serveFile);
        server.createContext("/icon/", this::serveFile);
        server.start();
    }

    /** files: the folder whose files the file service serves by name. */
    public static SdkBackendStandIn start(File files) throws IOException {
        return new SdkBackendStandIn(files);
    }

    /** With no trailing '/', as MPImageLoader appends "/file/" and "/icon/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The push id stored for the user, or null. */
    public String pushId(String uid) {
        return pushIds.get(uid);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject request = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String business = request.get("businessID").getAsString();
            JsonArray params = request.getAsJsonArray("params");
            String uid = params.get(0).getAsString();
            if ("J_U_0014".equals(business)) {
                pushIds.put(uid, params.get(1).getAsString());
            } else if ("J_U_0015".equals(business)) {
                pushIds.remove(uid);
            } else {
                throw new IllegalArgumentException("unknown business " + business);
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
            answer.addProperty("data", true);
        } catch (RuntimeException e) {
            answer.addProperty("code", 400);
            answer.addProperty("msg", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(files, path.substring(path.lastIndexOf('/') + 1));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = Files.readAllBytes(file.toPath());
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** args[0]: the folder of the file service, the working folder if not given. */
    public static void main(String[] args) throws IOException {
        System.out.println("SDK backend stand-in at " + start(new File(args.length > 0 ? args[0] : ".")).url());
    }
}
