package com.lorrabex.scan.greendao.entity;

/** A picture of a project kept on the phone: a floor plan (with its scale in px/m) or a plain picture. */
public class ProjectPicture {
    public final long id;
    public final long projectId;
    public final String name;
    public final String path;
    public final boolean plan;
    public final float scale;
    /** The mark of the project's plan that the picture is linked to, 0 when none. */
    public final long markId;

    public ProjectPicture(long id, long projectId, String name, String path, boolean plan, float scale, long markId) {
        this.id = id;
        this.projectId = projectId;
        this.name = name;
        this.path = path;
        this.plan = plan;
        this.scale = scale;
        this.markId = markId;
    }

    @Override
    public String toString() {
        return name;
    }
}
