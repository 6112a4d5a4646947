/*
 * Immutable value holding one picture's id, name, file path and marked flag; every field is final
 * and set once by the constructor, so instances never change after creation.
 */
package com.lorrabex.scan.greendao.entity;

public class ProjectPicture {
    private final long id;
    private final String name;
    private final String path;
    private final boolean marked;

    public ProjectPicture(long id, String name, String path, boolean marked) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.marked = marked;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isMarked() {
        return marked;
    }
}
