/* Stand-in for the point-cloud server on the scanner's Wi-Fi (BaseUrl.wifiIp, port 8080): keeps the converter's
   step and range that the app sets and answers with a msg. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PointCloudServer {
    private final HttpServer mServer;
    public final Map<String, String> settings = new HashMap<>();

    private PointCloudServer(String host) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), 8080), 0);
        mServer.createContext("/server/file/setPotreeConverter", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                settings.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("msg", "设置成功");
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    public static PointCloudServer start(String host) throws IOException {
        PointCloudServer server = new PointCloudServer(host);
        server.mServer.start();
        return server;
    }

    public void stop() {
        mServer.stop(0);
    }
}
