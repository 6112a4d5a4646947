/*
 * Lets the user edit a property's rental details (monthly price, layout, rental mode, orientation
 * and renovation) and send them back through the presenter. initData reads the modelUid extra and
 * asks the presenter for the current details. getRentingDetailRet stores the returned bean and
 * fills the views. Until that bean arrives the picker rows do nothing; after that, each picker
 * writes its choice straight into the shared bean. Confirm is enabled only when the price and the
 * layout and rental-mode values are present, and it passes the bean's fields to setRentingDetail,
 * whose callback sets the result code and finishes.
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
import com.lorrabex.scan.di.component.DaggerRentingHouseComponent;
import com.lorrabex.scan.di.module.RentingHouseModule;
import com.lorrabex.scan.dialog.AlpcerDialogs;
import com.lorrabex.scan.mvp.contract.RentingHouseContract;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp.presenter.RentingHousePresenter;
import com.lorrabex.scan.utils.KeyboardUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;

import java.util.Locale;

public class RentingHouseActivity extends BaseActivity<RentingHousePresenter> implements RentingHouseContract.View {

    /**
     * Passed to setResult in setRentingDetailRet, so the starting screen receives it only once the
     * presenter has called back after a save.
     */
    public static final int RENTING_HOUSE_RESULT_CODE = 0x359;  // 完善信息返回码

    @BindView(R.id.et_monthly_price)
    EditText etMonthlyPrice;            // 月租金输入框
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;                // 房型
    @BindView(R.id.tv_renting_type)
    TextView tvRentingType;             // 租赁方式
    @BindView(R.id.tv_orientation)
    TextView tvOrientation;             // 朝向
    @BindView(R.id.tv_decoration)
    TextView tvDecoration;              // 装修程度
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;                 // 确认按钮
    @BindView(R.id.tv_monthly_price_unit)
    TextView tvMonthlyPriceUnit;        // 租金单位

    /**
     * Null until getRentingDetailRet runs. The picker handlers return early while it is null, and
     * each picker callback writes into whichever bean this field holds when the user confirms.
     */
    private RentingDetailBean mRentingDetailBean;                                       // 房源出租详情

    /**
     * Built on the first tap of the house-type row and reused through show() afterwards, so its
     * callback and label arrays are supplied only once.
     */
    private BottomSheetDialog mHouseTypePicker;                                         // 房型选择器
    /**
     * Room labels start at 1 while hall and bathroom labels start at 0, which is why the
     * house-type callback adds 1 only to the room index.
     */
    private static final String[] HOUSE_TYPE_ROOM_ARRAY = {"1室", "2室", "3室", "4室", "5室"};
    private static final String[] HOUSE_TYPE_HALL_ARRAY = {"0厅", "1厅", "2厅", "3厅", "4厅"};
    private static final String[] HOUSE_TYPE_BATH_ARRAY = {"0卫", "1卫", "2卫", "3卫", "4卫"};

    private BottomSheetDialog mRentingTypePicker;                                       // 租赁类型选择器
    private static final String[] RENTING_TYPE_ARRAY = {"单间出租", "整套出租"};

    private BottomSheetDialog mOrientationPicker;                                       // 朝向选择器
    private static final String[] ORIENTATION_ARRAY = {"东", "南", "西", "北", "南北"};

    private BottomSheetDialog mDecorationPicker;                                        // 装修程度选择器
    private static final String[] DECORATION_ARRAY = {"毛坯", "简单装修", "精装修", "豪华装修"};

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter that initData and the confirm handler call.
        DaggerRentingHouseComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .rentingHouseModule(new RentingHouseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_renting_house;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initEditText();
        // 获取上级界面传来的参数
        long modelUid = getIntent().getLongExtra("modelUid", 0);
        // Without a network the request is skipped, so the bean stays null and every picker row
        // stays inert.
        if (WiFiUtil.isOpenNetwork(this)) {
            mPresenter.getRentingDetail(modelUid);
        } else {
            showMessage("网络连接错误");
        }
    }

    /**
     * 初始化编辑框
     */
    private void initEditText() {
        etMonthlyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The unit label appears only for non-blank input, so a field holding only spaces
                // hides it.
                if (etMonthlyPrice.getText().toString().trim().length() > 0) {
                    tvMonthlyPriceUnit.setVisibility(View.VISIBLE);
                } else {
                    tvMonthlyPriceUnit.setVisibility(View.GONE);
                }
                // Runs on every edit, including the setText in getRentingDetailRet, so typing or
                // clearing the price re-evaluates the confirm button.
                updateConfirmState();
            }
        });
    }

    @Override
    public void showLoading() {
        // todo    显示进度框
    }

    @Override
    public void hideLoading() {
        // todo  隐藏进度框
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
        finish();
    }

    @OnClick({R.id.btn_back, R.id.ll_house_type, R.id.ll_renting_type, R.id.ll_orientation, R.id.ll_decoration, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:         // 返回
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                onBackPressed();
                break;
            case R.id.ll_house_type:    // 选择房型
                if(mRentingDetailBean == null){
                    return;
                }
                if (mHouseTypePicker == null) {
                    mHouseTypePicker = AlpcerDialogs.showTriplePicker(this, new AlpcerDialogs.TriplePickerCallback() {
                        @Override
                        public void onConfirm(int itemIndex1, int itemIndex2, int itemIndex3) {
                            // Picker indices are zero-based and rooms are offset by 1 because the
                            // room array starts at one room. For example, indices 1, 0, 1 store 2
                            // rooms, 0 halls and 1 bathroom and show 2室0厅1卫.
                            mRentingDetailBean.setRoomNum(itemIndex1 + 1);
                            mRentingDetailBean.setHallNum(itemIndex2);
                            mRentingDetailBean.setBathroomNum(itemIndex3);
                            // A fixed locale keeps the number formatting independent of the
                            // device's default locale.
                            tvHouseType.setText(String.format(Locale.CHINA, "%d室%d厅%d卫", mRentingDetailBean.getRoomNum(), mRentingDetailBean.getHallNum(), mRentingDetailBean.getBathroomNum()));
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
            case R.id.ll_renting_type:  // 选择租赁方式
                if(mRentingDetailBean == null){
                    return;
                }
                if (mRentingTypePicker == null) {
                    // Each single-choice picker follows the same build-once-then-show pattern as
                    // the house-type picker, with null as the second argument.
                    mRentingTypePicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int itemIndex) {
                            // The chosen label text itself is stored as the rental mode, not its
                            // index.
                            mRentingDetailBean.setRentalMode(RENTING_TYPE_ARRAY[itemIndex]);
                            tvRentingType.setText(mRentingDetailBean.getRentalMode());
                            // Rental mode is one of the confirm requirements, so the button state
                            // is recomputed here.
                            updateConfirmState();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, RENTING_TYPE_ARRAY);
                } else {
                    mRentingTypePicker.show();
                }
                break;
            case R.id.ll_orientation:       // 选择朝向
                if(mRentingDetailBean == null){
                    return;
                }
                if (mOrientationPicker == null) {
                    mOrientationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int itemIndex) {
                            // Orientation and renovation are stored as label text, and
                            // updateConfirmState checks neither, so these callbacks do not
                            // recompute the button.
                            mRentingDetailBean.setOrientation(ORIENTATION_ARRAY[itemIndex]);
                            tvOrientation.setText(mRentingDetailBean.getOrientation());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, ORIENTATION_ARRAY);
                } else {
                    mOrientationPicker.show();
                }
                break;
            case R.id.ll_decoration:        // 选择装修程度
                if(mRentingDetailBean == null){
                    return;
                }
                if (mDecorationPicker == null) {
                    mDecorationPicker = AlpcerDialogs.showSinglePicker(this, null, new AlpcerDialogs.PickerCallback() {
                        @Override
                        public void onConfirm(int itemIndex) {
                            mRentingDetailBean.setRenovation(DECORATION_ARRAY[itemIndex]);
                            tvDecoration.setText(mRentingDetailBean.getRenovation());
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, DECORATION_ARRAY);
                } else {
                    mDecorationPicker.show();
                }
                break;
            case R.id.tv_confirm:           // 确认修改
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                // An input that Util.isValidPrice rejects stops here with a message, and nothing
                // is sent.
                String rentingPrice = etMonthlyPrice.getText().toString().trim();
                if (!Util.isValidPrice(rentingPrice)) {
                    showMessage("无效的价格，请重新输入");
                    return;
                }
                // Float.valueOf throws NumberFormatException for text it cannot parse. A value
                // that passed the validity check but still fails to parse shows the exception
                // message and aborts the save.
                try {
                    mRentingDetailBean.setRentalPrice(Float.valueOf(rentingPrice));
                } catch (Exception e) {
                    showMessage(e.getMessage());
                    return;
                }
                // Sends the bean's uid and each edited field; the presenter reports success back
                // through setRentingDetailRet.
                mPresenter.setRentingDetail(          // 上传出租信息
                        mRentingDetailBean.getUid(),
                        mRentingDetailBean.getRentalPrice(),
                        mRentingDetailBean.getRentalMode(),
                        mRentingDetailBean.getRoomNum(),
                        mRentingDetailBean.getHallNum(),
                        mRentingDetailBean.getBathroomNum(),
                        mRentingDetailBean.getOrientation(),
                        mRentingDetailBean.getRenovation()
                );
                break;
        }
    }

    /**
     * 更新确认按钮显示状态
     */
    private void updateConfirmState() {
        // Before the details load there is nothing to submit, so confirm stays disabled.
        if (mRentingDetailBean == null) {
            tvConfirm.setEnabled(false);
            return;
        }
        // Room, hall and bathroom counts and the rental mode are nullable objects. A blank price
        // or any one of these missing disables confirm.
        if (TextUtils.isEmpty(etMonthlyPrice.getText().toString().trim())
                || mRentingDetailBean.getRoomNum() == null
                || mRentingDetailBean.getHallNum() == null
                || mRentingDetailBean.getBathroomNum() == null
                || mRentingDetailBean.getRentalMode() == null) {
            tvConfirm.setEnabled(false);
        } else {
            tvConfirm.setEnabled(true);
        }
    }

    @Override
    public void getRentingDetailRet(RentingDetailBean rentingDetailBean) {
        // 设置数据
        mRentingDetailBean = rentingDetailBean;
        // The bean is assigned before this setText because the text watcher calls
        // updateConfirmState, which reads the bean. A whole price is shown without ".0", e.g. 2500
        // shows as "2500" and 2500.8 as "2500.8".
        etMonthlyPrice.setText(rentingDetailBean.getRentalPrice() == null ? "" : String.valueOf(rentingDetailBean.getRentalPrice()).replaceAll("\\.0$", ""));
        // Shows the bean's stored house-type text, while the picker builds its own text from the
        // three counts.
        tvHouseType.setText(rentingDetailBean.getHouseType() == null ? "" : rentingDetailBean.getHouseType());
        tvRentingType.setText(rentingDetailBean.getRentalMode() == null ? "" : rentingDetailBean.getRentalMode());
        tvOrientation.setText(rentingDetailBean.getOrientation() == null ? "" : rentingDetailBean.getOrientation());
        tvDecoration.setText(rentingDetailBean.getRenovation() == null ? "" : rentingDetailBean.getRenovation());

        updateConfirmState();
    }

    @Override
    public void setRentingDetailRet() {
        // The result code is set before finishing so that it reaches the activity that started
        // this one.
        setResult(RENTING_HOUSE_RESULT_CODE);
        killMyself();
    }
}
