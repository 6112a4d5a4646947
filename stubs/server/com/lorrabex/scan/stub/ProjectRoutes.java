/* Stand-in for the app's API server: the users' projects (models), the works list and project creation. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class ProjectRoutes {
    private final List<JsonObject> mModels = new ArrayList<>();
    private long mNextUid;

    ProjectRoutes(ApiServer server) {
        for (JsonElement model : ApiServer.seed("projects").getAsJsonArray("models")) {
            mModels.add(model.getAsJsonObject());
            mNextUid = Math.max(mNextUid, model.getAsJsonObject().get("uid").getAsLong() + 1);
        }
        server.route("GET", "app/client/{clientUid}/models/all", request -> {
            long uid = request.user().get("uid").getAsLong();
            if (request.pathLong("clientUid") != uid) {
                throw new ApiServer.Refusal(403, "无权查看他人的项目");
            }
            List<JsonObject> own = new ArrayList<>();
            synchronized (mModels) {
                for (JsonObject model : mModels) {
                    if (model.get("clientUid").getAsLong() == uid) {
                        own.add(model);
                    }
                }
            }
            return own;
        });
        // The works a user may download: the user's own and the ones their owners opened.
        server.route("GET", "c/dbWorksList", request -> {
            long uid = request.user().get("uid").getAsLong();
            String keyword = request.query("keyword");
            List<JsonObject> works = new ArrayList<>();
            synchronized (mModels) {
                for (JsonObject model : mModels) {
                    boolean visible = model.get("clientUid").getAsLong() == uid || model.get("opened").getAsBoolean();
                    if (visible && (keyword == null || model.get("name").getAsString().contains(keyword))) {
                        JsonObject work = model.deepCopy();
                        work.addProperty("clientName", userOf(server, model.get("clientUid").getAsLong()).get("name").getAsString());
                        works.add(work);
                    }
                }
            }
            return ApiServer.page(works, request.intQuery("pageNum", 1), request.intQuery("pageSize", 10));
        });
        server.route("POST", "modelvo", request -> {
            JsonObject user = request.user();
            JsonObject body = request.json();
            String name = body.has("name") ? body.get("name").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new ApiServer.Refusal(400, "项目名称不能为空");
            }
            int type = body.has("type") ? body.get("type").getAsInt() : -1;
            if (type != 0 && type != 1) {
                throw new ApiServer.Refusal(400, "项目类型无效");
            }
            JsonObject model = new JsonObject();
            synchronized (mModels) {
                model.addProperty("uid", mNextUid++);
                model.add("clientUid", user.get("uid"));
                model.addProperty("name", name);
                model.addProperty("type", type);
                model.add("imei", body.get("imei"));
                model.add("gps", body.get("gps"));
                model.add("contact", user.get("phone"));
                model.addProperty("opened", false);
                model.addProperty("onLined", false);
                mModels.add(model);
            }
            return model;
        });
    }

    /** The model of the uid when the request's user owns it. */
    JsonObject owned(ApiServer.Request request, long modelUid) throws ApiServer.Refusal {
        long uid = request.user().get("uid").getAsLong();
        synchronized (mModels) {
            for (JsonObject model : mModels) {
                if (model.get("uid").getAsLong() == modelUid) {
                    if (model.get("clientUid").getAsLong() != uid) {
                        throw new ApiServer.Refusal(403, "无权操作他人的项目");
                    }
                    return model;
                }
            }
        }
        throw new ApiServer.Refusal(404, "项目不存在");
    }

    private static JsonObject userOf(ApiServer server, long uid) {
        for (JsonElement user : server.users) {
            if (user.getAsJsonObject().get("uid").getAsLong() == uid) {
                return user.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no user " + uid);
    }
}
