/*
 * Immutable mark read from the mark table: row id, name and x, y position.
 */
package com.lorrabex.scan.greendao.entity;

public class PlanMark {
    public final long id;
    public final String name;
    public final float x;
    public final float y;

    public PlanMark(long id, String name, float x, float y) {
        this.id = id;
        this.name = name;
        this.x = x;
        this.y = y;
    }

    /**
     * Returning the name lets an ArrayAdapter list marks by name.
     */
    @Override
    public String toString() {
        return name;
    }
}
