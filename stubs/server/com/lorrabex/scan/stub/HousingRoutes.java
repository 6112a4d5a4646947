/* Stand-in for the app's API server: a model's renting and second-hand details, kept per model. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HousingRoutes {
    private static final String[] RENTING_TEXTS = {"rentalMode", "orientation", "renovation"};
    private static final String[] SECOND_HAND_TEXTS = {"orientation", "renovation", "propertyRight", "propertyType"};
    private final Map<Long, JsonObject> mModels = new ConcurrentHashMap<>();

    HousingRoutes(ApiServer server) {
        for (JsonElement element : ApiServer.seed("housing").getAsJsonArray("models")) {
            mModels.put(element.getAsJsonObject().get("uid").getAsLong(), element.getAsJsonObject());
        }
        server.route("GET", "model/{worksUid}/rentingDetail", request -> detail(model(request), "renting"));
        server.route("GET", "model/{worksUid}/secondHandDetail", request -> detail(model(request), "secondHand"));
        server.route("POST", "model/{worksUid}/rentingDetail", request -> {
            JsonObject model = model(request);
            if (request.query("rentalMode") == null) {
                throw new ApiServer.Refusal(400, "请选择租赁方式");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("rentalPrice", positive(request, "rentalPrice", "无效的价格"));
            return store(model, "renting", detail, request, RENTING_TEXTS);
        });
        server.route("POST", "model/{worksUid}/secondHandDetail", request -> {
            JsonObject model = model(request);
            JsonObject detail = new JsonObject();
            detail.addProperty("totalPrice", positive(request, "totalPrice", "无效的价格"));
            detail.addProperty("area", positive(request, "area", "无效的面积"));
            for (String name : new String[]{"floor", "propertyAge"}) {
                if (request.query(name) != null) {
                    detail.addProperty(name, Integer.parseInt(request.query(name)));
                }
            }
            return store(model, "secondHand", detail, request, SECOND_HAND_TEXTS);
        });
    }

    private JsonObject model(ApiServer.Request request) throws ApiServer.Refusal {
        long owner = request.user().get("uid").getAsLong();
        JsonObject model = mModels.get(request.pathLong("worksUid"));
        if (model == null) {
            throw new ApiServer.Refusal(404, "模型不存在");
        }
        if (model.get("owner").getAsLong() != owner) {
            throw new ApiServer.Refusal(403, "无权操作此模型");
        }
        return model;
    }

    private static JsonObject detail(JsonObject model, String kind) {
        JsonObject detail = model.has(kind) ? model.getAsJsonObject(kind).deepCopy() : new JsonObject();
        detail.add("uid", model.get("uid"));
        if (detail.has("roomNum")) {
            detail.addProperty("houseType", detail.get("roomNum").getAsInt() + "室" + detail.get("hallNum").getAsInt()
                    + "厅" + detail.get("bathroomNum").getAsInt() + "卫");
        }
        return detail;
    }

    private static JsonObject store(JsonObject model, String kind, JsonObject detail, ApiServer.Request request,
                                    String[] texts) throws ApiServer.Refusal {
        for (String name : new String[]{"roomNum", "hallNum", "bathroomNum"}) {
            String value = request.query(name);
            if (value == null || Integer.parseInt(value) < 0) {
                throw new ApiServer.Refusal(400, "请选择房型");
            }
            detail.addProperty(name, Integer.parseInt(value));
        }
        for (String name : texts) {
            if (request.query(name) != null) {
                detail.addProperty(name, request.query(name));
            }
        }
        model.add(kind, detail);
        return detail(model, kind);
    }

    private static float positive(ApiServer.Request request, String name, String refusal) throws ApiServer.Refusal {
        String value = request.query(name);
        float number = value == null ? 0 : Float.parseFloat(value);
        if (!(number > 0)) {
            throw new ApiServer.Refusal(400, refusal);
        }
        return number;
    }
}
