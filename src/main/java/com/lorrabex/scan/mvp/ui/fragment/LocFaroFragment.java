/*
 * A StandFragment that lists scan names and, on its action, reads names through
 * FlsDownActivity.listCard, then posts them to addFaroInfos for this stand. The host must
 * implement FaroFragmentListen. If the current SSID has the expected prefix, the read starts at
 * once. Otherwise the host is asked to connect and mWaitCard stays set, so the next setWifiState
 * with a matching SSID starts the read.
 */
package com.lorrabex.scan.mvp.ui.fragment;

import android.widget.ArrayAdapter;

import com.lorrabex.scan.mvp.ui.activity.FlsDownActivity;
import com.lorrabex.scan.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

public class LocFaroFragment extends StandFragment {
    private final List<String> mScans = new ArrayList<>();
    /**
     * Starts empty, so the prefix check in onAction fails until setWifiState reports a network.
     */
    private String mSsid = "";
    /**
     * Set by onAction and cleared by readCard, so each request triggers at most one read from a
     * later Wi-Fi report.
     */
    private boolean mWaitCard;

    public interface FaroFragmentListen {
        void connectFalashWifi(boolean isFinish, boolean isRfsh, String name);

        void faroFinish();

        void faroRefresh();
    }

    public static LocFaroFragment newInstance(String standingPositionUUID, long floorPlanPictureId, String projectName, long projectId) {
        return create(new LocFaroFragment(), standingPositionUUID, projectId);
    }

    @Override
    String actionText() {
        return "读取扫描仪";
    }

    @Override
    void onAction() {
        mWaitCard = true;
        // toUpperCase makes the prefix match ignore case, so an SSID that starts in lower case
        // still matches.
        if (mSsid.toUpperCase().startsWith("FLASHAIR")) {
            readCard();
        } else {
            ((FaroFragmentListen) getActivity()).connectFalashWifi(false, true, null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes a copy because setData clears mScans before adding. Passing mScans itself would
        // empty it. This shows data that was set while mList was still null.
        setData(new ArrayList<>(mScans));
    }

    public void setData(List<String> scans) {
        mScans.clear();
        if (scans != null) {
            mScans.addAll(scans);
        }
        // mList is null before onCreateView; the names stay in mScans and onStart shows them.
        if (mList != null) {
            mList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mScans));
        }
    }

    public void setWifiState(String wifiName, int level) {
        mSsid = wifiName;
        mWifi = wifiName + " 信号" + level;
        showState();
        // wifiName must be non-null, since toUpperCase is called on it.
        if (mWaitCard && wifiName.toUpperCase().startsWith("FLASHAIR")) {
            readCard();
        }
    }

    private void readCard() {
        mWaitCard = false;
        // listCard runs inside fromCallable, so it runs when the chain is subscribed and any
        // exception reaches the error handler below.
        Flowable.fromCallable(() -> FlsDownActivity.listCard(mProjectId))
                .flatMap(names -> api().addFaroInfos(mUuid, names))
                .compose(RxUtils.ioToMain())
                .subscribe(response -> {
                    // A reply without the success code shows the server's msg instead of
                    // refreshing the host.
                    if (response.isSuccess()) {
                        ((FaroFragmentListen) getActivity()).faroRefresh();
                    } else {
                        show(response.getMsg());
                    }
                }, e -> show("读取扫描仪失败"));
    }
}
