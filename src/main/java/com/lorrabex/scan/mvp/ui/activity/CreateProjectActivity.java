/*
 * Screen for creating a new project or editing an existing one, chosen by the "type" string
 * ("create" or "edit") in the intent's "bundle" extra. initData reads the extras, loads the
 * logged-in user from SharedPreferences, lays out the member grid and the loop row, and passes
 * type, user, creator id and project id to the presenter, which calls back through the View
 * methods. The editMember flag switches between normal mode and member-editing mode. The toolbar
 * arrow, back, cancel and editSuccess all leave that mode and restore the ok button label.
 * editData records a successful save so that closing goes through killMyself.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.base.Constant;
import com.lorrabex.scan.custom.RLoopRecyclerView;
import com.lorrabex.scan.di.component.DaggerCreateProjectComponent;
import com.lorrabex.scan.di.module.CreateProjectModule;
import com.lorrabex.scan.greendao.WorkerDao;
import com.lorrabex.scan.greendao.entity.ProjectWorker;
import com.lorrabex.scan.mvp.contract.CreateProjectContract;
import com.lorrabex.scan.mvp.presenter.CreateProjectPresenter;
import com.lorrabex.scan.mvp.ui.adapter.LoopAdapter;
import com.lorrabex.scan.utils.SpfManager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DateTimeUtil;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class CreateProjectActivity extends BaseActivity<CreateProjectPresenter> implements CreateProjectContract.View {
	@BindView(R.id.et_project_name)
	EditText projectNameEdit;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.tv_time)
	TextView timeText;
	@BindView(R.id.tv_location)
	TextView tvLocation;
	@BindView(R.id.switch_view)
	Switch mSwitch;
	@BindView(R.id.company_name)
	TextView companyTv;
	@BindView(R.id.member_recycler)
	RecyclerView memberRecycler;
	@BindView(R.id.ok_button)
	Button okBtn;
	@BindView(R.id.cancel_button)
	Button cancleBtn;
	@BindView(R.id.loop_recycler)
	RLoopRecyclerView loopRecycler;
	@BindView(R.id.create_name)
	TextView createNameTv;

	/**
	 * The fields from projectName through createUserId and workers are filled only in edit mode;
	 * in create mode they keep their defaults and workers stays null.
	 */
	private String projectName;
	private String companyName;
	private String type;
	private Constant mConstant;
	/**
	 * True while the member grid shows the editing adapter; the ok button then reads "define" and
	 * confirms the member choice.
	 */
	private boolean editMember;
	private long projectId;
	private long createTime;
	private String location;
	private String createName;
	private boolean editData;
	private List<ProjectWorker> workers;
	private long createUserId;
	/**
	 * The clock ticker exists only in create mode, so this stays null in edit mode.
	 */
	Disposable disposable;
	/**
	 * 通过此方法可以使 Dagger 注入到当前的 Activity 中
	 *
	 * @param appComponent
	 */
	@Override
	public void setupActivityComponent(@NonNull AppComponent appComponent) {
		DaggerCreateProjectComponent
				.builder()
				.appComponent(appComponent)
				.createProjectModule(new CreateProjectModule(this))
				.build()
				.inject(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (BaseUrl.APP_STATUS != 1) {
			BaseUrl.changeNet(this);
		}
		// Must run first: initToolBar, initView and the branches below all read type, and a
		// missing "bundle" extra or "type" key throws here.
		initData();
		initToolBar();
		// Everything below reads mConstant, so it needs the stored "USER" object; on a read
		// failure the exception is only printed.
		try {
			mConstant = (Constant) SpfManager.deSerialization(SpfManager.getObject(getApplication(), "USER"));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		initView();
		mPresenter.setInfo(type, mConstant,createUserId, projectId);
		mPresenter.initAdapter();
		if (type.equals("create")) {
			mPresenter.getLocation();
			mPresenter.getCompanyWorkers(mConstant.companyId);
			// refresh the displayed time every second
			disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(tick -> timeText.setText(DateTimeUtil.getNowTime("yyyy/MM/dd HH:mm:ss")));
			okBtn.setText(R.string.create);
			createNameTv.setText(mConstant.userName);
		} else {
			// Edit mode shows the stored location and creation time instead of live values;
			// clearing the hint makes an empty stored location show as blank.
			tvLocation.setHint("");
			tvLocation.setText(location);
			timeText.setText(DateTimeUtil.getTimeFromMillisecond(createTime, "yyyy/MM/dd HH:mm:ss"));
			okBtn.setText(R.string.save);
			mPresenter.setHaveWorker(workers);
			createNameTv.setText(createName);
			mPresenter.getProjectWorkersColor();
		}
	}

	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		type = bundle.getString("type");
		// Any type other than "edit" leaves these fields unset.
		if (type.equals("edit")) {
			projectName = bundle.getString("projectName");
			companyName = bundle.getString("companyName");
			projectId = bundle.getLong("projectId");
			location = bundle.getString("location");
			createTime = bundle.getLong("createTime");
			createUserId = bundle.getLong("createUserId");
			createName = bundle.getString("createUserName");
			// Members are read from the local WorkerDao by project id, not taken from the intent.
			workers = new WorkerDao().getWorkersByProjectId(projectId);
		}
	}

	@Override
	protected void onDestroy() {
		// Null in edit mode, where no ticker was started.
		if (disposable != null) {
			disposable.dispose();
		}
		super.onDestroy();
	}

	private void initToolBar() {
		setSupportActionBar(mToolbar);
		if (type.equals("create")) {
			setTitle(R.string.creat_project);
		} else {
			setTitle(R.string.edit_project);
		}
		mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
		// Same logic as onBackPressed, except that closing without a save calls finish() directly.
		mToolbar.setNavigationOnClickListener(v -> {
			if (editMember) {
				mPresenter.changeMemberAdapter(false);
				editMember = false;
				if (type.equals("create")) {
					okBtn.setText(R.string.create);
				} else {
					okBtn.setText(R.string.save);
				}
			} else {
				if (editData) {
					killMyself();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (editMember) {
			mPresenter.changeMemberAdapter(false);
			editMember = false;
			if (type.equals("create")) {
				okBtn.setText(R.string.create);
			} else {
				okBtn.setText(R.string.save);
			}
		} else {
			if (editData) {
				killMyself();
			} else {
				super.onBackPressed();
			}
		}
	}

	private void initView() {
		mSwitch.setChecked(true);
		if (type.equals("create")) {
			companyTv.setText(mConstant.companyName);
		} else {
			companyTv.setText(companyName);
			projectNameEdit.setText(projectName);
			// In edit mode only the creator may rename the project, so the name field is disabled
			// for everyone else.
			if (mConstant.userId != createUserId)
				projectNameEdit.setEnabled(false);
		}
		KLog.d(companyTv.getText() + "  " + companyName);
		// The member grid has three columns spaced by dp_5; the loop row below is a single
		// horizontal row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		int space = this.getResources().getDimensionPixelSize(R.dimen.dp_5);
		memberRecycler.addItemDecoration(new SpaceItemDecoration(3, space, false));
		memberRecycler.setLayoutManager(gridLayoutManager);
		GridLayoutManager loopLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
		loopLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
		loopRecycler.setLayoutManager(loopLayoutManager);
	}

	@OnClick({R.id.tv_location, R.id.cancel_button, R.id.ok_button, R.id.edit_member})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_location:
				// The old text is cleared first, so a stale location is not shown until
				// setLocationDesc delivers the new one.
				tvLocation.setText("");
				mPresenter.getLocation();
				break;
			case R.id.edit_member:
				// In edit mode only the creator may enter member editing; in create mode anyone
				// may.
				if (type.equals("edit")) {
					if (mConstant.userId != createUserId) {
						showMessage(getString(R.string.create_can_edit));
						return;
					}
				}
				if (!editMember) {
					// INVISIBLE hides the loop row while keeping its space in the layout.
					loopRecycler.setVisibility(RLoopRecyclerView.INVISIBLE);
					mPresenter.changeEditAdapter();
					editMember = true;
					okBtn.setText(R.string.define);
				}
				break;
			case R.id.ok_button:
				// In edit mode the member change goes through editWorkers, and the mode ends only
				// when editSuccess is called. In create mode the choice is applied locally and the
				// mode ends at once. If either call throws JSONException, the error is logged and
				// editMember stays true.
				if (editMember) {
					try {
						if (type.equals("edit")) {
							mPresenter.editWorkers();
						} else {
							mPresenter.changeMemberAdapter(true);
							editMember = false;
							okBtn.setText(R.string.create);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						KLog.e(e);
					}
				} else {
					if (type.equals("edit")) {
						// only the creator or a member of the project may save it
						boolean maySave = false;
						// A user who is not the creator may still save if their userId matches a
						// worker loaded for this project. Example: user 7, creator 3, worker ids
						// {5, 7} gives maySave true.
						if (mConstant.userId == createUserId) {
							maySave = true;
						} else {
							for (ProjectWorker worker : workers) {
								if (mConstant.userId == worker.getUserId()) {
									maySave = true;
									break;
								}
							}
						}
						if (!maySave) {
							showMessage(getString(R.string.this_user_no));
							return;
						}
					}
					// trim runs before the line breaks are removed, so "  A\r\nB " becomes
					// "A\r\nB" and then "AB". The company name comes from mConstant even in edit
					// mode.
					String projectName = projectNameEdit.getText().toString().trim().replaceAll("[\n]", "").replaceAll("[\r]", "");
					String location = tvLocation.getText().toString();
					mPresenter.createProject(projectName, location, mConstant.companyName, mSwitch.isChecked());
				}
				break;
			case R.id.cancel_button:
				// Cancel leaves member editing if it is active; otherwise it closes with finish(),
				// which skips the result code set by killMyself.
				if (editMember) {
					mPresenter.changeMemberAdapter(false);
					editMember = false;
					if (type.equals("create")) {
						okBtn.setText(R.string.create);
					} else {
						okBtn.setText(R.string.save);
					}
				} else {
					finish();
				}
				break;
		}
	}

	@Override
	public void editSuccess() {
		showMessage("修改成功");
		// A successful save marks the data as changed and ends member editing.
		editData = true;
		editMember = false;
		if (type.equals("create")) {
			okBtn.setText(R.string.create);
		} else {
			okBtn.setText(R.string.save);
		}
	}

	private ProgressDialog progressDialog;

	@Override
	public void showLoading() {
		String message = getString(R.string.creating_project);
		if (type.equals("edit")) {
			message = getString(R.string.saving_project);
		}
		// The dialog is indeterminate and not cancelable, so only hideLoading can dismiss it.
		progressDialog = ProgressDialog.show(this, "", message, true, false, null);
	}

	@Override
	public void hideLoading() {
		// Null if showLoading never ran.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	@Override
	public void showMessage(@NonNull String message) {
		Preconditions.checkNotNull(message);
		UiUtils.snackbarText(message);
	}

	@Override
	public void launchActivity(@NonNull Intent intent) {
		Preconditions.checkNotNull(intent);
		UiUtils.startActivity(intent);
	}

	@Override
	public void killMyself() {
		// Result code 30 is set on every close that follows a save (editData true), before finish.
		setResult(30);
		finish();
	}

	@Override
	public void setLocationDesc(String location) {
		tvLocation.setText(location);
	}

	@Override
	public <T> LifecycleTransformer<T> life() {
		// RxLifecycle ties the presenter's streams to this activity's lifecycle.
		return this.bindToLifecycle();
	}

	@Override
	public void setAdapter(DefaultAdapter adapter) {
		memberRecycler.setAdapter(adapter);
	}

	@Override
	public void setLoopAdapter(LoopAdapter adapter) {
		loopRecycler.setAdapter(adapter);
	}

	@Override
	public void showLoop() {
		loopRecycler.setVisibility(RLoopRecyclerView.VISIBLE);
	}

	@Override
	public void dissmissLoop() {
		loopRecycler.setVisibility(RLoopRecyclerView.INVISIBLE);
	}

	@Override
	public void editData() {
		// Called back by the presenter so that a later close reports result code 30.
		editData = true;
	}

	/**
	 * 初始化 View 的布局 ID
	 *
	 * @param savedInstanceState
	 * @return
	 */
	@Override
	public int initView(Bundle savedInstanceState) {
		return R.layout.activity_create_project;
	}

}
