/* Stand-in for the app's API server: the pictures of a factory project sent from the phone, and its solver. */
package com.lorrabex.scan.stub;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OperationRoutes {
    private static final Pattern PICTURE = Pattern.compile("name=\"file\"; filename=\"([^\"]+)\"");
    private final Map<Long, Set<String>> mPictures = new HashMap<>();

    OperationRoutes(ApiServer server) {
        server.route("POST", "model/{modelUid}/picture", request -> {
            long uid = ownModel(server, request);
            Matcher m = PICTURE.matcher(request.body);
            if (!m.find()) {
                throw new ApiServer.Refusal(400, "没有图片");
            }
            int start = request.body.indexOf("\r\n\r\n", m.end()) + 4;
            if (request.body.indexOf("\r\n--", start) <= start) {
                throw new ApiServer.Refusal(400, "图片为空");
            }
            synchronized (mPictures) {
                mPictures.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(m.group(1));
            }
            return null;
        });
        server.route("POST", "model/{modelUid}/activateSolver", request -> {
            long uid = ownModel(server, request);
            synchronized (mPictures) {
                if (!mPictures.containsKey(uid)) {
                    throw new ApiServer.Refusal(400, "请先上传图片");
                }
            }
            return null;
        });
    }

    private static long ownModel(ApiServer server, ApiServer.Request request) throws ApiServer.Refusal {
        long user = request.user().get("uid").getAsLong();
        JsonObject model = server.projects.model(request.pathLong("modelUid"));
        if (model == null) {
            throw new ApiServer.Refusal(404, "项目不存在");
        }
        if (model.get("clientUid").getAsLong() != user) {
            throw new ApiServer.Refusal(403, "无权操作他人的项目");
        }
        return model.get("uid").getAsLong();
    }
}
