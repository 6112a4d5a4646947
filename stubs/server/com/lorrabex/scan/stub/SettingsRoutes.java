/* Stand-in for the app's API server: a model's settings (contact, description, opened, online, background music,
   tags, scenes) for its owner, the background music library, the tag categories and the companies' workers. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SettingsRoutes {
    private final JsonObject mSeed = ApiServer.seed("settings");
    private final Map<Long, List<String>> mTags = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> mScenes = new ConcurrentHashMap<>();
    private long mNextSceneUid;

    SettingsRoutes(ApiServer server) {
        ProjectRoutes projects = server.projects;
        for (Map.Entry<String, JsonElement> entry : mSeed.getAsJsonObject("modelTags").entrySet()) {
            List<String> tags = new ArrayList<>();
            entry.getValue().getAsJsonArray().forEach(tag -> tags.add(tag.getAsString()));
            mTags.put(Long.parseLong(entry.getKey()), tags);
        }
        for (JsonElement element : mSeed.getAsJsonArray("scenes")) {
            JsonObject scene = element.getAsJsonObject();
            mScenes.computeIfAbsent(scene.get("modelUid").getAsLong(), k -> new ArrayList<>()).add(scene);
            mNextSceneUid = Math.max(mNextSceneUid, scene.get("uid").getAsLong() + 1);
        }
        server.route("PATCH", "model/{uid}/oss/attr", request -> {
            JsonObject model = projects.ownModel(request, request.pathLong("uid"));
            String contact = request.query("contact");
            if (contact == null || !contact.matches("(\\d{11})?")) {
                throw new ApiServer.Refusal(400, "手机号格式错误");
            }
            model.addProperty("contact", contact);
            return null;
        });
        server.route("PATCH", "model/{modelUid}/attr", request -> {
            JsonObject model = projects.ownModel(request, request.pathLong("modelUid"));
            if (request.query("desc") != null) {
                model.addProperty("desc", request.query("desc"));
            }
            if (request.query("opened") != null) {
                model.addProperty("opened", Boolean.parseBoolean(request.query("opened")));
            }
            return null;
        });
        server.route("PATCH", "model/{uid}/onLined", request -> {
            JsonObject model = projects.ownModel(request, request.pathLong("uid"));
            if (request.query("onLined") == null) {
                throw new ApiServer.Refusal(400, "缺少上线状态");
            }
            model.addProperty("onLined", Boolean.parseBoolean(request.query("onLined")));
            return null;
        });
        server.route("GET", "bgms", request -> {
            request.user();
            String name = request.query("bgmSongName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement bgm : mSeed.getAsJsonArray("bgms")) {
                if (name == null || bgm.getAsJsonObject().get("bgmSongName").getAsString().contains(name)) {
                    found.add(bgm.getAsJsonObject());
                }
            }
            return ApiServer.page(found, request.intQuery("pageNum", 1), request.intQuery("pageSize", 10));
        });
        server.route("POST", "model/{modelUid}/bgm/{bgmUid}/correlation", request -> {
            JsonObject model = projects.ownModel(request, request.pathLong("modelUid"));
            JsonObject bgm = find(mSeed.getAsJsonArray("bgms"), "uid", request.path.get("bgmUid"), "背景音乐不存在");
            model.add("bgmUid", bgm.get("uid"));
            return bgm;
        });
        server.route("GET", "open/categories", request -> mSeed.get("categories"));
        server.route("GET", "open/category/{id}/tags", request ->
                find(mSeed.getAsJsonArray("categories"), "id", request.path.get("id"), "分类不存在").get("tags"));
        server.route("GET", "model/{modelUid}/tags/all", request -> tagsOf(projects.ownModel(request, request.pathLong("modelUid"))));
        server.route("POST", "model/{modelUid}/tags/{tags}", request -> {
            List<String> tags = tagsOf(projects.ownModel(request, request.pathLong("modelUid")));
            for (String tag : request.path.get("tags").split(",")) {
                if (!isTag(tag)) {
                    throw new ApiServer.Refusal(400, "标签不存在：" + tag);
                }
                if (!tags.contains(tag)) {
                    tags.add(tag);
                }
            }
            return tags;
        });
        server.route("DELETE", "model/{modelUid}/tags/{tags}", request -> {
            List<String> tags = tagsOf(projects.ownModel(request, request.pathLong("modelUid")));
            tags.removeAll(Arrays.asList(request.path.get("tags").split(",")));
            return tags;
        });
        server.route("GET", "model/{uid}/scenes", request -> scenesOf(projects.ownModel(request, request.pathLong("uid"))));
        server.route("POST", "scene", request -> {
            JsonObject body = request.json();
            List<JsonObject> scenes = scenesOf(projects.ownModel(request, body.get("modelUid").getAsLong()));
            JsonObject scene = new JsonObject();
            scene.addProperty("uid", mNextSceneUid++);
            scene.add("modelUid", body.get("modelUid"));
            scene.addProperty("sceneName", sceneName(body.has("sceneName") ? body.get("sceneName").getAsString() : ""));
            scene.addProperty("rank", scenes.size() + 1);
            scenes.add(scene);
            return scene;
        });
        server.route("PATCH", "model/{uid}/scene/{sceneUid}", request -> {
            List<JsonObject> scenes = scenesOf(projects.ownModel(request, request.pathLong("uid")));
            JsonObject scene = find(scenes, "uid", request.path.get("sceneUid"), "场景不存在");
            if (request.query("sceneName") != null) {
                scene.addProperty("sceneName", sceneName(request.query("sceneName")));
            }
            if (request.query("rank") != null) {
                int rank = Math.max(1, Math.min(scenes.size(), Integer.parseInt(request.query("rank"))));
                scenes.remove(scene);
                scenes.add(rank - 1, scene);
                renumber(scenes);
            }
            return scene;
        });
        server.route("DELETE", "model/{uid}/scene/{sceneUid}", request -> {
            List<JsonObject> scenes = scenesOf(projects.ownModel(request, request.pathLong("uid")));
            scenes.remove(find(scenes, "uid", request.path.get("sceneUid"), "场景不存在"));
            renumber(scenes);
            return null;
        });
        server.route("GET", "company/{companyId}/workers", request -> {
            long user = request.user().get("uid").getAsLong();
            JsonObject company = find(mSeed.getAsJsonArray("companies"), "id", request.path.get("companyId"), "公司不存在");
            for (JsonElement worker : company.getAsJsonArray("workers")) {
                if (worker.getAsJsonObject().get("userId").getAsLong() == user) {
                    return company.get("workers");
                }
            }
            throw new ApiServer.Refusal(403, "您不是该公司的员工");
        });
    }

    private boolean isTag(String tag) {
        for (JsonElement category : mSeed.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().getAsJsonArray("tags").contains(new JsonPrimitive(tag))) {
                return true;
            }
        }
        return false;
    }

    private List<String> tagsOf(JsonObject model) {
        return mTags.computeIfAbsent(model.get("uid").getAsLong(), k -> new ArrayList<>());
    }

    private List<JsonObject> scenesOf(JsonObject model) {
        return mScenes.computeIfAbsent(model.get("uid").getAsLong(), k -> new ArrayList<>());
    }

    private static String sceneName(String name) throws ApiServer.Refusal {
        if (name.trim().isEmpty()) {
            throw new ApiServer.Refusal(400, "场景名称不能为空");
        }
        return name.trim();
    }

    private static void renumber(List<JsonObject> scenes) {
        for (int i = 0; i < scenes.size(); i++) {
            scenes.get(i).addProperty("rank", i + 1);
        }
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value, String missing)
            throws ApiServer.Refusal {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        throw new ApiServer.Refusal(404, missing);
    }
}
