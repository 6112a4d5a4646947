/*
 * Holds one worker's user id, name and color string, as delivered in the list from
 * CreateProjectContract.Model.getCompanyWorkers; the fields are assigned only in the constructor
 * and exposed through getters.
 */
package com.lorrabex.scan.greendao.entity;

public class ProjectWorker {
    private long userId;
    private String userName;
    private String color;

    public ProjectWorker(long userId, String userName, String color) {
        this.userId = userId;
        this.userName = userName;
        this.color = color;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getColor() {
        return color;
    }
}
