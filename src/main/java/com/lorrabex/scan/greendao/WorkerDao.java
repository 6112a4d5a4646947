package com.lorrabex.scan.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorrabex.scan.app.AlpcerApplication;
import com.lorrabex.scan.greendao.entity.ProjectWorker;

import java.util.ArrayList;
import java.util.List;

public class WorkerDao {
    private static Helper sHelper;

    private final SQLiteDatabase mDb;

    public WorkerDao() {
        synchronized (WorkerDao.class) {
            if (sHelper == null || sHelper.app != AlpcerApplication.getInstance()) {
                if (sHelper != null) {
                    sHelper.close();
                }
                sHelper = new Helper(AlpcerApplication.getInstance());
            }
            mDb = sHelper.getWritableDatabase();
        }
    }

    public List<ProjectWorker> getWorkersByProjectId(long projectId) {
        List<ProjectWorker> workers = new ArrayList<>();
        try (Cursor c = mDb.rawQuery("SELECT user_id, user_name, color FROM project_worker WHERE project_id = ? ORDER BY _id",
                new String[]{String.valueOf(projectId)})) {
            while (c.moveToNext()) {
                workers.add(new ProjectWorker(c.getLong(0), c.getString(1), c.getString(2)));
            }
        }
        return workers;
    }

    public long saveProject(String name, String location, String companyName, boolean opened, long createUserId,
                            String createUserName) {
        ContentValues values = projectValues(name, location, opened);
        values.put("company_name", companyName);
        values.put("create_time", System.currentTimeMillis());
        values.put("create_user_id", createUserId);
        values.put("create_user_name", createUserName);
        return mDb.insert("company_project", null, values);
    }

    public void updateProject(long projectId, String name, String location, boolean opened) {
        mDb.update("company_project", projectValues(name, location, opened), "_id = ?", new String[]{String.valueOf(projectId)});
    }

    public void saveWorkers(long projectId, List<ProjectWorker> workers) {
        mDb.beginTransaction();
        try {
            mDb.delete("project_worker", "project_id = ?", new String[]{String.valueOf(projectId)});
            for (ProjectWorker worker : workers) {
                ContentValues values = new ContentValues();
                values.put("project_id", projectId);
                values.put("user_id", worker.getUserId());
                values.put("user_name", worker.getUserName());
                values.put("color", worker.getColor());
                mDb.insert("project_worker", null, values);
            }
            mDb.setTransactionSuccessful();
        } finally {
            mDb.endTransaction();
        }
    }

    private static ContentValues projectValues(String name, String location, boolean opened) {
        ContentValues values = new ContentValues();
        values.put("project_name", name);
        values.put("location", location);
        values.put("opened", opened);
        return values;
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context app;

        Helper(Context app) {
            super(app, "worker.db", null, 1);
            this.app = app;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE company_project (_id INTEGER PRIMARY KEY AUTOINCREMENT, project_name TEXT, location TEXT,"
                    + " company_name TEXT, create_time INTEGER, create_user_id INTEGER, create_user_name TEXT, opened INTEGER)");
            db.execSQL("CREATE TABLE project_worker (_id INTEGER PRIMARY KEY AUTOINCREMENT, project_id INTEGER NOT NULL,"
                    + " user_id INTEGER NOT NULL, user_name TEXT, color TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
