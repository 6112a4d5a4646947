/*
 * Abstract base for the stand screens. It inflates a status line, a list, a picture and one action
 * button, and reads the stand UUID and project id from arguments that create puts in place. The
 * button shows the subclass's actionText and runs its onAction. Wi-Fi and network text are kept in
 * fields and combined by showState, which can run before the view exists. Subclasses use api for
 * PlanApi calls and show for snackbar messages.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jess.arms.base.App;
import com.jess.arms.utils.UiUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.retrofit.PlanApi;

public abstract class StandFragment extends Fragment {
    TextView mState;
    ListView mList;
    ImageView mPicture;
    String mUuid;
    long mProjectId;
    /**
     * Subclasses set this. The empty default keeps the text null out of the status line.
     */
    String mWifi = "";
    /**
     * Set only by networkIsOk and networkIsBad; empty until one of them runs.
     */
    private String mNet = "";

    /**
     * Stores the values under the keys onCreateView reads. onCreateView reads them without a null
     * check, so fragments must be built through create or given the same keys.
     */
    static <F extends StandFragment> F create(F fragment, String uuid, long projectId) {
        Bundle args = new Bundle();
        args.putString("uuid", uuid);
        args.putLong("projectId", projectId);
        fragment.setArguments(args);
        return fragment;
    }

    abstract String actionText();

    abstract void onAction();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stand, container, false);
        // Arguments are read here, so mUuid and mProjectId are unset until the view has been
        // created.
        mUuid = getArguments().getString("uuid");
        mProjectId = getArguments().getLong("projectId");
        mState = view.findViewById(R.id.tv_state);
        mList = view.findViewById(R.id.list);
        mPicture = view.findViewById(R.id.iv_picture);
        Button action = view.findViewById(R.id.btn_action);
        action.setText(actionText());
        action.setOnClickListener(v -> onAction());
        // Shows any Wi-Fi or network state set before the view existed.
        showState();
        return view;
    }

    public void refreshFloorId(long floorPlanPictureId) {
    }

    public void networkIsOk() {
        mNet = "网络正常";
        showState();
    }

    public void networkIsBad() {
        mNet = "网络不可用";
        showState();
    }

    void showState() {
        // mState is null until onCreateView; the values wait in the fields and onCreateView shows
        // them.
        if (mState != null) {
            mState.setText("Wi-Fi: " + mWifi + "  " + mNet);
        }
    }

    PlanApi api() {
        // The fragment must be attached and its Application must be an App to reach the Retrofit
        // service.
        return ((App) getActivity().getApplication()).getAppComponent().repositoryManager().obtainRetrofitService(PlanApi.class);
    }

    void show(String message) {
        UiUtils.snackbarText(message);
    }
}
