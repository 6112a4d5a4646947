/*
 * Drives the create-or-edit project screen. It keeps the project's members, the company's full
 * worker list and a set of checked ids, and swaps one grid between showing the members and a
 * checkable list of all company workers. initAdapter must run first because every refresh notifies
 * its adapters. Company workers come from the network, location comes from the last known fix, and
 * project data is written through the model off the main callback.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.mvp.ui.adapter.LoopAdapter;
import com.lorrabex.scan.utils.RxUtils;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Flowable;

@ActivityScope
public class CreateProjectPresenter extends BasePresenter<CreateProjectContract.Model, CreateProjectContract.View> {
    private final Application mApplication;
    /**
     * Every worker of the company, refilled on each getCompanyWorkers response; the edit grid and
     * the member rebuild both draw from it.
     */
    private final List<ProjectWorker> mCompanyWorkers = new ArrayList<>();
    /**
     * The project's current members, shown by the loop adapter; replaced only by setHaveWorker, a
     * company refresh or a kept edit.
     */
    private final List<ProjectWorker> mMembers = new ArrayList<>();
    /**
     * Backing list of mMemberAdapter: a copy of mMembers in view mode and of mCompanyWorkers in
     * edit mode. Changing it without a notify leaves the grid stale.
     */
    private final List<ProjectWorker> mGrid = new ArrayList<>();
    /**
     * User ids checked in edit mode, kept by id so the set survives the worker objects being
     * swapped by a refresh.
     */
    private final Set<Long> mSelected = new HashSet<>();
    /**
     * Compared with "create" in createProject; any other value updates the existing project.
     */
    private String mType;
    private Constant mConstant;
    private long mProjectId;
    private boolean mEditing;
    private DefaultAdapter<ProjectWorker> mMemberAdapter;
    private LoopAdapter mLoopAdapter;

    @Inject
    public CreateProjectPresenter(CreateProjectContract.Model model, CreateProjectContract.View rootView, Application application) {
        super(model, rootView);
        mApplication = application;
    }

    /**
     * Must run before getProjectWorkersColor and createProject, which read mConstant, mType and
     * mProjectId.
     */
    public void setInfo(String type, Constant constant, long createUserId, long projectId) {
        mType = type;
        mConstant = constant;
        mProjectId = projectId;
    }

    /**
     * Must be called before showMembers, setHaveWorker or any company refresh, since those notify
     * mMemberAdapter and mLoopAdapter.
     */
    public void initAdapter() {
        mMemberAdapter = new DefaultAdapter<ProjectWorker>(mGrid) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_check_text;
            }

            @Override
            protected void bind(View itemView, ProjectWorker worker, int position) {
                CheckedTextView text = (CheckedTextView) itemView;
                text.setText(worker.getUserName());
                // Color.parseColor throws IllegalArgumentException for an unparseable string, so
                // each worker's colour must be a valid form such as "#FF0000".
                text.setTextColor(Color.parseColor(worker.getColor()));
                // Checks show only in edit mode; in view mode every cell is unchecked whatever
                // mSelected holds.
                text.setChecked(mEditing && mSelected.contains(worker.getUserId()));
            }
        };
        mMemberAdapter.setOnItemClickListener((view, viewType, worker, position) -> {
            // Toggles by id: remove returns false when the id was absent, and only then is it
            // added. Outside edit mode a click changes nothing but still rebinds the cell.
            if (mEditing && !mSelected.remove(worker.getUserId())) {
                mSelected.add(worker.getUserId());
            }
            mMemberAdapter.notifyItemChanged(position);
        });
        mLoopAdapter = new LoopAdapter(mMembers);
        mRootView.setAdapter(mMemberAdapter);
        mRootView.setLoopAdapter(mLoopAdapter);
        showMembers();
    }

    private void showMembers() {
        // Leaving edit mode makes bind ignore the checks; mSelected still holds them until the
        // next edit session reseeds it.
        mEditing = false;
        mGrid.clear();
        mGrid.addAll(mMembers);
        mMemberAdapter.notifyDataSetChanged();
        mLoopAdapter.notifyDataSetChanged();
        // The loop view is hidden when there are no members and shown otherwise.
        if (mMembers.isEmpty()) {
            mRootView.dissmissLoop();
        } else {
            mRootView.showLoop();
        }
    }

    public void getLocation() {
        // The lookup runs inside fromCallable, so an exception from getLastKnownLocation, such as
        // SecurityException without location permission, reaches the error callback instead of
        // crashing.
        Flowable.fromCallable(this::describeLocation)
                .compose(RxUtils.ioToMain())
                .compose(mRootView.life())
                .subscribe(text -> mRootView.setLocationDesc(text), e -> mRootView.showMessage("没有定位权限"));
    }

    private String describeLocation() {
        LocationManager manager = (LocationManager) mApplication.getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix is preferred; the network fix is used only when GPS has none.
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            // No fix from either provider gives an empty description, not an error.
            return "";
        }
        // Longitude first, then latitude, six decimals, with Locale.US so the decimal mark is
        // always a dot: longitude 113.1234567 and latitude 22.5 give "113.123457,22.500000".
        return String.format(Locale.US, "%.6f,%.6f", location.getLongitude(), location.getLatitude());
    }

    public void getCompanyWorkers(long companyId) {
        RxUtils.subscribe(mRootView, mModel.getCompanyWorkers(companyId).compose(RxUtils.ioToMain()).compose(mRootView.life()),
                () -> { }, e -> "网络连接超时", response -> {
                    mCompanyWorkers.clear();
                    mCompanyWorkers.addAll(response.getData());
                    // Swaps each member for the company's object with the same userId, so members
                    // pick up fresh fields such as colour. If several company workers share an id
                    // the last one wins, and members missing from the company list stay as they
                    // were.
                    for (int i = 0; i < mMembers.size(); i++) {
                        for (ProjectWorker worker : mCompanyWorkers) {
                            if (worker.getUserId() == mMembers.get(i).getUserId()) {
                                mMembers.set(i, worker);
                            }
                        }
                    }
                    // Redraws in whichever mode is active; in edit mode the checks are kept
                    // because changeEditAdapter only reseeds them when not already editing.
                    if (mEditing) {
                        changeEditAdapter();
                    } else {
                        showMembers();
                    }
                });
    }

    public void setHaveWorker(List<ProjectWorker> workers) {
        // Appends without checking for duplicates, so adding the same workers twice lists them
        // twice.
        mMembers.addAll(workers);
        showMembers();
    }

    public void getProjectWorkersColor() {
        // Reloads the full company worker list, which also refreshes member colours through the id
        // matching in getCompanyWorkers.
        getCompanyWorkers(mConstant.companyId);
    }

    public void changeEditAdapter() {
        // Seeds the checked set from the current members only on entering edit mode, so repeated
        // calls while editing keep the user's checks.
        if (!mEditing) {
            mSelected.clear();
            for (ProjectWorker member : mMembers) {
                mSelected.add(member.getUserId());
            }
        }
        mEditing = true;
        mGrid.clear();
        // The loop adapter is not notified here because mMembers only changes when
        // changeMemberAdapter keeps the edit.
        mGrid.addAll(mCompanyWorkers);
        mMemberAdapter.notifyDataSetChanged();
    }

    public void changeMemberAdapter(boolean keep) {
        // With keep, members are rebuilt from company workers in company-list order, and checked
        // ids missing from that list are dropped. Example: members [A, B], company [A, B, C]; the
        // user unchecks B and checks C, giving members [A, C]. Without keep, the checks are
        // discarded and the old members return.
        if (keep) {
            mMembers.clear();
            for (ProjectWorker worker : mCompanyWorkers) {
                if (mSelected.contains(worker.getUserId())) {
                    mMembers.add(worker);
                }
            }
        }
        showMembers();
    }

    public void editWorkers() throws JSONException {
        changeMemberAdapter(true);
        // saveWorkers runs on the calling thread and may throw JSONException; if it does,
        // editSuccess is skipped although mMembers has already been rebuilt.
        mModel.saveWorkers(mProjectId, mMembers);
        mRootView.editSuccess();
    }

    public void createProject(String name, String location, String companyName, boolean opened) {
        if (TextUtils.isEmpty(name)) {
            mRootView.showMessage("请输入项目名称");
            return;
        }
        // A snapshot, so the background callable saves the members as they were at the tap,
        // unaffected by later changes to mMembers.
        List<ProjectWorker> members = new ArrayList<>(mMembers);
        mRootView.showLoading();
        Flowable.fromCallable(() -> {
            // Any mType other than "create" updates only the existing project's name, location and
            // open flag; members are not saved on this path.
            if ("create".equals(mType)) {
                long id = mModel.saveProject(name, location, companyName, opened, mConstant.userId, mConstant.userName);
                mModel.saveWorkers(id, members);
            } else {
                mModel.updateProject(mProjectId, name, location, opened);
            }
            return true;
        }).compose(RxUtils.ioToMain())
                .compose(mRootView.life())
                .subscribe(done -> {
                    mRootView.hideLoading();
                    mRootView.killMyself();
                });
    }
}
