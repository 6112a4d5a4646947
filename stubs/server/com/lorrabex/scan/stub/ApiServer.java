/* Stand-in for the app's API server: the AlpcerApi endpoints that the screens call, on the JDK's HttpServer
   on loopback, over in-memory state seeded from the files under stubs/server/seed. Answers are the envelopes
   the app reads: {"code":200,"msg":"ok","data":...}, or a refusal with another code and its msg; a handler
   that returns bytes (a file to download) has them sent as they are.
   Start by hand: java -cp <test classpath> com.lorrabex.scan.stub.ApiServer [port] */
package com.lorrabex.scan.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer extends LoopbackServer {
    static final Gson GSON = new Gson();
    private final List<Route> mRoutes = new ArrayList<>();
    private final Map<String, JsonObject> mSessions = new ConcurrentHashMap<>();
    final JsonArray users = seed("users").getAsJsonArray("users");
    final ProjectRoutes projects;

    public interface Handler {
        Object handle(Request request) throws Refusal;
    }

    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
        public final String method;
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, List<String>> query = new HashMap<>();
        public final String body;
        public final byte[] bytes;
        final JsonObject user;

        Request(String method, byte[] bytes, JsonObject user) {
            this.method = method;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.user = user;
        }

        public String query(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        public int intQuery(String name, int fallback) {
            String value = query(name);
            return value == null ? fallback : Integer.parseInt(value);
        }

        public long pathLong(String name) {
            return Long.parseLong(path.get(name));
        }

        public JsonObject json() {
            return GSON.fromJson(body, JsonObject.class);
        }

        /* The multipart/form-data parts of that name, each {file name or "", content as ISO-8859-1}. */
        public List<String[]> parts(String name) {
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            List<String[]> parts = new ArrayList<>();
            int eol = text.indexOf("\r\n");
            for (String part : eol < 0 ? new String[0] : text.split(Pattern.quote(text.substring(0, eol)))) {
                int head = part.indexOf("\r\n\r\n");
                Matcher m = PART.matcher(head < 0 ? "" : part.substring(0, head));
                if (m.find() && m.group(1).equals(name) && part.endsWith("\r\n")) {
                    parts.add(new String[]{m.group(2) == null ? "" : decode(m.group(2)), part.substring(head + 4, part.length() - 2)});
                }
            }
            return parts;
        }

        public String[] part(String name) {
            List<String[]> parts = parts(name);
            return parts.isEmpty() ? null : parts.get(0);
        }

        public JsonObject user() throws Refusal {
            if (user == null) {
                throw new Refusal(401, "请先登录");
            }
            return user;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile("/" + regex);
        }
    }

    public ApiServer(int port) throws IOException {
        super(port);
        new SessionRoutes(this);
        new HousingRoutes(this);
        projects = new ProjectRoutes(this);
        new OrderRoutes(this);
        new UpdateRoutes(this);
        new IncomeRoutes(this);
        new SettingsRoutes(this);
        new OperationRoutes(this);
        new EquipmentRoutes(this);
        new PlanRoutes(this);
    }

    public static ApiServer start() throws IOException {
        return started(new ApiServer(0));
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = started(new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8480));
        System.out.println("API stand-in at " + server.url());
    }

    public void route(String method, String template, Handler handler) {
        mRoutes.add(new Route(method, template, handler));
    }

    String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        mSessions.put(token, user);
        return token;
    }

    public static JsonObject seed(String name) {
        InputStream in = ApiServer.class.getResourceAsStream("/seed/" + name + ".json");
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
    }

    public static JsonObject page(List<? extends JsonElement> items, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            list.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", items.size());
        page.addProperty("hasNextPage", from + pageSize < items.size());
        return page;
    }

    @Override
    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject envelope = new JsonObject();
        String token = null;
        try {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                Matcher m = Pattern.compile("SESSION=([^;]+)").matcher(cookie);
                token = m.find() ? m.group(1) : null;
            }
            Request request = new Request(exchange.getRequestMethod(), readAll(exchange.getRequestBody()),
                    token == null ? null : mSessions.get(token));
            parseParams(exchange.getRequestURI().getRawQuery(), request.query);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseParams(request.body, request.query);
            }
            Route route = match(request, path);
            if (route == null) {
                throw new Refusal(404, "no such endpoint: " + exchange.getRequestMethod() + " " + path);
            }
            Object data = route.handler.handle(request);
            if (data instanceof byte[]) {
                reply(exchange, (byte[]) data, "application/octet-stream");
                return;
            }
            if (data instanceof Session) {
                token = ((Session) data).token;
                exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
                data = ((Session) data).data;
            }
            envelope.addProperty("code", 200);
            envelope.addProperty("msg", "ok");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (Refusal refusal) {
            envelope.addProperty("code", refusal.code);
            envelope.addProperty("msg", refusal.getMessage());
        } catch (RuntimeException e) {
            envelope.addProperty("code", 400);
            envelope.addProperty("msg", String.valueOf(e));
        }
        reply(exchange, envelope.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, byte[] out, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        reply(exchange, out);
    }

    static class Session {
        final String token;
        final Object data;

        Session(String token, Object data) {
            this.token = token;
            this.data = data;
        }
    }

    private Route match(Request request, String path) {
        for (Route route : mRoutes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equals(request.method) && m.matches()) {
                for (int i = 0; i < route.names.size(); i++) {
                    request.path.put(route.names.get(i), decode(m.group(i + 1)));
                }
                return route;
            }
        }
        return null;
    }

    private static void parseParams(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
