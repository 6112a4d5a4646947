/* Stand-in for the app's API server: the pictures of a factory project sent from the phone, and its solver. */
package com.lorrabex.scan.stub;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class OperationRoutes {
    private final Map<Long, Set<String>> mPictures = new HashMap<>();

    OperationRoutes(ApiServer server) {
        server.route("POST", "model/{modelUid}/picture", request -> {
            long uid = ownModel(server, request);
            String[] picture = request.part("file");
            if (picture == null) {
                throw new ApiServer.Refusal(400, "没有图片");
            }
            if (picture[1].isEmpty()) {
                throw new ApiServer.Refusal(400, "图片为空");
            }
            synchronized (mPictures) {
                mPictures.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(picture[0]);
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
        return server.projects.ownModel(request, request.pathLong("modelUid")).get("uid").getAsLong();
    }
}
