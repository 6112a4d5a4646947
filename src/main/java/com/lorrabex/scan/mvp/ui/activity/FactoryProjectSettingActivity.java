/*
 * Lets the user view and edit the settings of one stored project. initData reads a project id from
 * the launching intent, loads the project through FactoryProjectDb and hands it to the presenter.
 * The rest of the screen reads the project back from the presenter. Edits made in dialogs,
 * switches and the tag editor go to presenter setters, and the presenter calls back into the view
 * methods to refresh labels. The screen has a main page and a background music selection page,
 * swapped by visibility. Back navigation first returns from the music page before leaving the
 * activity.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.di.component.DaggerFactoryProjectSettingComponent;
import com.lorrabex.scan.di.module.FactoryProjectSettingModule;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.mvp.presenter.FactoryProjectSettingPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Also acts as the search bar's listener, so confirmed searches drive the background music list.
 */
public class FactoryProjectSettingActivity extends BaseActivity<FactoryProjectSettingPresenter> implements FactoryProjectSettingContract.View, MaterialSearchBar.OnSearchActionListener {

    /**
     * Request code for the tag editor; onActivityResult accepts a result only when both this code
     * and the editor's result code match.
     */
    public static final int PROJECT_SETTING_REQUEST_CODE = 101;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_bar)
    MaterialSearchBar searchBar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_selected_music)
    LinearLayout llSelectedMusic;
    @BindView(R.id.tv_selected_music)
    TextView tvSelectedMusic;
    @BindView(R.id.rl_background_music_select)
    RelativeLayout rlBackgroundMusicSelect;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.tv_project_description)
    TextView tvProjectDescription;
    @BindView(R.id.switch_project_opened)
    Switch switchProjectOpened;
    @BindView(R.id.switch_project_online)
    Switch switchProjectOnline;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tv_background_music)
    TextView tvBackgroundMusic;

    private ProgressDialog mProgressDialog;
    private List<String> mTagList;

    /**
     * Each flag is set just before a programmatic setChecked so the switch listener skips the
     * presenter; the listener clears the flag on its next call.
     */
    private boolean mIsOnlyChangeOpenedDispStatus = false;
    private boolean mIsOnlyChangeOnlineDispStatus = false;

    // Rejects input chunks that contain no digit at all
    private InputFilter mNumFilter = (source, start, end, dest, dstart, dend) -> {
        // find() succeeds if any single digit occurs: typing "5" returns null and keeps the input,
        // a pasted "ab" is replaced by "" and dropped, while "a1" is kept whole.
        Pattern num = Pattern.compile("[0123456789]");
        String checkString = source.toString();
        if (!num.matcher(checkString).find()) {
            return "";
        }
        return null;
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module holding this view, then
        // injects this activity's fields, including mPresenter.
        DaggerFactoryProjectSettingComponent
                .builder()
                .appComponent(appComponent)
                .factoryProjectSettingModule(new FactoryProjectSettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Supplies the layout resource for this screen.
        return R.layout.activity_factory_project_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra yields 0, which is then looked up as project id 0.
        long projectId = intent.getLongExtra("projectId", 0L);

        FactoryProjectDb factoryProjectDb = new FactoryProjectDb();

        // Must run before initView, which reads the working project through the presenter several
        // times.
        mPresenter.setWorkingProject(factoryProjectDb.findProjectById(projectId));

        initRecyclerViewAdapter();

        searchBar.setOnSearchActionListener(this);

        initView();
    }

    private void initView() {
        tvPhoneNum.setText(mPresenter.getWorkingProject().getPhoneNum());

        tvBackgroundMusic.setText(mPresenter.getWorkingProject().getBgmSongName());

        tvProjectDescription.setText(mPresenter.getWorkingProject().getProjectDescription());

        // The initial state is set before the listener is attached, so loading the saved value
        // does not call the presenter.
        switchProjectOpened.setChecked(mPresenter.getWorkingProject().getIsOpened());
        switchProjectOpened.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skip the presenter when only the displayed state is being synced
            if (mIsOnlyChangeOpenedDispStatus) {
                mIsOnlyChangeOpenedDispStatus = false;
                return;
            }

            mPresenter.setProjectOpened(isChecked);
        });

        switchProjectOnline.setChecked(mPresenter.getWorkingProject().getIsOnline());
        switchProjectOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mIsOnlyChangeOnlineDispStatus) {
                mIsOnlyChangeOnlineDispStatus = false;
                return;
            }

            mPresenter.setProjectOnline(isChecked);
        });

        // Tag text is filled in by getProjectTagsRet, the same method onActivityResult uses.
        mPresenter.initProjectTags();
    }

    private void initRecyclerViewAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter belongs to the presenter, which supplies and changes its data.
        mRecyclerView.setAdapter(mPresenter.getAdapter());
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. Cancelling with back stops the presenter's
        // running task, but touching outside does not cancel it.
        if (mProgressDialog == null) {
            mProgressDialog = MyAlertDialog.progressDialog(this, 0, null);
            mProgressDialog.setOnCancelListener(r -> {
                mPresenter.terminateRunningTask();
            });
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        // The guard makes hideLoading harmless before any showLoading call or when the dialog is
        // already dismissed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing it in a snackbar.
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
        finish();
    }

    @OnClick({ R.id.btn_back, R.id.btn_cancel, R.id.ll_phone_num, R.id.ll_background_music, R.id.ll_project_description, R.id.ll_project_label, R.id.tv_scene_correlation_setting })
    public void OnClick(View view) {
        switch (view.getId()) {
            // Back and cancel both go through onBackPressed, so they close the music page first if
            // it is open.
            case R.id.btn_back:
            case R.id.btn_cancel:
                onBackPressed();
                break;

            case R.id.ll_phone_num:
                // The dialog's own input callback does nothing; the text is read in onPositive.
                // The digit filter is attached to the edit text after show(), replacing any
                // filters the dialog set.
                new MaterialDialog.Builder(this)
                        .input(null, mPresenter.getWorkingProject().getPhoneNum(), true, (dialog, input) -> {

                        })
                        .inputRange(0, 11)
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .positiveText(getString(R.string.dialog_positive_button))
                        .onPositive((dialog, which) -> {
                            if (dialog.getInputEditText() != null) {
                                String value = dialog.getInputEditText().getText().toString();
                                // Only an empty value (clearing the number) or exactly 11
                                // characters is saved. For example, "1234" has length 4, so an
                                // error message is shown and nothing changes.
                                if (value.length() == 0 || value.length() == 11) {
                                    mPresenter.setPhoneNum(value);
                                } else {
                                    showMessage(getString(R.string.edit_error));
                                }
                            }
                        })
                        .show()
                        .getInputEditText().setFilters(new InputFilter[] { mNumFilter});
                break;

            case R.id.ll_background_music:
                showBgmSelectPage();
                break;

            case R.id.ll_project_description:
                new MaterialDialog.Builder(this)
                        .input(null, mPresenter.getWorkingProject().getProjectDescription(), true, (dialog, input) -> {

                        })
                        .inputRange(0, 4096)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(getString(R.string.dialog_positive_button))
                        .onPositive((dialog, which) -> {
                            if (dialog.getInputEditText() != null) {
                                String value = dialog.getInputEditText().getText().toString();
                                // An empty description is stored as null rather than "".
                                mPresenter.setProjectDescription(TextUtils.isEmpty(value) ? null : value);
                            }
                        })
                        .show();
                break;

            case R.id.ll_project_label:
                Intent intent = new Intent(this, ProjectEditTagsActivity.class);
                // The tag list is copied into an ArrayList for the extra and is left out when tags
                // were never loaded.
                intent.putExtra("modelUid", mPresenter.getWorkingProject().getUid());
                if (mTagList != null) {
                    intent.putStringArrayListExtra("tags", new ArrayList<>(mTagList));
                }
                // The edited tags come back through onActivityResult.
                startActivityForResult(intent, PROJECT_SETTING_REQUEST_CODE);
                break;

            case R.id.tv_scene_correlation_setting:
                startActivity(new Intent(this, SceneCorrelationActivity.class)
                        .putExtra("uid", mPresenter.getWorkingProject().getUid()));
                break;
        }
    }

    private void showBgmSelectPage() {
        // Switches to the music page in place; the selected-song row is shown only when the
        // project has a song name.
        llMain.setVisibility(View.GONE);
        rlBackgroundMusicSelect.setVisibility(View.VISIBLE);

        tvSelectedMusic.setText(mPresenter.getWorkingProject().getBgmSongName());
        llSelectedMusic.setVisibility(mPresenter.getWorkingProject().getBgmSongName() != null ? View.VISIBLE : View.GONE);

        // Passing null requests the first page without search text; onSearchConfirmed reloads it
        // with the typed text.
        mPresenter.getBgmListFirstPage(null);
    }

    @Override
    public void onBackPressed() {
        // Leave the music selection page first, if it is showing
        if (rlBackgroundMusicSelect.getVisibility() == View.VISIBLE) {
            // Refreshes the main page's label, since the song may have changed while the music
            // page was open, then clears the loaded list.
            tvBackgroundMusic.setText(mPresenter.getWorkingProject().getBgmSongName());
            llMain.setVisibility(View.VISIBLE);
            rlBackgroundMusicSelect.setVisibility(View.GONE);

            mPresenter.clearBgmList();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        // Each confirmed search starts again from the first page.
        mPresenter.getBgmListFirstPage(text.toString());
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // These buttons are only logged and trigger no action.
        switch (buttonCode) {
            case MaterialSearchBar.BUTTON_BACK:
                KLog.e("BUTTON_BACK");
                break;
            case MaterialSearchBar.BUTTON_NAVIGATION:
                KLog.e("BUTTON_NAVIGATION");
                break;
            case MaterialSearchBar.BUTTON_SPEECH:
                KLog.e("BUTTON_SPEECH");
                break;
        }
    }

    @Override
    public void getProjectTagsRet(List<String> tagList) {
        // The stored list is reused when launching the tag editor and may be null.
        mTagList = tagList;

        if (tagList != null && tagList.size() > 0) {
            // Tags are joined with a trailing space each, so ["a", "b"] shows as "a b ".
            StringBuilder stringBuilder = new StringBuilder();
            for (String tagName : tagList) {
                stringBuilder.append(tagName).append(" ");
            }

            tvTags.setText(stringBuilder.toString());

        } else {
            tvTags.setText("");
        }
    }

    @Override
    public void setProjectDescription(String description) {
        tvProjectDescription.setText(description);
    }

    @Override
    public void setProjectOpenedViewStatusOnly(boolean isOpen) {
        // Routed through the flag so the listener does not call setProjectOpened again for a state
        // that came from the presenter.
        mIsOnlyChangeOpenedDispStatus = true;
        switchProjectOpened.setChecked(isOpen);
    }

    @Override
    public void setProjectOnlineViewStatusOnly(boolean isOnline) {
        mIsOnlyChangeOnlineDispStatus = true;
        switchProjectOnline.setChecked(isOnline);
    }

    @Override
    public void setProjectPhoneNum() {
        // Reads the number from the working project instead of taking a parameter, so the
        // presenter must update the project first.
        tvPhoneNum.setText(mPresenter.getWorkingProject().getPhoneNum());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the tag editor's result is handled; its list replaces both the stored tags and the
        // displayed text.
        if (requestCode == PROJECT_SETTING_REQUEST_CODE && resultCode == ProjectEditTagsActivity.RESULT_TAGS) {
            List<String> tagList = data.getStringArrayListExtra("tags");
            getProjectTagsRet(tagList);
        }
    }
}
