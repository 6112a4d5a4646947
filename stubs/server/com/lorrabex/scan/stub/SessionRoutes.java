/* Stand-in for the app's API server: login and the logged-in user's profile. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SessionRoutes {
    SessionRoutes(ApiServer server) {
        server.route("POST", "c/login", request -> {
            JsonObject user = user(server, "phone", request.query("phone"));
            if (user == null) {
                throw new ApiServer.Refusal(1002, "用户不存在");
            }
            if (!user.get("password").getAsString().equals(request.query("password"))) {
                throw new ApiServer.Refusal(1001, "密码错误");
            }
            return new ApiServer.Session(server.openSession(user), publicFields(user));
        });
        server.route("GET", "c/profile", request -> {
            JsonObject profile = publicFields(request.user());
            profile.add("menus", request.user().get("menus"));
            return profile;
        });
    }

    static JsonObject user(ApiServer server, String key, String value) {
        for (JsonElement user : server.users) {
            if (user.getAsJsonObject().get(key).getAsString().equals(value)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject publicFields(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("uid", user.get("uid"));
        out.add("name", user.get("name"));
        out.add("phone", user.get("phone"));
        out.add("companyId", user.get("companyId"));
        out.add("companyName", user.get("companyName"));
        return out;
    }
}
