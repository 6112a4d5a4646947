/* Stand-in for the app's API server: the app's latest release (open/c/zhipaiApp) and the download of its apk. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class UpdateRoutes {
    UpdateRoutes(ApiServer server) {
        JsonObject release = ApiServer.seed("update");
        String apk = release.get("apk").getAsString();
        server.route("GET", "open/c/zhipaiApp", request -> {
            JsonObject info = new JsonObject();
            info.add("versionCode", release.get("versionCode"));
            info.add("versionName", release.get("versionName"));
            info.addProperty("apkUrl", server.url() + "download/" + apk);
            return info;
        });
        // The body is a short text naming the version, not an installable package.
        server.route("GET", "download/" + apk, request ->
                ("stand-in apk of version " + release.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
    }
}
