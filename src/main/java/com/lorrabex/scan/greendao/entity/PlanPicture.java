/*
 * Immutable picture row from PlanDb holding id, name, file path, scale and mark_id, with toString
 * returning the name for display in lists.
 */
package com.lorrabex.scan.greendao.entity;

public class PlanPicture {
    public final long id;
    public final String name;
    public final String path;
    public final float scale;
    public final long markId;

    public PlanPicture(long id, String name, String path, float scale, long markId) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.scale = scale;
        this.markId = markId;
    }

    @Override
    public String toString() {
        return name;
    }
}
