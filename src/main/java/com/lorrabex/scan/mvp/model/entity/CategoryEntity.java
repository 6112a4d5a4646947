/*
 * Read-only String id and name pair, Serializable so instances can be written through Java
 * serialization.
 */
package com.lorrabex.scan.mvp.model.entity;

import java.io.Serializable;

public class CategoryEntity implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
