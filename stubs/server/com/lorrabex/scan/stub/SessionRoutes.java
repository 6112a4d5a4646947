/* Stand-in for the app's API server: login and the logged-in user's profile. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SessionRoutes {
    SessionRoutes(ApiServer server) {
        server.route("POST", "c/login", request -> {
            for (JsonElement element : server.users) {
                JsonObject user = element.getAsJsonObject();
                if (user.get("phone").getAsString().equals(request.query("phone"))) {
                    if (!user.get("password").getAsString().equals(request.query("password"))) {
                        throw new ApiServer.Refusal(1001, "密码错误");
                    }
                    return new ApiServer.Session(server.openSession(user), publicFields(user));
                }
            }
            throw new ApiServer.Refusal(1002, "用户不存在");
        });
        server.route("GET", "c/profile", request -> {
            JsonObject profile = publicFields(request.user());
            profile.add("menus", request.user().get("menus"));
            return profile;
        });
    }

    private static JsonObject publicFields(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("uid", user.get("uid"));
        out.add("name", user.get("name"));
        out.add("phone", user.get("phone"));
        return out;
    }
}
