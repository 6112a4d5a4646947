/*
 * Records pictures and the marks placed on them in two tables of plan.db. savePicture writes a
 * bitmap as a PNG under the project's plan folder and then adds a picture row for it, while
 * addPicture registers an existing file. Pictures are split by is_plan, marks link to a picture
 * through plan_id, and deleteProject removes both for a project.
 */
package com.lorrabex.scan.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.lorrabex.scan.app.AlpcerApplication;
import com.lorrabex.scan.greendao.entity.PlanMark;
import com.lorrabex.scan.greendao.entity.PlanPicture;
import com.lorrabex.scan.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PlanDb {
    private final SQLiteDatabase mDb = DbHelper.open("plan.db",
            "CREATE TABLE picture (_id INTEGER PRIMARY KEY AUTOINCREMENT, project_id INTEGER NOT NULL,"
                    + " name TEXT, path TEXT, is_plan INTEGER, scale REAL, mark_id INTEGER)",
            "CREATE TABLE mark (_id INTEGER PRIMARY KEY AUTOINCREMENT, plan_id INTEGER NOT NULL, name TEXT, x REAL, y REAL)");

    public long savePicture(long projectId, String name, Bitmap bitmap, boolean plan, float scale) throws IOException {
        File dir = new File(FileUtils.getProjectDir(projectId), "plan");
        // The mkdirs result is not checked; a missing folder makes the stream open throw
        // IOException, and no row is added.
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row is added only after the stream has closed without an exception.
        return addPicture(projectId, name, file, plan, scale);
    }

    public long addPicture(long projectId, String name, File file, boolean plan, float scale) {
        ContentValues values = new ContentValues();
        values.put("project_id", projectId);
        values.put("name", name);
        values.put("path", file.getPath());
        values.put("is_plan", plan);
        values.put("scale", scale);
        values.put("mark_id", 0);
        return mDb.insert("picture", null, values);
    }

    public PlanPicture getPicture(long id) {
        List<PlanPicture> found = pictures("_id = ?", id);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<PlanPicture> getPictures(long projectId, boolean plans) {
        // The flag is written into the SQL as 1 or 0 to match how booleans are stored; only
        // projectId is bound.
        return pictures("project_id = ? AND is_plan = " + (plans ? 1 : 0), projectId);
    }

    public void update(long pictureId, String column, Object value) {
        ContentValues values = new ContentValues();
        // The value is bound as text; INTEGER and REAL column affinity turns numeric text such as
        // "12" back into a number. value must not be null, and column must name a picture column.
        values.put(column, value.toString());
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

    public void deleteProject(long projectId) {
        String[] id = {String.valueOf(projectId)};
        // Marks go first because the subquery finds their pictures through rows the next statement
        // removes; the PNG files stay on disk.
        mDb.delete("mark", "plan_id IN (SELECT _id FROM picture WHERE project_id = ?)", id);
        mDb.delete("picture", "project_id = ?", id);
    }

    public List<PlanMark> getMarks(long planId) {
        List<PlanMark> marks = new ArrayList<>();
        try (Cursor c = mDb.rawQuery("SELECT _id, name, x, y FROM mark WHERE plan_id = ? ORDER BY _id", new String[]{String.valueOf(planId)})) {
            while (c.moveToNext()) {
                marks.add(new PlanMark(c.getLong(0), c.getString(1), c.getFloat(2), c.getFloat(3)));
            }
        }
        return marks;
    }

    private List<PlanPicture> pictures(String where, long arg) {
        List<PlanPicture> pictures = new ArrayList<>();
        // is_plan is not read, so a PlanPicture does not say which kind it is.
        try (Cursor c = mDb.rawQuery("SELECT _id, name, path, scale, mark_id FROM picture WHERE " + where + " ORDER BY _id",
                new String[]{String.valueOf(arg)})) {
            while (c.moveToNext()) {
                pictures.add(new PlanPicture(c.getLong(0), c.getString(1), c.getString(2), c.getFloat(3), c.getLong(4)));
            }
        }
        return pictures;
    }
}
