package com.lorrabex.scan.greendao.entity;

/** A mark on a floor plan, at plan pixel x, y. */
public class PlanMark {
    public final long id;
    public final long planId;
    public final String name;
    public final float x;
    public final float y;

    public PlanMark(long id, long planId, String name, float x, float y) {
        this.id = id;
        this.planId = planId;
        this.name = name;
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return name;
    }
}
