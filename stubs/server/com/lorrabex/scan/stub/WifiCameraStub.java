/* Stand-in for the Wi-Fi camera's remote API on loopback (JSON-RPC over HTTP at sony/camera and
   sony/avContent): startRecMode, getEvent (camera status, battery, pictures that still fit),
   actTakePicture (a small real JPEG, fetched at its postview address) and deleteContent.
   Point BaseUrl.WIFI_CAMERA_URL at url(). */
package com.lorrabex.scan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WifiCameraStub extends LoopbackServer {
    private final Map<String, byte[]> mPictures = new LinkedHashMap<>();
    private boolean mRecMode;
    private int mBattery = 90;
    private int mRecordable;
    private int mCount;

    private WifiCameraStub(int recordable) throws IOException {
        super(0);
        mRecordable = recordable;
    }

    public static WifiCameraStub start(int recordable) throws IOException {
        return started(new WifiCameraStub(recordable));
    }

    public synchronized List<String> pictures() {
        return new ArrayList<>(mPictures.keySet());
    }

    @Override
    synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] out;
        if (path.startsWith("/postview/")) {
            out = mPictures.get(path.substring("/postview/".length()));
        } else {
            JsonObject call = ApiServer.GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject answer = new JsonObject();
            answer.add("id", call.get("id"));
            try {
                answer.add("result", call(call.get("method").getAsString(), call.getAsJsonArray("params")));
            } catch (IllegalStateException e) {
                JsonArray error = new JsonArray();
                // Every failure gets error code 1 here, whereas the camera gives each failure its
                // own code, such as 12 for a method it lacks.
                error.add(1);
                error.add(e.getMessage());
                answer.add("error", error);
            }
            out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
        }
        reply(exchange, out);
    }

    private JsonArray call(String method, JsonArray params) throws IOException {
        JsonArray result = new JsonArray();
        switch (method) {
            case "startRecMode":
                mRecMode = true;
                result.add(0);
                return result;
            case "getEvent":
                // The params are ignored, including the flag that makes the camera hold the call
                // until something changes, so the answer comes at once as three entries, unlike
                // the camera's long array of entries at fixed positions.
                return ApiServer.GSON.fromJson(String.format("[{type:'cameraStatus',cameraStatus:'%s'},"
                        + "{type:'batteryInfo',batteryInfo:[{levelNumer:%d,levelDenom:100}]},"
                        + "{type:'storageInformation',storageInformation:[{numberOfRecordableImages:%d}]}]",
                        mRecMode ? "IDLE" : "NotReady", mBattery, mRecordable), JsonArray.class);
            case "actTakePicture":
                if (!mRecMode || mRecordable == 0) {
                    throw new IllegalStateException(mRecMode ? "Storage Full" : "Not Available Now");
                }
                String name = String.format("DSC%05d.JPG", ++mCount);
                mPictures.put(name, ThetaCameraStub.jpeg(mCount * 60));
                mRecordable--;
                mBattery--;
                JsonArray urls = new JsonArray();
                urls.add(url() + "postview/" + name);
                result.add(urls);
                return result;
            case "deleteContent":
                for (JsonElement uri : params.get(0).getAsJsonObject().getAsJsonArray("uri")) {
                    if (mPictures.remove(uri.getAsString().replace(url() + "postview/", "")) == null) {
                        throw new IllegalStateException("No such content: " + uri.getAsString());
                    }
                    mRecordable++;
                }
                result.add(0);
                return result;
            default:
                throw new IllegalStateException("No such method: " + method);
        }
    }
}
