/* Stand-in for the app's API server: floor plans and FARO stands. A plan project's upload (plan picture, scale,
   marks, pictures) is kept per model for its owner; the model's FARO stands (seed/plans.json) are listed with
   their scan previews (drawn here as squares in the stand's colour) and placed on the plan by a montage upload;
   a site's stands are added (numbered after the last) and deleted, a stand is renumbered
   by its uploader and given the scan files read from the scanner's card. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

class PlanRoutes {
    private final Map<Long, JsonObject> mPlans = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private final List<JsonObject> mStands = new CopyOnWriteArrayList<>();

    PlanRoutes(ApiServer server) throws IOException {
        for (JsonElement element : ApiServer.seed("plans").getAsJsonArray("stands")) {
            addStand(element.getAsJsonObject());
        }
        server.route("POST", "model/{modelUid}/floorPlan", request -> {
            long uid = owned(server, request);
            String[] plan = request.part("plan");
            if (plan == null || !plan[1].startsWith("\u0089PNG")) {
                throw new ApiServer.Refusal(3101, "请先导入平面图");
            }
            String[] scale = request.part("scale");
            if (scale == null || !(Float.parseFloat(scale[1]) > 0)) {
                throw new ApiServer.Refusal(3102, "请先设置比例尺");
            }
            JsonArray pictures = new JsonArray();
            for (String[] picture : request.parts("picture")) {
                pictures.add(picture[0]);
            }
            String[] marksPart = request.part("marks");
            JsonArray marks = ApiServer.GSON.fromJson(marksPart == null ? "[]" : utf8(marksPart[1]), JsonArray.class);
            for (JsonElement mark : marks) {
                JsonElement picture = mark.getAsJsonObject().get("picture");
                if (picture != null && !pictures.contains(picture)) {
                    throw new ApiServer.Refusal(3103, "标记关联的图片不存在");
                }
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("plan", plan[0]);
            stored.addProperty("scale", Float.parseFloat(scale[1]));
            stored.add("marks", marks);
            stored.add("pictures", pictures);
            mPlans.put(uid, stored);
            return null;
        });
        server.route("GET", "model/{modelUid}/floorPlan", request -> {
            JsonObject plan = mPlans.get(owned(server, request));
            if (plan == null) {
                throw new ApiServer.Refusal(3104, "平面图未上传");
            }
            return plan;
        });
        server.route("GET", "model/{modelUid}/faroStands", request -> {
            List<JsonObject> stands = new ArrayList<>();
            for (JsonObject stand : stands(owned(server, request))) {
                JsonObject item = stand.deepCopy();
                item.remove("color");
                item.addProperty("pictureUrl", server.url() + "faroStand/" + stand.get("standUuid").getAsString() + "/picture");
                stands.add(item);
            }
            return stands;
        });
        server.route("GET", "faroStand/{uuid}/picture", request -> {
            request.user();
            byte[] picture = mFiles.get(request.path.get("uuid"));
            if (picture == null) {
                throw new ApiServer.Refusal(404, "站点不存在");
            }
            return picture;
        });
        server.route("POST", "model/{modelUid}/faroStands", request -> {
            long uid = owned(server, request);
            int id = 0;
            for (JsonObject s : stands(uid)) {
                id = Math.max(id, s.get("id").getAsInt());
            }
            JsonObject stand = new JsonObject();
            stand.addProperty("modelUid", uid);
            stand.addProperty("standUuid", UUID.randomUUID().toString());
            stand.addProperty("name", "站点" + (id + 1));
            stand.addProperty("color", "#808080");
            stand.addProperty("id", id + 1);
            stand.addProperty("type", request.query("type"));
            stand.addProperty("x", Float.parseFloat(request.query("x")));
            stand.addProperty("y", Float.parseFloat(request.query("y")));
            stand.addProperty("uploadName", request.user().get("name").getAsString());
            stand.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            addStand(stand);
            return stand;
        });
        server.route("DELETE", "faroStand/{uuid}", request -> {
            mStands.remove(ownStand(server, request));
            return null;
        });
        server.route("GET", "faroStand/{uuid}", request -> {
            JsonObject data = new JsonObject();
            JsonElement scans = ownStand(server, request).get("faroInfos");
            data.add("faroInfos", scans == null ? new JsonArray() : scans);
            return data;
        });
        server.route("PATCH", "faroStand/{uuid}", request -> {
            JsonObject stand = ownStand(server, request);
            if (!request.user().get("name").equals(stand.get("uploadName"))) {
                throw new ApiServer.Refusal(3109, "只有上传者可以修改站点ID");
            }
            int id = request.intQuery("id", 0);
            for (JsonObject s : stands(stand.get("modelUid").getAsLong())) {
                if (s != stand && s.get("id").getAsInt() == id) {
                    throw new ApiServer.Refusal(3110, "站点ID已存在");
                }
            }
            stand.addProperty("id", id);
            return null;
        });
        server.route("POST", "faroStand/{uuid}/faroInfos", request -> {
            JsonObject stand = ownStand(server, request);
            JsonArray linked = new JsonArray();
            for (JsonObject s : stands(stand.get("modelUid").getAsLong())) {
                linked.addAll(s.has("faroInfos") ? s.getAsJsonArray("faroInfos") : new JsonArray());
            }
            JsonArray scans = stand.has("faroInfos") ? stand.getAsJsonArray("faroInfos") : new JsonArray();
            for (String name : request.query.getOrDefault("name", new ArrayList<>())) {
                if (!linked.contains(new JsonPrimitive(name))) {
                    scans.add(name);
                }
            }
            stand.add("faroInfos", scans);
            return null;
        });
        server.route("POST", "model/{modelUid}/faroStands/montage", request -> {
            List<JsonObject> own = stands(owned(server, request));
            String[] file = request.part("file");
            if (file == null || !file[1].startsWith("\u0089PNG")) {
                throw new ApiServer.Refusal(3105, "请上传拼版图");
            }
            String[] standsPart = request.part("stands");
            JsonArray placed = ApiServer.GSON.fromJson(standsPart == null ? "[]" : standsPart[1], JsonArray.class);
            if (placed.size() == 0) {
                throw new ApiServer.Refusal(3106, "请先添加站点");
            }
            List<JsonObject> moved = new ArrayList<>();
            for (JsonElement p : placed) {
                JsonObject stand = null;
                for (JsonObject s : own) {
                    stand = s.get("standUuid").equals(p.getAsJsonObject().get("standUuid")) ? s : stand;
                }
                if (stand == null) {
                    throw new ApiServer.Refusal(3107, "站点不存在");
                }
                moved.add(stand);
            }
            synchronized (mStands) {
                for (JsonObject stand : own) {
                    stand.remove("x");
                    stand.remove("y");
                }
                for (int i = 0; i < moved.size(); i++) {
                    moved.get(i).add("x", placed.get(i).getAsJsonObject().get("x"));
                    moved.get(i).add("y", placed.get(i).getAsJsonObject().get("y"));
                }
            }
            return null;
        });
    }

    private void addStand(JsonObject stand) {
        mStands.add(stand);
        BufferedImage square = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics g = square.getGraphics();
        g.setColor(Color.decode(stand.get("color").getAsString()));
        g.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(square, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mFiles.put(stand.get("standUuid").getAsString(), png.toByteArray());
    }

    private JsonObject ownStand(ApiServer server, ApiServer.Request request) throws ApiServer.Refusal {
        for (JsonObject stand : mStands) {
            if (stand.get("standUuid").getAsString().equals(request.path.get("uuid"))) {
                server.projects.ownModel(request, stand.get("modelUid").getAsLong());
                return stand;
            }
        }
        throw new ApiServer.Refusal(404, "站点不存在");
    }

    private static long owned(ApiServer server, ApiServer.Request request) throws ApiServer.Refusal {
        return server.projects.ownModel(request, request.pathLong("modelUid")).get("uid").getAsLong();
    }

    private List<JsonObject> stands(long modelUid) {
        List<JsonObject> stands = new ArrayList<>();
        for (JsonObject stand : mStands) {
            if (stand.get("modelUid").getAsLong() == modelUid) {
                stands.add(stand);
            }
        }
        return stands;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }
}
