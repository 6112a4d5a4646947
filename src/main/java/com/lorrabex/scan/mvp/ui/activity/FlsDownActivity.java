/*
 * Lists the files in a project's folder on a network storage card and downloads a chosen subset
 * into the project's local fls directory. listCard fetches the card's directory listing over HTTP
 * and parses it. initData runs listCard through RxJava and fills mFiles, which backs a
 * multiple-choice ListView. download maps the checked rows back to mFiles and fetches each file
 * with the shared OkHttp client.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.utils.FileUtils;
import com.lorrabex.scan.utils.RxUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FlsDownActivity extends BaseActivity {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Kept in the same order as the ListView rows, so a checked position i names mFiles.get(i).
     */
    private final List<String> mFiles = new ArrayList<>();
    private ListView mList;
    private TextView mState;
    private long mProjectId;

    /**
     * Blocking call that runs the request on the calling thread; try-with-resources closes the
     * response on every path.
     */
    public static List<String> listCard(long projectId) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder()
                .url(BaseUrl.FLASHAIR_URL + "command.cgi?op=100&DIR=/FARO/" + projectId).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException(response.message());
            }
            String[] lines = response.body().string().split("\r?\n");
            List<String> names = new ArrayList<>();
            // Starts at 1, so the first line of the listing is never parsed. A later line is kept
            // only if it has exactly six comma-separated fields and its fourth field has the 16
            // bit clear. For example, "32" gives 32 & 16 = 0, so the line's second field is kept,
            // while "48" gives 16 and the line is skipped.
            for (int i = 1; i < lines.length; i++) {
                String[] fields = lines[i].split(",");
                if (fields.length == 6 && (Integer.parseInt(fields[3]) & 16) == 0) {
                    names.add(fields[1]);
                }
            }
            return names;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.fragment_stand;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mProjectId = getIntent().getBundleExtra("bundle").getLong("projectId");
        mState = findViewById(R.id.tv_state);
        mList = findViewById(R.id.list);
        mList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button download = findViewById(R.id.btn_action);
        download.setText("下载");
        download.setOnClickListener(v -> download());
        mState.setText("正在读取存储卡");
        // fromCallable defers the network listing until subscription, and bindToLifecycle stops
        // results from reaching the views once the activity ends.
        Flowable.fromCallable(() -> listCard(mProjectId))
                .compose(RxUtils.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(names -> {
                    mFiles.addAll(names);
                    mList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mFiles));
                    mState.setText("共 " + names.size() + " 个文件");
                }, e -> mState.setText("读取存储卡失败"));
    }

    private void download() {
        List<String> chosen = new ArrayList<>();
        SparseBooleanArray checked = mList.getCheckedItemPositions();
        // SparseBooleanArray.get returns false for positions that were never checked.
        for (int i = 0; i < mFiles.size(); i++) {
            if (checked.get(i)) {
                chosen.add(mFiles.get(i));
            }
        }
        if (chosen.isEmpty()) {
            UiUtils.snackbarText("请选择文件");
            return;
        }
        File dir = new File(FileUtils.getProjectDir(mProjectId), "fls");
        dir.mkdirs();
        // Files download one after another, and toList emits only after all of them succeed, so a
        // single failure reports the whole batch as failed.
        Flowable.fromIterable(chosen)
                .map(name -> FileUtils.download(CLIENT, BaseUrl.FLASHAIR_URL + "FARO/" + mProjectId + "/" + name, dir))
                .toList()
                .compose(RxUtils.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(files -> mState.setText("已下载 " + files.size() + " 个文件"), e -> UiUtils.snackbarText("下载失败"));
    }
}
