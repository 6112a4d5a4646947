/*
 * Shows and edits the second-hand house details of one record. initData reads a uid from the
 * intent and asks the presenter to load it; getSecondHandDetailRet then fills the form and keeps
 * the returned bean. Taps handled in onClick edit that bean through bottom-sheet pickers. The bean
 * field is the shared state: every picker tap returns early until it is set, and each picker
 * writes straight into it. Text watchers on price and area, the house-type picker and the load
 * callback call updateConfirmState to enable the confirm view. Confirm parses the typed numbers
 * into the bean and hands every field to the presenter, and setSecondHandDetailRet ends the screen
 * with a result code.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerSecondHandHouseComponent;
import com.lorrabex.scan.di.module.SecondHandHouseModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp.contract.SecondHandHouseContract;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.mvp.presenter.SecondHandHousePresenter;
import com.lorrabex.scan.utils.KeyboardUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.Locale;

public class SecondHandHouseActivity extends BaseActivity<SecondHandHousePresenter> implements SecondHandHouseContract.View {

    /**
     * Picker columns for rooms, halls and bathrooms. A picked position maps to the stored count
     * with rooms offset by one (position 0 is one room), while hall and bathroom positions are
     * stored as they are.
     */
    private static final String[] HOUSE_TYPE_ROOM_ARRAY = new String[]{"1室", "2室", "3室", "4室", "5室"};
    private static final String[] HOUSE_TYPE_HALL_ARRAY = new String[]{"0厅", "1厅", "2厅", "3厅", "4厅"};
    private static final String[] HOUSE_TYPE_BATH_ARRAY = new String[]{"0卫", "1卫", "2卫", "3卫", "4卫"};
    /**
     * Floor labels, not final because initFloorArray builds them at run time from MAX_FLOOR_NUM on
     * each initData.
     */
    private static String[] FLOOR_ARRAY;

    /**
     * For orientation, decoration, property right and property type, the chosen label string
     * itself is stored in the bean, so these texts are the values sent on save.
     */
    private static final String[] ORIENTATION_ARRAY = new String[]{"东", "南", "西", "北", "南北"};

    private static final String[] DECORATION_ARRAY = new String[]{"毛坯", "简单装修", "精装修", "豪华装修"};

    private static final String[] PROPERTY_RIGHT_ARRAY = new String[]{"商品房", "经济适用房", "公房", "其他"};

    private static final String[] PROPERTY_TYPE_ARRAY = new String[]{"普通住宅", "公寓", "别墅", "平房", "新里洋房", "老公房", "四合院", "排屋", "其他"};

    /**
     * Number of floor entries: 50 gives labels for floor -1 and floors 1 to 49.
     */
    private static final int MAX_FLOOR_NUM = 50;
    /**
     * The value passed to setResult after a successful save.
     */
    public static final int SECOND_HAND_HOUSE_RESULT_CODE = 858;

    @BindView(R.id.et_total_price)
    EditText etTotalPrice;
    @BindView(R.id.tv_total_price_unit)
    TextView tvTotalPriceUnit;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_area_unit)
    TextView tvAreaUnit;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.tv_property_right)
    TextView tvPropertyRight;
    @BindView(R.id.tv_property_type)
    TextView tvPropertyType;
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;
    @BindView(R.id.et_property_age)
    EditText etPropertyAge;
    @BindView(R.id.tv_property_age_unit)
    TextView tvPropertyAgeUnit;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Each picker is built on its first tap and kept in its field, so later taps only reopen the
     * same dialog.
     */
    private BottomSheetDialog mHouseTypePicker;
    private BottomSheetDialog mOrientationPicker;
    private BottomSheetDialog mFloorPicker;
    private BottomSheetDialog mDecorationPicker;
    private BottomSheetDialog mPropertyRightPicker;
    private BottomSheetDialog mPropertyTypePicker;

    /**
     * Loaded record, null until getSecondHandDetailRet runs. While it is null, picker taps are
     * ignored and updateConfirmState keeps confirm disabled.
     */
    private SecondHandDetailBean mSecondHandDetailBean;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSecondHandHouseComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .secondHandHouseModule(new SecondHandHouseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_second_hand_house;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Floor labels must exist before the floor picker is built. Watchers are attached before
        // the load starts, so the text set by getSecondHandDetailRet also updates the unit labels
        // and confirm state.
        initFloorArray();
        initEditText();
        // A missing extra gives uid 0.
        long uid = getIntent().getLongExtra("modelUid", 0);
        // Without a connection the detail is never requested, so the bean stays null and none of
        // the pickers open.
        if (WiFiUtil.isOpenNetwork(this)) {
            mPresenter.getSecondHandDetail(uid);
        } else {
            showMessage("网络连接错误");
        }
    }

    /**
     * Position 0 holds the basement floor: i=0 gives "-1层" and i=5 gives "5层". The floor picker's
     * callback maps positions back to floors the same way.
     */
    private void initFloorArray() {
        FLOOR_ARRAY = new String[MAX_FLOOR_NUM];
        for (int i = 0; i < MAX_FLOOR_NUM; i++) {
            if (i == 0) {
                FLOOR_ARRAY[i] = "-1层";
            } else {
                FLOOR_ARRAY[i] = i + "层";
            }
        }
    }

    private void initEditText() {
        // The unit label beside each number field shows only when the trimmed text is non-empty.
        // Price and area also recheck confirm, since both are required fields.
        etTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etTotalPrice.getText().toString().trim().length() > 0) {
                    tvTotalPriceUnit.setVisibility(View.VISIBLE);
                } else {
                    tvTotalPriceUnit.setVisibility(View.GONE);
                }
                updateConfirmState();
            }
        });

        etArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etArea.getText().toString().trim().length() > 0) {
                    tvAreaUnit.setVisibility(View.VISIBLE);
                } else {
                    tvAreaUnit.setVisibility(View.GONE);
                }
                updateConfirmState();
            }
        });

        // Property age is optional, so its watcher only toggles the unit label.
        etPropertyAge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPropertyAge.getText().toString().trim().length() > 0) {
                    tvPropertyAgeUnit.setVisibility(View.VISIBLE);
                } else {
                    tvPropertyAgeUnit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before the snackbar is shown.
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

    @OnClick({R.id.btn_back, R.id.ll_house_type, R.id.ll_orientation, R.id.ll_floor
            , R.id.ll_property_right, R.id.ll_property_type, R.id.ll_decoration, R.id.tv_confirm})
    public void onClick(View view) {
        // Single handler for every bound click, chosen by view id; the binding class routes each
        // click here.
        switch (view.getId()) {
            case R.id.btn_back:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                onBackPressed();
                break;
            case R.id.ll_house_type:
                // Pickers write into the bean, so nothing opens until the record has loaded.
                if (mSecondHandDetailBean == null) {
                    return;
                }

                if (mHouseTypePicker == null) {

                    // The first tap builds the three-column picker through AlpcerDialogs and
                    // caches it; later taps only call show().
                    mHouseTypePicker = AlpcerDialogs.showTriplePicker(this, new AlpcerDialogs.TriplePickerCallback() {
                        @Override
                        public void onConfirm(int index1, int index2, int index3) {
                            // Example: positions (2, 1, 0) store 3 rooms, 1 hall and 0 bathrooms,
                            // and display "3室1厅0卫".
                            mSecondHandDetailBean.setRoomNum(index1 + 1);
                            mSecondHandDetailBean.setHallNum(index2);
                            mSecondHandDetailBean.setBathroomNum(index3);

                            tvHouseType.setText(String.format(Locale.CHINA, "%d室%d厅%d卫", mSecondHandDetailBean.getRoomNum()
                                    , mSecondHandDetailBean.getHallNum(), mSecondHandDetailBean.getBathroomNum()));

                            // House type is one of the fields confirm requires, so the button
                            // state is rechecked.
                            updateConfirmState();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, HOUSE_TYPE_ROOM_ARRAY, HOUSE_TYPE_HALL_ARRAY, HOUSE_TYPE_BATH_ARRAY);

                } else {
                    mHouseTypePicker.show();
                }
                break;
            case R.id.ll_orientation:

                if (mSecondHandDetailBean == null) {
                    return;
                }

                if (mOrientationPicker == null) {

                    mOrientationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int index) {
                            // The position indexes the same array the picker was given, so the
                            // stored value is exactly the label shown.
                            mSecondHandDetailBean.setOrientation(ORIENTATION_ARRAY[index]);
                            tvOrientation.setText(mSecondHandDetailBean.getOrientation());


                        }

                        @Override
                        public void onCancel() {

                        }
                    }, ORIENTATION_ARRAY);

                } else {
                    // The cached dialog's callback reads the bean field at confirm time, so it
                    // writes into whichever bean is loaded then.
                    mOrientationPicker.show();
                }
                break;
            case R.id.ll_decoration:

                if (mSecondHandDetailBean == null) {
                    return;
                }

                if (mDecorationPicker == null) {

                    mDecorationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int index) {
                            mSecondHandDetailBean.setRenovation(DECORATION_ARRAY[index]);
                            tvDecoration.setText(mSecondHandDetailBean.getRenovation());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, DECORATION_ARRAY);

                } else {
                    mDecorationPicker.show();
                }
                break;
            case R.id.tv_confirm:
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                String totalPriceStr = etTotalPrice.getText().toString().trim();
                // Both required numbers pass Util.isValidPrice before any parsing; the first
                // failure shows a message and stops the save.
                if (!Util.isValidPrice(totalPriceStr)) {
                    showMessage("无效的价格，请重新输入");
                    return;
                }

                String areaStr = etArea.getText().toString().trim();
                if (!Util.isValidPrice(areaStr)) {
                    showMessage("无效的面积，请重新输入");
                    return;
                }

                String propertyAgeStr = etPropertyAge.getText().toString().trim();
                // Parsing runs only after validation. Any exception here, such as
                // NumberFormatException, is shown as its message and nothing is sent.
                try {
                    mSecondHandDetailBean.setTotalPrice(Float.valueOf(totalPriceStr));
                    mSecondHandDetailBean.setArea(Float.valueOf(areaStr));
                    // An empty age leaves whatever property age the bean already holds, so that
                    // value is sent unchanged.
                    if (!TextUtils.isEmpty(propertyAgeStr)) {
                        mSecondHandDetailBean.setPropertyAge(Integer.valueOf(propertyAgeStr));
                    }
                } catch (Exception e) {
                    showMessage(e.getMessage());
                    return;
                }

                // Sends the whole bean field by field, including picker choices and loaded values
                // the user did not touch.
                mPresenter.setSecondHandDetail(mSecondHandDetailBean.getUid()
                        , mSecondHandDetailBean.getTotalPrice(), mSecondHandDetailBean.getArea()
                        , mSecondHandDetailBean.getRoomNum(), mSecondHandDetailBean.getHallNum()
                        , mSecondHandDetailBean.getBathroomNum(), mSecondHandDetailBean.getOrientation()
                        , mSecondHandDetailBean.getRenovation(), mSecondHandDetailBean.getFloor()
                        , mSecondHandDetailBean.getPropertyRight(), mSecondHandDetailBean.getPropertyType()
                        , mSecondHandDetailBean.getPropertyAge());
                break;
            case R.id.ll_property_type:

                if (mSecondHandDetailBean == null) {
                    return;
                }

                if (mPropertyTypePicker == null) {

                    mPropertyTypePicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int index) {
                            mSecondHandDetailBean.setPropertyType(PROPERTY_TYPE_ARRAY[index]);
                            tvPropertyType.setText(mSecondHandDetailBean.getPropertyType());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, PROPERTY_TYPE_ARRAY);

                } else {
                    mPropertyTypePicker.show();
                }
                break;
            case R.id.ll_property_right:

                if (mSecondHandDetailBean == null) {
                    return;
                }

                if (mPropertyRightPicker == null) {

                    mPropertyRightPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int index) {
                            mSecondHandDetailBean.setPropertyRight(PROPERTY_RIGHT_ARRAY[index]);
                            tvPropertyRight.setText(mSecondHandDetailBean.getPropertyRight());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, PROPERTY_RIGHT_ARRAY);

                } else {
                    mPropertyRightPicker.show();
                }
                break;
            case R.id.ll_floor:

                if (mSecondHandDetailBean == null) {
                    return;
                }

                if (mFloorPicker == null) {

                    mFloorPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int index) {
                            // Position 0 stores floor -1 and every other position stores itself,
                            // e.g. position 12 stores 12, so floor 0 cannot be picked.
                            mSecondHandDetailBean.setFloor(index == 0 ? -1 : index);
                            // The label comes from the same array position, so the shown text
                            // matches the stored floor.
                            tvFloor.setText(FLOOR_ARRAY[index]);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }, FLOOR_ARRAY);

                } else {
                    mFloorPicker.show();
                }
                break;
        }
    }

    /**
     * Confirm is enabled only when the record has loaded, price and area are non-blank, and room,
     * hall and bathroom counts are all set. A null count means the house type has been neither
     * loaded nor picked.
     */
    private void updateConfirmState() {
        if (mSecondHandDetailBean == null) {
            tvConfirm.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(etTotalPrice.getText().toString().trim())
                || TextUtils.isEmpty(etArea.getText().toString().trim())
                || mSecondHandDetailBean.getRoomNum() == null
                || mSecondHandDetailBean.getHallNum() == null
                || mSecondHandDetailBean.getBathroomNum() == null) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }

    @Override
    public void getSecondHandDetailRet(SecondHandDetailBean secondHandDetailBean) {
        // The bean is assigned before any setText, so the text watchers fired by those calls find
        // it in updateConfirmState.
        mSecondHandDetailBean = secondHandDetailBean;
        // A whole price is shown without ".0" (123 shows "123", 123.7 shows "123.7").
        etTotalPrice.setText(mSecondHandDetailBean.getTotalPrice() == null ? "" : String.valueOf(mSecondHandDetailBean.getTotalPrice()).replaceAll("\\.0$", ""));
        etArea.setText(mSecondHandDetailBean.getArea() == null ? "" : String.valueOf(mSecondHandDetailBean.getArea()));
        // House type is taken from the bean's own house-type string, not built from the three
        // counts.
        tvHouseType.setText(mSecondHandDetailBean.getHouseType() == null ? "" : mSecondHandDetailBean.getHouseType());
        // Floor -1 displays as "-1层", matching the floor picker's first label.
        tvFloor.setText(mSecondHandDetailBean.getFloor() == null ? "" : String.format(Locale.CHINA, "%d层", mSecondHandDetailBean.getFloor()));
        tvOrientation.setText(mSecondHandDetailBean.getOrientation() == null ? "" : mSecondHandDetailBean.getOrientation());
        tvPropertyRight.setText(mSecondHandDetailBean.getPropertyRight() == null ? "" : mSecondHandDetailBean.getPropertyRight());
        tvPropertyType.setText(mSecondHandDetailBean.getPropertyType() == null ? "" : mSecondHandDetailBean.getPropertyType());
        tvDecoration.setText(mSecondHandDetailBean.getRenovation() == null ? "" : mSecondHandDetailBean.getRenovation());
        etPropertyAge.setText(mSecondHandDetailBean.getPropertyAge() == null ? "" : String.valueOf(mSecondHandDetailBean.getPropertyAge()));
        // Final check with every field in place; the earlier calls from the watchers ran while
        // later fields still held old text.
        updateConfirmState();
    }

    @Override
    public void setSecondHandDetailRet() {
        // The caller can check for this code to know the details were saved.
        setResult(SECOND_HAND_HOUSE_RESULT_CODE);
        // Finishes only after the result is set, so the caller receives the code.
        killMyself();
    }

}
