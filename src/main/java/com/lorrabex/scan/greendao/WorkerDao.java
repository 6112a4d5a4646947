/*
 * Keeps projects and their member lists in worker.db: saveProject inserts a company_project row
 * and returns its _id, updateProject edits name, location and opened flag, and saveWorkers
 * replaces a project's whole project_worker list, which getWorkersByProjectId reads back in saved
 * order.
 */
package com.lorrabex.scan.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrabex.scan.greendao.entity.ProjectWorker;

import java.util.ArrayList;
import java.util.List;

public class WorkerDao {
    private final SQLiteDatabase mDb = DbHelper.open("worker.db",
            "CREATE TABLE company_project (_id INTEGER PRIMARY KEY AUTOINCREMENT, project_name TEXT, location TEXT,"
                    + " company_name TEXT, create_time INTEGER, create_user_id INTEGER, create_user_name TEXT, opened INTEGER)",
            "CREATE TABLE project_worker (_id INTEGER PRIMARY KEY AUTOINCREMENT, project_id INTEGER NOT NULL,"
                    + " user_id INTEGER NOT NULL, user_name TEXT, color TEXT)");

    public List<ProjectWorker> getWorkersByProjectId(long projectId) {
        List<ProjectWorker> workers = new ArrayList<>();
        // ORDER BY _id returns workers in the order the last saveWorkers inserted them.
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
        // create_time is set only here, in milliseconds since the epoch; updateProject never
        // changes it or the creator fields.
        values.put("create_time", System.currentTimeMillis());
        values.put("create_user_id", createUserId);
        values.put("create_user_name", createUserName);
        return mDb.insert("company_project", null, values);
    }

    public void updateProject(long projectId, String name, String location, boolean opened) {
        mDb.update("company_project", projectValues(name, location, opened), "_id = ?", new String[]{String.valueOf(projectId)});
    }

    public void saveWorkers(long projectId, List<ProjectWorker> workers) {
        // The delete and the inserts share one transaction: if anything throws, endTransaction
        // without setTransactionSuccessful rolls back and the previous list stays.
        mDb.beginTransaction();
        try {
            // Deleting first makes this a full replacement; an empty list leaves the project with
            // no workers.
            mDb.delete("project_worker", "project_id = ?", new String[]{String.valueOf(projectId)});
            for (ProjectWorker worker : workers) {
                ContentValues values = new ContentValues();
                values.put("project_id", projectId);
                values.put("user_id", worker.getUserId());
                values.put("user_name", worker.getUserName());
                values.put("color", worker.getColor());
                // insert returns -1 instead of throwing on failure, so a failed row is left out
                // while the rest still commits.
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
        // The boolean is stored as 1 or 0.
        values.put("opened", opened);
        return values;
    }
}
