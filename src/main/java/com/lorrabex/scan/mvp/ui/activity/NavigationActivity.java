/*
 * Shows a place's name and address and hands its coordinates to an external map app. gotoActivity
 * packs the coordinates, name and address as extras, and the navigate button builds a geo URI from
 * them and sends it with an ACTION_VIEW intent.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorrabex.scan.R;

public class NavigationActivity extends BaseActivity {
    @BindView(R.id.tv_poi_name)
    TextView tvPoiName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * longitude and latitude are unboxed to double here, so both must be non-null.
     */
    public static void gotoActivity(Context context, Double longitude, Double latitude, String poiName, String address) {
        context.startActivity(new Intent(context, NavigationActivity.class)
                .putExtra("longitude", (double) longitude)
                .putExtra("latitude", (double) latitude)
                .putExtra("poiName", poiName)
                .putExtra("address", address));
    }

    /**
     * Left empty: no component or presenter is injected for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_navigation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvPoiName.setText(getIntent().getStringExtra("poiName"));
        tvAddress.setText(getIntent().getStringExtra("address"));
    }

    @OnClick({R.id.btn_back, R.id.tv_navigate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_navigate:
                // Latitude comes before longitude, and a missing extra counts as 0.
                String point = getIntent().getDoubleExtra("latitude", 0) + "," + getIntent().getDoubleExtra("longitude", 0);
                // Example: latitude 31.2, longitude 121.5 and name "A B" give
                // geo:31.2,121.5?q=31.2,121.5(A%20B). The query repeats the point and labels it
                // with the encoded name.
                Uri geo = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(getIntent().getStringExtra("poiName")) + ")");
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, geo));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("未安装地图应用");
                }
                break;
        }
    }
}
