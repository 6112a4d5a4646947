package com.lorrabex.scan.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;

/** Bills a leased device's use as it runs; the records it has not yet reported are kept on the phone. */
public class RealtimeBillingService extends Service {
    private static RealtimeBillingService sRunning;

    /** The folder of the records kept on the phone, one file a record. */
    public static File recordStore() {
        return new File(Environment.getExternalStorageDirectory(), "AlpcerFactory/billing");
    }

    public static void stopAndClearLocalCachedRecord() {
        if (sRunning != null) {
            sRunning.stopSelf();
        }
        File[] records = recordStore().listFiles();
        if (records != null) {
            for (File record : records) {
                record.delete();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sRunning = this;
    }

    @Override
    public void onDestroy() {
        sRunning = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
