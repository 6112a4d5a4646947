/*
 * Stores projects per user in the factory_project table, keyed by the local _id and by the pair
 * (user_id, uid). saveProject merges incoming data into that pair's row, saveSettings and
 * setHeadImgName edit a row found by _id, and reads go through query, which builds FactoryProject
 * objects in _id order.
 */
package com.lorrabex.scan.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.retrofit.response.FactoryProjectInteractor;

import java.util.ArrayList;
import java.util.List;

public class FactoryProjectDb {
    private static final String TABLE = "factory_project";
    /**
     * The order of these names is the index order query reads, from 0 for _id to 9 for
     * head_img_name.
     */
    private static final String COLUMNS = "_id, uid, project_name, project_type, phone_num, project_description,"
            + " is_opened, is_online, bgm_song_name, head_img_name";
    /**
     * The UNIQUE pair lets a uid appear once per user while other users may hold it too.
     */
    private final SQLiteDatabase mDb = DbHelper.open("factory_project.db",
            "CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL,"
                    + " uid INTEGER NOT NULL, project_name TEXT, project_type INTEGER, phone_num TEXT,"
                    + " project_description TEXT, is_opened INTEGER, is_online INTEGER, bgm_song_name TEXT,"
                    + " head_img_name TEXT, UNIQUE (user_id, uid))");

    public FactoryProject findProjectById(long id) {
        List<FactoryProject> found = query("_id = ?", String.valueOf(id));
        return found.isEmpty() ? null : found.get(0);
    }

    public List<FactoryProject> getProjectsByUserId(long userId) {
        return query("user_id = ?", String.valueOf(userId));
    }

    /**
     * Returns the row's _id; an existing row keeps its bgm_song_name and head_img_name, since
     * those columns are not in values.
     */
    public long saveProject(long userId, FactoryProjectInteractor project) {
        ContentValues values = new ContentValues();
        values.put("project_name", project.getName());
        values.put("project_type", project.getType());
        values.put("phone_num", project.getContact());
        values.put("project_description", project.getDesc());
        // Booleans are stored as 1 or 0, and query turns them back with != 0.
        values.put("is_opened", project.isOpened());
        values.put("is_online", project.isOnLined());
        String[] key = {String.valueOf(userId), String.valueOf(project.getUid())};
        // update returns the number of changed rows, so 0 means the pair is new; user_id and uid
        // are added only then, as they are the match key.
        if (mDb.update(TABLE, values, "user_id = ? AND uid = ?", key) == 0) {
            values.put("user_id", userId);
            values.put("uid", project.getUid());
            return mDb.insert(TABLE, null, values);
        }
        // update does not return the _id, so it is read back with the same key; the UNIQUE pair
        // means exactly one row matches.
        try (Cursor c = mDb.rawQuery("SELECT _id FROM " + TABLE + " WHERE user_id = ? AND uid = ?", key)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /**
     * Writes the editable settings of the row with the project's _id, leaving name, type, uid and
     * head image as they are.
     */
    public void saveSettings(FactoryProject project) {
        ContentValues values = new ContentValues();
        values.put("phone_num", project.getPhoneNum());
        values.put("project_description", project.getProjectDescription());
        values.put("is_opened", project.getIsOpened());
        values.put("is_online", project.getIsOnline());
        values.put("bgm_song_name", project.getBgmSongName());
        mDb.update(TABLE, values, "_id = ?", new String[]{String.valueOf(project.getId())});
    }

    public void setHeadImgName(long id, String headImgName) {
        ContentValues values = new ContentValues();
        values.put("head_img_name", headImgName);
        mDb.update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteProject(long id) {
        mDb.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    private List<FactoryProject> query(String where, String arg) {
        List<FactoryProject> projects = new ArrayList<>();
        try (Cursor c = mDb.rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where + " ORDER BY _id", new String[]{arg})) {
            while (c.moveToNext()) {
                projects.add(new FactoryProject(c.getLong(0), c.getLong(1), c.getString(2), c.getInt(3), c.getString(4),
                        c.getString(5), c.getInt(6) != 0, c.getInt(7) != 0, c.getString(8), c.getString(9)));
            }
        }
        return projects;
    }
}
