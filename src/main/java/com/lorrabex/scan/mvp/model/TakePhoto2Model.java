/*
 * Drives a Wi-Fi camera through JSON-RPC style HTTP posts and downloads files from it. Each public
 * Observable method wraps the blocking private call() in Observable.fromCallable. The request
 * therefore runs on whatever scheduler the subscriber chooses, and an IOException reaches onError.
 * The model uses its own OkHttpClient instead of the repository manager's services, and download
 * reuses that same client.
 */
package com.lorrabex.scan.mvp.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.mvp.contract.TakePhoto2Contract;
import com.lorrabex.scan.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TakePhoto2Model extends BaseModel implements TakePhoto2Contract.Model {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Incremented before each request, so ids for this instance start at 1 and rise by one per
     * call.
     */
    private int mRequestId;

    @Inject
    public TakePhoto2Model(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private JsonArray call(String service, String method, JsonArray params) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("method", method);
        body.add("params", params);
        body.addProperty("id", ++mRequestId);
        body.addProperty("version", "1.0");
        // Posts the body to BaseUrl.WIFI_CAMERA_URL followed by a fixed path segment and the
        // service name, such as camera or avContent. try-with-resources closes the response after
        // its body is read.
        try (Response response = mClient.newCall(new Request.Builder().url(BaseUrl.WIFI_CAMERA_URL + "sony/" + service)
                .post(RequestBody.create(JSON, body.toString())).build()).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // A reply with an error member becomes an IOException whose message is the second
            // element of the error array. Otherwise the result array is returned.
            if (answer.has("error")) {
                throw new IOException(answer.getAsJsonArray("error").get(1).getAsString());
            }
            return answer.getAsJsonArray("result");
        }
    }

    @Override
    public Observable<JsonArray> startRecMode() {
        return Observable.fromCallable(() -> call("camera", "startRecMode", new JsonArray()));
    }

    @Override
    public Observable<JsonArray> getEvent() {
        return Observable.fromCallable(() -> {
            JsonArray params = new JsonArray();
            params.add(false);
            return call("camera", "getEvent", params);
        });
    }

    @Override
    public Observable<String> takePicture() {
        // The picture URL is the first string in the first array of the result, that is
        // result[0][0].
        return Observable.fromCallable(() -> call("camera", "actTakePicture", new JsonArray())
                .get(0).getAsJsonArray().get(0).getAsString());
    }

    @Override
    public Observable<JsonArray> deleteContent(String url) {
        // Builds params in the shape [{"uri":[url]}], which names exactly one item for deletion.
        return Observable.fromCallable(() -> {
            JsonArray uris = new JsonArray();
            uris.add(url);
            JsonObject content = new JsonObject();
            content.add("uri", uris);
            JsonArray params = new JsonArray();
            params.add(content);
            return call("avContent", "deleteContent", params);
        });
    }

    /**
     * Runs synchronously on the calling thread and throws IOException directly, unlike the
     * Observable-based calls.
     */
    @Override
    public File download(String url, File dir) throws IOException {
        return FileUtils.download(mClient, url, dir);
    }
}
