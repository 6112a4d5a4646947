/* Stand-in for the app's API server: floor plans and FARO stands. A plan project's upload (plan picture, scale,
   marks, pictures) is kept per model for its owner; the model's FARO stands (seed/plans.json) are listed with
   their scan previews (drawn here as squares in the stand's colour) and placed on the plan by a montage upload. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class PlanRoutes {
    private static final int PREVIEW = 16;
    private final Map<Long, JsonObject> mPlans = new ConcurrentHashMap<>();
    private final Map<String, byte[]> mFiles = new ConcurrentHashMap<>();
    private final List<JsonObject> mStands = new ArrayList<>();

    private static class Part {
        final String name;
        final String filename;
        final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    PlanRoutes(ApiServer server) throws IOException {
        for (JsonElement element : ApiServer.seed("plans").getAsJsonArray("stands")) {
            JsonObject stand = element.getAsJsonObject();
            mStands.add(stand);
            mFiles.put(stand.get("standUuid").getAsString(), square(Color.decode(stand.get("color").getAsString())));
        }
        server.route("POST", "model/{modelUid}/floorPlan", request -> {
            long uid = server.projects.owned(request, request.pathLong("modelUid")).get("uid").getAsLong();
            List<Part> parts = multipart(request.bytes);
            Part plan = part(parts, "plan");
            if (plan == null || !isPng(plan.bytes)) {
                throw new ApiServer.Refusal(3101, "请先导入平面图");
            }
            Part scale = part(parts, "scale");
            if (scale == null || !(Float.parseFloat(text(scale)) > 0)) {
                throw new ApiServer.Refusal(3102, "请先设置比例尺");
            }
            JsonArray pictures = new JsonArray();
            for (Part part : parts) {
                if (part.name.equals("picture")) {
                    pictures.add(part.filename);
                }
            }
            Part marksPart = part(parts, "marks");
            JsonArray marks = marksPart == null ? new JsonArray() : ApiServer.GSON.fromJson(text(marksPart), JsonArray.class);
            for (JsonElement mark : marks) {
                JsonElement picture = mark.getAsJsonObject().get("picture");
                if (picture != null && !pictures.contains(picture)) {
                    throw new ApiServer.Refusal(3103, "标记关联的图片不存在");
                }
            }
            JsonObject stored = new JsonObject();
            stored.addProperty("plan", plan.filename);
            stored.addProperty("scale", Float.parseFloat(text(scale)));
            stored.add("marks", marks);
            stored.add("pictures", pictures);
            mPlans.put(uid, stored);
            return null;
        });
        server.route("GET", "model/{modelUid}/floorPlan", request -> {
            JsonObject plan = mPlans.get(server.projects.owned(request, request.pathLong("modelUid")).get("uid").getAsLong());
            if (plan == null) {
                throw new ApiServer.Refusal(3104, "平面图未上传");
            }
            return plan;
        });
        server.route("GET", "model/{modelUid}/faroStands", request -> {
            long uid = server.projects.owned(request, request.pathLong("modelUid")).get("uid").getAsLong();
            List<JsonObject> stands = new ArrayList<>();
            synchronized (mStands) {
                for (JsonObject stand : mStands) {
                    if (stand.get("modelUid").getAsLong() == uid) {
                        JsonObject item = stand.deepCopy();
                        item.remove("color");
                        item.addProperty("pictureUrl", server.url() + "faroStand/" + stand.get("standUuid").getAsString() + "/picture");
                        stands.add(item);
                    }
                }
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
        server.route("POST", "model/{modelUid}/faroStands/montage", request -> {
            long uid = server.projects.owned(request, request.pathLong("modelUid")).get("uid").getAsLong();
            List<Part> parts = multipart(request.bytes);
            Part file = part(parts, "file");
            if (file == null || !isPng(file.bytes)) {
                throw new ApiServer.Refusal(3105, "请上传拼版图");
            }
            Part standsPart = part(parts, "stands");
            JsonArray placed = standsPart == null ? new JsonArray() : ApiServer.GSON.fromJson(text(standsPart), JsonArray.class);
            if (placed.size() == 0) {
                throw new ApiServer.Refusal(3106, "请先添加站点");
            }
            synchronized (mStands) {
                Set<String> own = new HashSet<>();
                for (JsonObject stand : mStands) {
                    if (stand.get("modelUid").getAsLong() == uid) {
                        own.add(stand.get("standUuid").getAsString());
                    }
                }
                for (JsonElement p : placed) {
                    if (!own.contains(p.getAsJsonObject().get("standUuid").getAsString())) {
                        throw new ApiServer.Refusal(3107, "站点不存在");
                    }
                }
                for (JsonObject stand : mStands) {
                    if (stand.get("modelUid").getAsLong() == uid) {
                        stand.remove("x");
                        stand.remove("y");
                        for (JsonElement p : placed) {
                            if (p.getAsJsonObject().get("standUuid").equals(stand.get("standUuid"))) {
                                stand.add("x", p.getAsJsonObject().get("x"));
                                stand.add("y", p.getAsJsonObject().get("y"));
                            }
                        }
                    }
                }
            }
            mFiles.put("montage-" + uid, file.bytes);
            return null;
        });
    }

    private static byte[] square(Color color) throws IOException {
        BufferedImage image = new BufferedImage(PREVIEW, PREVIEW, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < PREVIEW; x++) {
            for (int y = 0; y < PREVIEW; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean isPng(byte[] bytes) {
        return bytes.length > 8 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
    }

    private static String text(Part part) {
        return new String(part.bytes, StandardCharsets.UTF_8);
    }

    private static Part part(List<Part> parts, String name) {
        for (Part part : parts) {
            if (part.name.equals(name)) {
                return part;
            }
        }
        return null;
    }

    /** The parts of a multipart/form-data body in their order (file names URL-encoded, as headers are ASCII). */
    private static List<Part> multipart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int eol = text.indexOf("\r\n");
        if (eol < 0) {
            return parts;
        }
        Pattern header = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");
        for (String part : text.split(Pattern.quote(text.substring(0, eol)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = header.matcher(head < 0 ? "" : part.substring(0, head));
            if (m.find() && part.endsWith("\r\n")) {
                String filename = m.group(2) == null ? null : decode(m.group(2));
                parts.add(new Part(m.group(1), filename,
                        part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1)));
            }
        }
        return parts;
    }
}
