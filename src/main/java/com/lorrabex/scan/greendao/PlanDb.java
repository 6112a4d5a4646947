package com.lorrabex.scan.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.lorrabex.scan.app.AlpcerApplication;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.ProjectPicture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** The projects' pictures, floor plans and plan marks kept on the phone; the files lie under projectDir. */
public class PlanDb {
    private static final String PICTURE_COLUMNS = "_id, project_id, name, path, is_plan, scale, mark_id";
    private static Helper sHelper;

    private final SQLiteDatabase mDb;

    public PlanDb() {
        synchronized (PlanDb.class) {
            if (sHelper == null || sHelper.app != AlpcerApplication.getInstance()) {
                sHelper = new Helper(AlpcerApplication.getInstance());
            }
            mDb = sHelper.getWritableDatabase();
        }
    }

    public static File projectDir(long projectId) {
        File dir = new File(AlpcerApplication.getInstance().getFilesDir(), "projects/" + projectId);
        dir.mkdirs();
        return dir;
    }

    /** Writes the bitmap as a PNG file of the project and keeps it as the project's picture; returns its id. */
    public long savePicture(long projectId, String name, Bitmap bitmap, boolean plan, float scale) throws IOException {
        File file = new File(projectDir(projectId), System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return addPicture(projectId, name, file.getPath(), plan, scale);
    }

    public long addPicture(long projectId, String name, String path, boolean plan, float scale) {
        ContentValues values = new ContentValues();
        values.put("project_id", projectId);
        values.put("name", name);
        values.put("path", path);
        values.put("is_plan", plan);
        values.put("scale", scale);
        values.put("mark_id", 0);
        return mDb.insert("picture", null, values);
    }

    public ProjectPicture getPicture(long id) {
        List<ProjectPicture> found = pictures("_id = ?", String.valueOf(id));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The project's plain pictures, oldest first. */
    public List<ProjectPicture> getPictures(long projectId) {
        return pictures("project_id = ? AND is_plan = 0", String.valueOf(projectId));
    }

    /** The project's floor plan: the one saved last, or null. */
    public ProjectPicture getPlan(long projectId) {
        List<ProjectPicture> plans = pictures("project_id = ? AND is_plan = 1", String.valueOf(projectId));
        return plans.isEmpty() ? null : plans.get(plans.size() - 1);
    }

    public int countPictures(long projectId, boolean plan) {
        return pictures("project_id = ? AND is_plan = " + (plan ? 1 : 0), String.valueOf(projectId)).size();
    }

    public void setScale(long pictureId, float scale) {
        ContentValues values = new ContentValues();
        values.put("scale", scale);
        mDb.update("picture", values, "_id = ?", new String[]{String.valueOf(pictureId)});
    }

    public void linkMark(long pictureId, long markId) {
        ContentValues values = new ContentValues();
        values.put("mark_id", markId);
        mDb.update("picture", values, "_id = ?", new String[]{String.valueOf(pictureId)});
    }

    public long addMark(long planId, String name, float x, float y) {
        ContentValues values = new ContentValues();
        values.put("plan_id", planId);
        values.put("name", name);
        values.put("x", x);
        values.put("y", y);
        return mDb.insert("mark", null, values);
    }

    public List<PlanMark> getMarks(long planId) {
        List<PlanMark> marks = new ArrayList<>();
        try (Cursor c = mDb.rawQuery("SELECT _id, plan_id, name, x, y FROM mark WHERE plan_id = ? ORDER BY _id",
                new String[]{String.valueOf(planId)})) {
            while (c.moveToNext()) {
                marks.add(new PlanMark(c.getLong(0), c.getLong(1), c.getString(2), c.getFloat(3), c.getFloat(4)));
            }
        }
        return marks;
    }

    private List<ProjectPicture> pictures(String where, String arg) {
        List<ProjectPicture> pictures = new ArrayList<>();
        try (Cursor c = mDb.rawQuery("SELECT " + PICTURE_COLUMNS + " FROM picture WHERE " + where + " ORDER BY _id",
                new String[]{arg})) {
            while (c.moveToNext()) {
                pictures.add(new ProjectPicture(c.getLong(0), c.getLong(1), c.getString(2), c.getString(3),
                        c.getInt(4) != 0, c.getFloat(5), c.getLong(6)));
            }
        }
        return pictures;
    }

    private static class Helper extends SQLiteOpenHelper {
        final Context app;

        Helper(Context app) {
            super(app, "plan.db", null, 1);
            this.app = app;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE picture (_id INTEGER PRIMARY KEY AUTOINCREMENT, project_id INTEGER NOT NULL,"
                    + " name TEXT, path TEXT, is_plan INTEGER, scale REAL, mark_id INTEGER)");
            db.execSQL("CREATE TABLE mark (_id INTEGER PRIMARY KEY AUTOINCREMENT, plan_id INTEGER NOT NULL,"
                    + " name TEXT, x REAL, y REAL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
