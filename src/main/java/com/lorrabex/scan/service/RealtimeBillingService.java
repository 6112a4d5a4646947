package com.lorrabex.scan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.lorrabex.scan.app.AlpcerApplication;

import org.simple.eventbus.EventBus;

public class RealtimeBillingService extends Service {
    public static final String EXTRA_LEASE_UID = "leaseDetailUid";
    private static final String STORE = "realtime_billing";
    private static final String KEY_LEASE_UID = "leaseUid";
    private static final String KEY_LEASED_MILLIS = "leasedMillis";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SharedPreferences mStore;
    private long mLastTick;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            long millis = mStore.getLong(KEY_LEASED_MILLIS, 0) + now - mLastTick;
            mLastTick = now;
            mStore.edit().putLong(KEY_LEASED_MILLIS, millis).apply();
            EventBus.getDefault().post(new LeasedTime(millis / 1000));
            mHandler.postDelayed(this, 1000 - millis % 1000);
        }
    };

    public static class LeasedTime {
        public final long seconds;

        LeasedTime(long seconds) {
            this.seconds = seconds;
        }
    }

    public static void stopAndClearLocalCachedRecord() {
        Context app = AlpcerApplication.getInstance();
        app.stopService(new Intent(app, RealtimeBillingService.class));
        app.getSharedPreferences(STORE, MODE_PRIVATE).edit().clear().apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mStore = getSharedPreferences(STORE, MODE_PRIVATE);
        long leaseUid = intent.getLongExtra(EXTRA_LEASE_UID, 0);
        if (mStore.getLong(KEY_LEASE_UID, 0) != leaseUid) {
            mStore.edit().putLong(KEY_LEASE_UID, leaseUid).putLong(KEY_LEASED_MILLIS, 0).apply();
        }
        mHandler.removeCallbacks(mTick);
        mLastTick = SystemClock.elapsedRealtime();
        mTick.run();
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mTick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
