/*
 * Indexes a project's photos by file path in project_picture.db, with any number of labels per
 * picture and at most one mark, since the mark table's primary key is picture_id. getPictures
 * reports whether each picture has a mark, and deleteProject clears labels, marks and pictures for
 * a project.
 */
package com.lorrabex.scan.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrabex.scan.greendao.entity.PictureLabel;
import com.lorrabex.scan.greendao.entity.ProjectPicture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProjectPictureDb {
    private final SQLiteDatabase mDb = DbHelper.open("project_picture.db",
            "CREATE TABLE picture (_id INTEGER PRIMARY KEY AUTOINCREMENT, project_id INTEGER NOT NULL,"
                    + " location_id INTEGER, name TEXT, path TEXT, taken_time INTEGER, UNIQUE (project_id, path))",
            "CREATE TABLE label (_id INTEGER PRIMARY KEY AUTOINCREMENT, picture_id INTEGER NOT NULL,"
                    + " option TEXT, x REAL, y REAL, target TEXT)",
            "CREATE TABLE mark (picture_id INTEGER PRIMARY KEY, x REAL, y REAL)");

    public List<ProjectPicture> getPictures(long projectId) {
        List<ProjectPicture> pictures = new ArrayList<>();
        // The LEFT JOIN keeps pictures without a mark; for them m.picture_id is NULL, which
        // becomes false in the flag.
        try (Cursor c = mDb.rawQuery("SELECT p._id, p.name, p.path, m.picture_id FROM picture p"
                    + " LEFT JOIN mark m ON m.picture_id = p._id WHERE p.project_id = ? ORDER BY p.taken_time, p._id",
                new String[]{String.valueOf(projectId)})) {
            while (c.moveToNext()) {
                pictures.add(new ProjectPicture(c.getLong(0), c.getString(1), c.getString(2), !c.isNull(3)));
            }
        }
        return pictures;
    }

    public long getLatestTakenTime(long projectId) {
        try (Cursor c = mDb.rawQuery("SELECT MAX(taken_time) FROM picture WHERE project_id = ?",
                new String[]{String.valueOf(projectId)})) {
            // MAX always yields one row, so the 0 branch covers only an empty cursor; a project
            // with no pictures gives a row whose value is SQL NULL.
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    public void addPicture(long projectId, long locationId, File file) {
        ContentValues values = new ContentValues();
        values.put("project_id", projectId);
        values.put("location_id", locationId);
        values.put("name", file.getName());
        values.put("path", file.getPath());
        // File.lastModified is 0 when the file does not exist, so such a picture sorts first.
        values.put("taken_time", file.lastModified());
        // With UNIQUE (project_id, path), adding the same file again is ignored and the first row
        // keeps its location_id and taken_time.
        mDb.insertWithOnConflict("picture", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteProject(long projectId) {
        String[] id = {String.valueOf(projectId)};
        // Labels and marks are deleted before the pictures, since their subqueries need the
        // picture rows.
        mDb.delete("label", "picture_id IN (SELECT _id FROM picture WHERE project_id = ?)", id);
        mDb.delete("mark", "picture_id IN (SELECT _id FROM picture WHERE project_id = ?)", id);
        mDb.delete("picture", "project_id = ?", id);
    }

    public List<PictureLabel> getLabels(long pictureId) {
        List<PictureLabel> labels = new ArrayList<>();
        try (Cursor c = mDb.rawQuery("SELECT option, x, y, target FROM label WHERE picture_id = ? ORDER BY _id",
                new String[]{String.valueOf(pictureId)})) {
            while (c.moveToNext()) {
                labels.add(new PictureLabel(c.getString(0), c.getFloat(1), c.getFloat(2), c.getString(3)));
            }
        }
        return labels;
    }

    public void addLabel(long pictureId, PictureLabel label) {
        ContentValues values = new ContentValues();
        values.put("picture_id", pictureId);
        values.put("option", label.option);
        values.put("x", label.xPct);
        values.put("y", label.yPct);
        values.put("target", label.target);
        // Each call adds a new row, so adding an equal label twice stores it twice.
        mDb.insert("label", null, values);
    }

    public void saveMark(long pictureId, float xPct, float yPct) {
        ContentValues values = new ContentValues();
        values.put("picture_id", pictureId);
        values.put("x", xPct);
        values.put("y", yPct);
        // REPLACE on the picture_id key overwrites an existing mark, so saving again moves it, for
        // example from 0.2, 0.3 to 0.5, 0.5.
        mDb.insertWithOnConflict("mark", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
