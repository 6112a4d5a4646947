/*
 * Keeps a model's scene list in step with the server. Adding, renaming, moving up and deleting all
 * go through change: after a successful call it fetches the whole list again and replaces the
 * adapter's data with it. init must run first, because it stores the uid every request uses and
 * starts the first load. A row tap opens the name dialog for that scene.
 */
package com.lorrabex.scan.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.contract.SceneCorrelationContract;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

@ActivityScope
public class SceneCorrelationPresenter extends BasePresenter<SceneCorrelationContract.Model, SceneCorrelationContract.View> {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final List<SceneBean> mScenes = new ArrayList<>();
    private long mUid;
    private final DefaultAdapter<SceneBean> mAdapter = new DefaultAdapter<SceneBean>(mScenes) {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_scene;
        }

        @Override
        protected void bind(View itemView, SceneBean scene, int position) {
            ((TextView) itemView.findViewById(R.id.tv_scene_name)).setText(scene.getSceneName());
            // Moving up sends the scene's rank minus one, and the first row ignores the tap. A
            // scene at rank 3 is sent rank 2, and the refetched list then shows the new order.
            itemView.findViewById(R.id.btn_scene_up).setOnClickListener(v -> {
                if (position > 0) {
                    change(mModel.updateModelScene(mUid, scene.getUid(), null, scene.getRank() - 1));
                }
            });
            itemView.findViewById(R.id.btn_scene_delete).setOnClickListener(v -> change(mModel.deleteModelScene(mUid, scene.getUid())));
        }
    };

    @Inject
    public SceneCorrelationPresenter(SceneCorrelationContract.Model model, SceneCorrelationContract.View rootView) {
        super(model, rootView);
        mAdapter.setOnItemClickListener((view, viewType, scene, position) -> mRootView.showNameDialog(scene));
    }

    public void init(long uid) {
        mUid = uid;
        mRootView.setAdapter(mAdapter);
        change(null);
    }

    public void addScene(String name) {
        change(mModel.addModelScene(new SceneBean(mUid, name)));
    }

    public void renameScene(SceneBean scene, String name) {
        change(mModel.updateModelScene(mUid, scene.getUid(), name, null));
    }

    private void change(Flowable<? extends BaseResponse> call) {
        // defer builds the list request only on subscription, so it runs after the call has
        // succeeded and reads mUid at that time.
        Flowable<BaseResponse> scenes = Flowable.defer(() -> mModel.getModelScenes(mUid));
        Flowable<BaseResponse> flow = call == null ? scenes
                : call.<BaseResponse>map(r -> r).concatMap(r -> r.isSuccess() ? scenes : Flowable.just(r));
        mDisposables.add(RxUtils.request(mRootView, flow, response -> {
            mScenes.clear();
            mScenes.addAll(((NetResponse<List<SceneBean>>) response).getData());
            mAdapter.notifyDataSetChanged();
        }));
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
