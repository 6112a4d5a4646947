/* Stand-in for the Theta 360 camera's HTTP API (its osc/commands) on loopback: live preview as multipart MJPEG,
   options set/get, take picture after the self-timer (exposureDelay), its status, _stopSelfTimer and the
   file fetch. Pictures are small real JPEGs. Point BaseUrl.THETA_URL at url(). */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ThetaCameraStub extends LoopbackServer {
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final JsonObject mOptions = ApiServer.GSON.fromJson("{exposureProgram:2,_filter:'off',exposureCompensation:0.0,"
            + "exposureDelay:0,whiteBalance:'auto',iso:100,shutterSpeed:0.033,aperture:2.1}", JsonObject.class);
    private final Map<String, byte[]> mFiles = new LinkedHashMap<>();
    private final Map<String, Long> mShotDue = new LinkedHashMap<>();
    private final Map<String, String> mShotFile = new LinkedHashMap<>();
    private int mCount;

    private ThetaCameraStub() throws IOException {
        super(0);
        mServer.setExecutor(mExecutor);
    }

    public static ThetaCameraStub start() throws IOException {
        return started(new ThetaCameraStub());
    }

    @Override
    public void stop() {
        super.stop();
        mExecutor.shutdownNow();
    }

    public synchronized List<String> files() {
        return new ArrayList<>(mFiles.keySet());
    }

    static byte[] jpeg(int shade) throws IOException {
        BufferedImage image = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(shade % 256, 80, 160));
        graphics.fillRect(0, 0, 32, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Override
    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        if (path.startsWith("/files/")) {
            synchronized (this) {
                out = mFiles.get(path.substring(7));
            }
        } else {
            // Any path other than /files/ is taken as a command and its body is parsed as JSON, so
            // the camera's own /osc/info and /osc/state endpoints, which report device info and
            // state, are not answered here.
            JsonObject body = ApiServer.GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            String name = body.has("name") ? body.get("name").getAsString() : "";
            if (name.equals("camera.getLivePreview")) {
                livePreview(exchange);
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("name", name);
            answer.addProperty("state", "done");
            try {
                synchronized (this) {
                    if (path.equals("/osc/commands/status")) {
                        status(body.get("id").getAsString(), answer);
                    } else {
                        execute(name, body.getAsJsonObject("parameters"), answer);
                    }
                }
            } catch (IllegalArgumentException e) {
                JsonObject error = new JsonObject();
                error.addProperty("code", e.getMessage().split(":")[0]);
                error.addProperty("message", e.getMessage());
                answer.addProperty("state", "error");
                answer.add("error", error);
            }
            out = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        reply(exchange, out);
    }

    private void execute(String name, JsonObject parameters, JsonObject answer) {
        JsonObject results = new JsonObject();
        answer.add("results", results);
        switch (name) {
            case "camera.setOptions":
                for (Map.Entry<String, JsonElement> option : parameters.getAsJsonObject("options").entrySet()) {
                    option(option.getKey());
                    // Any value is stored as sent, whereas the camera refuses an out-of-range
                    // value, such as an unsupported iso, with invalidParameterValue.
                    mOptions.add(option.getKey(), option.getValue());
                }
                break;
            case "camera.getOptions":
                JsonObject options = new JsonObject();
                for (JsonElement option : parameters.getAsJsonArray("optionNames")) {
                    options.add(option.getAsString(), option(option.getAsString()));
                }
                results.add("options", options);
                break;
            case "camera.takePicture":
                String id = String.valueOf(mShotDue.size() + 1);
                mShotDue.put(id, System.currentTimeMillis() + 1000L * mOptions.get("exposureDelay").getAsInt());
                answer.addProperty("id", id);
                answer.addProperty("state", "inProgress");
                break;
            case "camera._stopSelfTimer":
                int running = mShotFile.size();
                mShotDue.keySet().forEach(shot -> mShotFile.putIfAbsent(shot, null));
                if (mShotFile.size() == running) {
                    throw new IllegalArgumentException("disabledCommand: no self-timer is running");
                }
                break;
            default:
                throw new IllegalArgumentException("unknownCommand: " + name);
        }
    }

    public synchronized JsonElement option(String name) {
        if (!mOptions.has(name)) {
            throw new IllegalArgumentException("invalidParameterName: " + name);
        }
        return mOptions.get(name);
    }

    private void status(String id, JsonObject answer) throws IOException {
        if (!mShotDue.containsKey(id) || (mShotFile.containsKey(id) && mShotFile.get(id) == null)) {
            throw new IllegalArgumentException("invalidParameterValue: no shot " + id);
        }
        if (System.currentTimeMillis() < mShotDue.get(id)) {
            answer.addProperty("state", "inProgress");
        } else {
            if (!mShotFile.containsKey(id)) {
                mShotFile.put(id, String.format("R%07d.JPG", ++mCount));
                mFiles.put(mShotFile.get(id), jpeg(mCount * 40));
            }
            JsonObject results = new JsonObject();
            results.addProperty("fileUrl", url() + "files/" + mShotFile.get(id));
            answer.add("results", results);
        }
    }

    private void livePreview(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "multipart/x-mixed-replace; boundary=\"---osclivepreview---\"");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int frame = 0; ; frame++) {
                byte[] jpeg = jpeg(frame * 16);
                out.write(("-----osclivepreview---\r\nContent-Type: image/jpeg\r\nContent-Length: " + jpeg.length + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
                out.write(jpeg);
                out.write(new byte[]{'\r', '\n'});
                out.flush();
                Thread.sleep(100);
            }
        } catch (IOException | InterruptedException e) {
        }
    }
}
