/*
 * Runs the settings screen for one factory project and lets the user pick the project's background
 * music from a paged list filtered by keyword. setWorkingProject must be called before any setting
 * method or row click, because every request reads mProject's uid. Each settings write goes
 * through call, which applies the change to mProject and then persists it with saveSettings; the
 * refusal callback usually puts the view's switch back. The music list lives in mBgms, which
 * mAdapter shares. It grows one page at a time as binding reaches the last row. Every request is
 * held in mDisposables, so terminateRunningTask or onDestroy can drop them.
 */
package com.lorrabex.scan.mvp.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.GetBgmsInteractor;
import com.lorrabex.scan.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

@ActivityScope
public class FactoryProjectSettingPresenter extends BasePresenter<FactoryProjectSettingContract.Model, FactoryProjectSettingContract.View> {
    /**
     * Number of music rows asked for in each page request.
     */
    private static final int PAGE_SIZE = 10;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Backing list of mAdapter. loadBgms appends to it and clearBgmList empties it, and each
     * follows its change with notifyDataSetChanged.
     */
    private final List<GetBgmsInteractor.Bgm> mBgms = new ArrayList<>();
    private FactoryProject mProject;
    private String mKeyword;
    /**
     * The last page that arrived. It is set only on a response, so a failed load leaves it
     * unchanged and the next scroll retries the same page.
     */
    private int mPageNum;
    private boolean mHasNextPage;
    /**
     * True while a page request is in flight. It keeps repeated binds of the last row from
     * starting duplicate requests.
     */
    private boolean mLoading;
    private final DefaultAdapter<GetBgmsInteractor.Bgm> mAdapter = new DefaultAdapter<GetBgmsInteractor.Bgm>(mBgms) {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_check_text;
        }

        @Override
        protected void bind(View itemView, GetBgmsInteractor.Bgm bgm, int position) {
            ((TextView) itemView).setText(bgm.getBgmSongName());
            // Endless scrolling: with page 1 loaded (10 rows) and hasNextPage true, binding
            // position 9 asks for page 2. Later binds of row 9 do nothing until that page arrives
            // and mLoading is cleared.
            if (position == mBgms.size() - 1 && mHasNextPage && !mLoading) {
                loadBgms(mPageNum + 1);
            }
        }
    };

    @Inject
    public FactoryProjectSettingPresenter(FactoryProjectSettingContract.Model model, FactoryProjectSettingContract.View rootView) {
        super(model, rootView);
        // A row click links that music to the project on the server. When the response arrives,
        // the local song name is updated, call saves the project, and a message is shown. A
        // refusal does nothing.
        mAdapter.setOnItemClickListener((view, viewType, bgm, position) ->
                call(mModel.correlateModelBgm(mProject.getUid(), bgm.getUid()), () -> {
                    mProject.setBgmSongName(bgm.getBgmSongName());
                    mRootView.showMessage("修改成功");
                }, () -> { }));
    }

    public void setWorkingProject(FactoryProject project) {
        mProject = project;
    }

    public FactoryProject getWorkingProject() {
        return mProject;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    /**
     * Drops every pending request, settings writes included, not only music loads. mLoading is
     * reset here so that a dropped load cannot leave paging blocked.
     */
    public void terminateRunningTask() {
        mDisposables.clear();
        mLoading = false;
    }

    public void initProjectTags() {
        // Fetches all tags of the working project and hands the response data to the view. Every
        // error maps to the same fixed message.
        mDisposables.add(RxUtils.subscribe(mRootView, mModel.getAllProjectTags(mProject.getUid()).compose(RxUtils.ioToMain()),
                () -> { }, e -> "网络连接超时", response -> mRootView.getProjectTagsRet(response.getData())));
    }

    public void setProjectOpened(boolean opened) {
        // Sends only the opened flag, with a null description. On refusal the view's switch alone
        // is reset to the previous value, !opened.
        call(mModel.modifyProjectAttr(mProject.getUid(), null, opened), () -> mProject.setIsOpened(opened),
                () -> mRootView.setProjectOpenedViewStatusOnly(!opened));
    }

    public void setProjectOnline(boolean online) {
        call(mModel.setProjectOnlineStatus(mProject.getUid(), online), () -> mProject.setIsOnline(online),
                () -> mRootView.setProjectOnlineViewStatusOnly(!online));
    }

    public void setPhoneNum(String phoneNum) {
        // The phone number goes through modifyProjectOssAttr rather than modifyProjectAttr. On
        // success the view is only told to refresh, and it reads the number back from the project.
        call(mModel.modifyProjectOssAttr(mProject.getUid(), phoneNum), () -> {
            mProject.setPhoneNum(phoneNum);
            mRootView.setProjectPhoneNum();
        }, () -> { });
    }

    public void setProjectDescription(String description) {
        // Sends only the description, with a null opened flag, the mirror of setProjectOpened.
        call(mModel.modifyProjectAttr(mProject.getUid(), description, null), () -> {
            mProject.setProjectDescription(description);
            mRootView.setProjectDescription(description);
        }, () -> { });
    }

    /**
     * Shared path for settings writes. The response callback runs applied first and then
     * saveSettings, so the stored project already holds the new value. refused is passed straight
     * to RxUtils.
     */
    private void call(Flowable<? extends BaseResponse> request, Runnable applied, Runnable refused) {
        mDisposables.add(RxUtils.request(mRootView, request, response -> {
            applied.run();
            mModel.saveSettings(mProject);
        }, refused));
    }

    /**
     * Starting a new search cancels pending loads and empties the list before page 1 is requested,
     * so rows from the old keyword never mix with the new ones.
     */
    public void getBgmListFirstPage(String keyword) {
        mKeyword = keyword;
        clearBgmList();
        loadBgms(1);
    }

    private void loadBgms(int pageNum) {
        mLoading = true;
        mDisposables.add(RxUtils.subscribe(mRootView, mModel.getBgms(mKeyword, pageNum, PAGE_SIZE).compose(RxUtils.ioToMain()),
                () -> mLoading = false, e -> "网络连接超时", response -> {
                    mPageNum = pageNum;
                    mHasNextPage = response.getData().isHasNextPage();
                    mBgms.addAll(response.getData().getList());
                    mAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * Cancels before clearing, so a late page for an earlier keyword cannot be appended to the
     * emptied list. Clearing mHasNextPage stops binding from asking for more pages.
     */
    public void clearBgmList() {
        terminateRunningTask();
        mBgms.clear();
        mHasNextPage = false;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
