/*
 * Talks to the camera over HTTP by posting JSON bodies to paths under BaseUrl.THETA_URL with a
 * private OkHttp client. Each public call wraps a blocking request in Observable.fromCallable, so
 * nothing is sent until subscription and the work runs on whatever thread subscribes. Commands are
 * wrapped by command() into a name and parameters body and sent through execute(), which parses
 * the reply and turns an error state into an IOException. The presenter chains takePicture,
 * repeated getPictureUrl and savePicture to capture and store one shot.
 */
package com.jalnevo.mvp.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalnevo.mvp.contract.TakePhotoContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TakePhotoModel extends BaseModel implements TakePhotoContract.Model {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * The ten-second read timeout applies to every call made with this client, including the
     * preview stream, and the client is also passed to FileUtils.download.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build();

    @Inject
    public TakePhotoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Blocking POST of the JSON body; the caller owns the returned Response and has to close it.
     */
    private Response post(String path, JsonObject body) throws IOException {
        return mClient.newCall(new Request.Builder().url(BaseUrl.THETA_URL + path)
                .post(RequestBody.create(JSON, body.toString())).build()).execute();
    }

    /**
     * The response is closed by try-with-resources after its whole body is read as one JSON
     * object. A reply whose state is "error" becomes an IOException carrying the camera's error
     * message, which reaches subscribers as onError.
     */
    private JsonObject execute(String path, JsonObject body) throws IOException {
        try (Response response = post(path, body)) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if ("error".equals(answer.get("state").getAsString())) {
                throw new IOException(answer.getAsJsonObject("error").get("message").getAsString());
            }
            return answer;
        }
    }

    /**
     * Builds the envelope shared by every execute command, e.g.
     * {"name":"camera.takePicture","parameters":{}}.
     */
    private static JsonObject command(String name, JsonObject parameters) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.add("parameters", parameters);
        return body;
    }

    @Override
    public Observable<InputStream> getLivePreview() {
        // Hands back the response body as a raw byte stream without parsing it; the response stays
        // open because the stream is read after this returns.
        return Observable.fromCallable(() -> post("osc/commands/execute", command("camera.getLivePreview", new JsonObject()))
                .body().byteStream());
    }

    @Override
    public Observable<JsonObject> getOptions(String... names) {
        // Sends {"optionNames":[...]} and returns only results.options, e.g. {"iso":100}; an empty
        // names array still sends an empty list.
        return Observable.fromCallable(() -> {
            JsonArray optionNames = new JsonArray();
            for (String name : names) {
                optionNames.add(name);
            }
            JsonObject parameters = new JsonObject();
            parameters.add("optionNames", optionNames);
            return execute("osc/commands/execute", command("camera.getOptions", parameters))
                    .getAsJsonObject("results").getAsJsonObject("options");
        });
    }

    @Override
    public Observable<JsonObject> setOption(String name, String value) {
        return Observable.fromCallable(() -> {
            JsonObject options = new JsonObject();
            // Values that look numeric go out as JSON numbers and the rest as strings, so "-0.3"
            // becomes -0.3, "100" becomes 100 and "AUTO" stays a string.
            options.add(name, value.matches("-?[0-9.]+") ? new JsonPrimitive(new BigDecimal(value)) : new JsonPrimitive(value));
            JsonObject parameters = new JsonObject();
            parameters.add("options", options);
            return execute("osc/commands/execute", command("camera.setOptions", parameters));
        });
    }

    @Override
    public Observable<String> takePicture() {
        // The camera answers with a command id rather than the file; the id is polled later
        // through getPictureUrl.
        return Observable.fromCallable(() -> execute("osc/commands/execute", command("camera.takePicture", new JsonObject()))
                .get("id").getAsString());
    }

    @Override
    public Observable<String> getPictureUrl(String commandId) {
        return Observable.fromCallable(() -> {
            JsonObject body = new JsonObject();
            body.addProperty("id", commandId);
            // Status goes to osc/commands/status, and its body is just the id, not a command
            // envelope.
            JsonObject status = execute("osc/commands/status", body);
            // Any state other than done maps to an empty string, which the presenter filters out
            // while it keeps polling.
            return "done".equals(status.get("state").getAsString())
                    ? status.getAsJsonObject("results").get("fileUrl").getAsString() : "";
        });
    }

    @Override
    public Observable<JsonObject> stopSelfTimer() {
        return Observable.fromCallable(() -> execute("osc/commands/execute", command("camera._stopSelfTimer", new JsonObject())));
    }

    @Override
    public File savePicture(String fileUrl, File dir) throws IOException {
        // Blocks the caller until the download ends, so it has to run off the main thread; the
        // presenter calls it inside its Rx chain.
        return FileUtils.download(mClient, fileUrl, dir);
    }
}
