/* Stand-in for the app's API server: shooting orders (lists, details, grab, completion), the join agreement
   (its picture; the signed picture uploaded as multipart is kept and served as files/signed-{uid}-{bizType}.jpg)
   and the retained params. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

class OrderRoutes {
    private static final String[] SUMMARY = {"outTradeNo", "demandAddress", "shootVersionName", "customer",
            "commitTime", "demandDesc", "longitude", "latitude", "poiName"};
    private final JsonObject seed = ApiServer.seed("orders");
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    OrderRoutes(ApiServer server) {
        for (JsonElement protocol : seed.getAsJsonArray("protocols")) {
            JsonObject p = protocol.getAsJsonObject();
            files.put("protocol-" + p.get("bizType").getAsString() + ".png",
                    Base64.getDecoder().decode(p.get("picture").getAsString()));
        }
        server.route("GET", "c/unassignedShootDemands", request -> {
            request.user();
            return list(request, o -> o.get("assignee").isJsonNull());
        });
        server.route("GET", "c/uncompletedShootDemands", request -> {
            long uid = uid(request);
            return list(request, o -> isAssignedTo(o, uid) && !o.get("completed").getAsBoolean());
        });
        server.route("GET", "c/completedShootDemands", request -> {
            long uid = uid(request);
            return list(request, o -> isAssignedTo(o, uid) && o.get("completed").getAsBoolean());
        });
        server.route("GET", "c/unassignedShootDemand/{demandId}/detail", request -> {
            request.user();
            JsonObject order = order(request.pathLong("demandId"));
            boolean free = order.get("assignee").isJsonNull();
            JsonObject detail = new JsonObject();
            detail.addProperty("canGrab", free);
            detail.addProperty("demandSituation", free ? "待抢单" : "已被抢");
            detail.add("demandSummary", summary(order));
            return detail;
        });
        server.route("POST", "c/grabShootDemand/{demandId}/grab", request -> {
            long uid = uid(request);
            JsonObject order = order(request.pathLong("demandId"));
            synchronized (this) {
                if (!order.get("assignee").isJsonNull()) {
                    throw new ApiServer.Refusal(3002, "该订单已被抢");
                }
                order.addProperty("assignee", uid);
            }
            return null;
        });
        server.route("GET", "c/allocatedShootDemand/{id}/detail", request -> {
            JsonObject order = assigned(request);
            boolean completed = order.get("completed").getAsBoolean();
            JsonObject works = new JsonObject();
            works.add("worksNum", order.get("worksNum"));
            works.add("siteTotal", order.get("siteTotal"));
            JsonObject detail = new JsonObject();
            detail.add("id", order.get("id"));
            detail.addProperty("canEdit", !completed);
            detail.addProperty("demandSituation", completed ? "已完成" : "拍摄中");
            detail.add("demandSummary", summary(order));
            detail.add("worksSummary", works);
            return detail;
        });
        server.route("POST", "c/allocatedShootDemand/{id}/completed", request -> {
            JsonObject order = assigned(request);
            if (order.get("completed").getAsBoolean()) {
                throw new ApiServer.Refusal(3003, "订单已提交");
            }
            order.addProperty("completed", true);
            return null;
        });
        server.route("GET", "c/checkInProtocol", request -> {
            request.user();
            String bizType = protocol(request.query("bizType"));
            JsonObject agreement = new JsonObject();
            agreement.addProperty("protocolUrl", server.url() + "files/protocol-" + bizType + ".png");
            return agreement;
        });
        server.route("POST", "c/checkInProtocol", request -> {
            long uid = uid(request);
            String[] bizType = request.part("bizType");
            String type = protocol(bizType == null ? null : bizType[1]);
            String[] picture = request.part("file");
            if (picture == null || picture[1].length() < 3 || !picture[1].startsWith("\u00FF\u00D8")) {
                throw new ApiServer.Refusal(3005, "请上传签署后的协议图片");
            }
            files.put("signed-" + uid + "-" + type + ".jpg", picture[1].getBytes(StandardCharsets.ISO_8859_1));
            return null;
        });
        server.route("GET", "c/retainedParamList", request -> {
            request.user();
            return seed.get("retainedParams");
        });
        server.route("GET", "files/{name}", request -> {
            byte[] file = files.get(request.path.get("name"));
            if (file == null) {
                throw new ApiServer.Refusal(404, "文件不存在");
            }
            return file;
        });
    }

    private static long uid(ApiServer.Request request) throws ApiServer.Refusal {
        return request.user().get("uid").getAsLong();
    }

    private static boolean isAssignedTo(JsonObject order, long uid) {
        return !order.get("assignee").isJsonNull() && order.get("assignee").getAsLong() == uid;
    }

    private JsonObject order(long id) throws ApiServer.Refusal {
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiServer.Refusal(3001, "订单不存在");
    }

    private JsonObject assigned(ApiServer.Request request) throws ApiServer.Refusal {
        JsonObject order = order(request.pathLong("id"));
        if (!isAssignedTo(order, uid(request))) {
            throw new ApiServer.Refusal(3001, "订单不存在");
        }
        return order;
    }

    private String protocol(String bizType) throws ApiServer.Refusal {
        if (bizType == null || !files.containsKey("protocol-" + bizType + ".png")) {
            throw new ApiServer.Refusal(3004, "协议不存在");
        }
        return bizType;
    }

    private static JsonObject summary(JsonObject order) {
        JsonObject summary = new JsonObject();
        for (String name : SUMMARY) {
            summary.add(name, order.get(name));
        }
        return summary;
    }

    private JsonObject list(ApiServer.Request request, Predicate<JsonObject> filter) {
        String q = request.query("q");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (filter.test(order) && (q == null || order.get("outTradeNo").getAsString().contains(q)
                    || order.get("demandAddress").getAsString().contains(q))) {
                JsonObject item = summary(order);
                item.add("id", order.get("id"));
                items.add(item);
            }
        }
        return ApiServer.page(items, request.intQuery("pageNum", 1), request.intQuery("pageSize", 10));
    }
}
