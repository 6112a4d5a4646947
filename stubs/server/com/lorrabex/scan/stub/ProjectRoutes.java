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
            for (JsonObject model : mModels) {
                if (model.get("clientUid").getAsLong() == uid) {
                    own.add(model);
                }
            }
            return own;
        });
        server.route("GET", "c/dbWorksList", request -> {
            long uid = request.user().get("uid").getAsLong();
            List<JsonObject> works = new ArrayList<>();
            for (JsonObject model : mModels) {
                if (model.get("clientUid").getAsLong() == uid || model.get("opened").getAsBoolean()) {
                    JsonObject work = model.deepCopy();
                    work.add("clientName", SessionRoutes.user(server, "uid", model.get("clientUid").getAsString()).get("name"));
                    works.add(work);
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
            return model;
        });
    }

    JsonObject model(long uid) {
        for (JsonObject model : mModels) {
            if (model.get("uid").getAsLong() == uid) {
                return model;
            }
        }
        return null;
    }

    JsonObject ownModel(ApiServer.Request request, long uid) throws ApiServer.Refusal {
        long user = request.user().get("uid").getAsLong();
        JsonObject model = model(uid);
        if (model == null) {
            throw new ApiServer.Refusal(404, "模型不存在");
        }
        if (model.get("clientUid").getAsLong() != user) {
            throw new ApiServer.Refusal(403, "无权操作此模型");
        }
        return model;
    }
}
