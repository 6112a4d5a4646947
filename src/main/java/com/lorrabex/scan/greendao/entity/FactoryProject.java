/*
 * Row model for factory_project whose constructor takes values in the column order
 * FactoryProjectDb.query reads them. Name, type, uid and head image are fixed after construction,
 * while the setters cover exactly the fields FactoryProjectDb.saveSettings writes, so a caller
 * edits an instance and passes it there.
 */
package com.lorrabex.scan.greendao.entity;

public class FactoryProject {
    /**
     * Values held in projectType and the project_type column.
     */
    public static final int TYPE_FACTORY = 0;
    public static final int TYPE_PLAN = 1;

    /**
     * The local row _id, which saveSettings uses to find the row.
     */
    private long id;
    /**
     * Paired with the user id, this is the key saveProject matches on.
     */
    private long uid;
    private String projectName;
    private int projectType;
    private String phoneNum;
    private String projectDescription;
    private boolean isOpened;
    private boolean isOnline;
    private String bgmSongName;
    private String headImgName;

    public FactoryProject(long id, long uid, String projectName, int projectType, String phoneNum,
                          String projectDescription, boolean isOpened, boolean isOnline, String bgmSongName,
                          String headImgName) {
        this.id = id;
        this.uid = uid;
        this.projectName = projectName;
        this.projectType = projectType;
        this.phoneNum = phoneNum;
        this.projectDescription = projectDescription;
        this.isOpened = isOpened;
        this.isOnline = isOnline;
        this.bgmSongName = bgmSongName;
        this.headImgName = headImgName;
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getProjectType() {
        return projectType;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public boolean getIsOpened() {
        return isOpened;
    }

    public boolean getIsOnline() {
        return isOnline;
    }

    public String getBgmSongName() {
        return bgmSongName;
    }

    /**
     * Changed only through FactoryProjectDb.setHeadImgName, which writes the row directly; an
     * instance already loaded keeps the old name.
     */
    public String getHeadImgName() {
        return headImgName;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setProjectDescription(String projectDescription) {
        this.projectDescription = projectDescription;
    }

    public void setIsOpened(boolean isOpened) {
        this.isOpened = isOpened;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setBgmSongName(String bgmSongName) {
        this.bgmSongName = bgmSongName;
    }
}
