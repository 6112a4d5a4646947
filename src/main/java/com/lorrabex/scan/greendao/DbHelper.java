/*
 * Keeps one SQLiteOpenHelper per database file name and returns its writable database, creating
 * the file with the given CREATE statements on first use.
 */
package com.lorrabex.scan.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrabex.scan.app.AlpcerApplication;

import java.util.HashMap;
import java.util.Map;

public class DbHelper extends SQLiteOpenHelper {
    private static final Map<String, DbHelper> sHelpers = new HashMap<>();
    private final Context mApp;
    private final String[] mCreate;

    private DbHelper(Context app, String name, String[] create) {
        // Version stays 1, so onUpgrade is never reached and the statements run only for a file
        // that does not exist yet.
        super(app, name, null, 1);
        mApp = app;
        mCreate = create;
    }

    public static synchronized SQLiteDatabase open(String name, String... create) {
        DbHelper helper = sHelpers.get(name);
        // A helper tied to an older application instance is closed and replaced; while a helper is
        // cached, the create statements of later calls are ignored.
        if (helper == null || helper.mApp != AlpcerApplication.getInstance()) {
            if (helper != null) {
                helper.close();
            }
            helper = new DbHelper(AlpcerApplication.getInstance(), name, create);
            sHelpers.put(name, helper);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : mCreate) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
