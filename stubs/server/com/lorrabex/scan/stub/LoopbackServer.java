/* Base of the stand-ins that listen on loopback (the API server and the devices): the JDK's HttpServer, every
   request handed to serve(). */
package com.lorrabex.scan.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public abstract class LoopbackServer {
    final HttpServer mServer;

    LoopbackServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", this::serve);
    }

    abstract void serve(HttpExchange exchange) throws IOException;

    static <T extends LoopbackServer> T started(T server) {
        server.mServer.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    static void reply(HttpExchange exchange, byte[] out) throws IOException {
        exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            if (out != null) {
                os.write(out);
            }
        }
    }
}
