/* Stand-in for the app's API server: each user's photographic equipment (one set a user), the owner found by
   phone number, and the leases of an owner's equipment by another user's phone, timed by the server's clock. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class EquipmentRoutes {
    private static final String[] FIELDS = {"name", "imei", "bluetoothMac", "spareBluetoothMac", "thetaMac", "thetaNum", "thetaPassword"};
    private final ApiServer mServer;
    private final List<JsonObject> mEquipment = new ArrayList<>();
    private final List<JsonObject> mLeases = new ArrayList<>();
    private long mNextUid = 3001;

    EquipmentRoutes(ApiServer server) {
        mServer = server;
        for (JsonElement equipment : ApiServer.seed("equipment").getAsJsonArray("equipment")) {
            mEquipment.add(equipment.getAsJsonObject());
            mNextUid = Math.max(mNextUid, equipment.getAsJsonObject().get("uid").getAsLong() + 1);
        }
        server.route("GET", "client/{clientUid}/photographicEquipment", request -> shown(equipmentOf(own(request, "clientUid"))));
        server.route("GET", "owner/{phoneNumber}/photographicEquipment", request -> {
            request.user();
            JsonObject owner = SessionRoutes.user(mServer, "phone", request.path.get("phoneNumber"));
            if (owner == null) {
                throw new ApiServer.Refusal(404, "用户不存在");
            }
            return shown(ownersEquipment(owner.get("uid").getAsLong()));
        });
        server.route("POST", "photographicEquipment", request -> {
            long uid = request.user().get("uid").getAsLong();
            JsonObject body = named(request.json());
            if (equipmentOf(uid) != null) {
                throw new ApiServer.Refusal(400, "已有设备，请更新");
            }
            JsonObject equipment = new JsonObject();
            equipment.addProperty("uid", mNextUid++);
            equipment.addProperty("clientUid", uid);
            copy(body, equipment);
            mEquipment.add(equipment);
            return shown(equipment);
        });
        server.route("PATCH", "photographicEquipment", request -> {
            long uid = request.user().get("uid").getAsLong();
            JsonObject body = named(request.json());
            JsonObject equipment = equipmentOf(uid);
            if (equipment == null || !body.has("uid") || body.get("uid").getAsLong() != equipment.get("uid").getAsLong()) {
                throw new ApiServer.Refusal(404, "设备不存在");
            }
            copy(body, equipment);
            return shown(equipment);
        });
        server.route("GET", "client/{clientUid}/lease", request -> openLease("userUid", own(request, "clientUid")));
        server.route("POST", "lease/start/{ownerUid}/{userUid}", request -> {
            long userUid = own(request, "userUid");
            String device = request.query("mobileDeviceUuid");
            if (device == null || device.isEmpty()) {
                throw new ApiServer.Refusal(400, "缺少手机设备标识");
            }
            long ownerUid = request.pathLong("ownerUid");
            long equipmentUid = ownersEquipment(ownerUid).get("uid").getAsLong();
            if (openLease("userUid", userUid) != null) {
                throw new ApiServer.Refusal(400, "已有进行中的租赁");
            }
            if (openLease("equipmentUid", equipmentUid) != null) {
                throw new ApiServer.Refusal(400, "设备已被租用");
            }
            JsonObject lease = new JsonObject();
            lease.addProperty("uid", mNextUid++);
            lease.addProperty("ownerUid", ownerUid);
            lease.addProperty("userUid", userUid);
            lease.addProperty("equipmentUid", equipmentUid);
            lease.addProperty("mobileDeviceUuid", device);
            lease.addProperty("startTime", System.currentTimeMillis());
            mLeases.add(lease);
            return lease;
        });
        server.route("POST", "lease/end/{userUid}/{leaseDetailUid}", request -> {
            long userUid = own(request, "userUid");
            JsonObject lease = openLease("userUid", userUid);
            if (lease == null || lease.get("uid").getAsLong() != request.pathLong("leaseDetailUid")) {
                throw new ApiServer.Refusal(404, "没有进行中的该租赁");
            }
            lease.addProperty("endTime", System.currentTimeMillis());
            return null;
        });
    }

    private static long own(ApiServer.Request request, String name) throws ApiServer.Refusal {
        long uid = request.user().get("uid").getAsLong();
        if (request.pathLong(name) != uid) {
            throw new ApiServer.Refusal(403, "无权操作他人的数据");
        }
        return uid;
    }

    private static JsonObject named(JsonObject body) throws ApiServer.Refusal {
        if (!body.has("name") || body.get("name").getAsString().trim().isEmpty()) {
            throw new ApiServer.Refusal(400, "设备名称不能为空");
        }
        return body;
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (String field : FIELDS) {
            to.add(field, from.get(field));
        }
    }

    private JsonObject equipmentOf(long clientUid) {
        for (JsonObject equipment : mEquipment) {
            if (equipment.get("clientUid").getAsLong() == clientUid) {
                return equipment;
            }
        }
        return null;
    }

    private JsonObject ownersEquipment(long ownerUid) throws ApiServer.Refusal {
        JsonObject equipment = equipmentOf(ownerUid);
        if (equipment == null) {
            throw new ApiServer.Refusal(404, "该用户没有摄影设备");
        }
        return equipment;
    }

    private JsonObject shown(JsonObject equipment) {
        if (equipment == null) {
            return null;
        }
        JsonObject copy = equipment.deepCopy();
        copy.add("clientName", SessionRoutes.user(mServer, "uid", equipment.get("clientUid").getAsString()).get("name"));
        return copy;
    }

    private JsonObject openLease(String key, long uid) {
        for (JsonObject lease : mLeases) {
            if (lease.get(key).getAsLong() == uid && !lease.has("endTime")) {
                return lease;
            }
        }
        return null;
    }
}
