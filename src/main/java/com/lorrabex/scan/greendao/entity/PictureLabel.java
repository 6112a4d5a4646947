/*
 * One label on a picture: a fixed option, a position in xPct and yPct, and a target, all
 * changeable except option.
 */
package com.lorrabex.scan.greendao.entity;

public class PictureLabel {
    public final String option;
    public float xPct;
    public float yPct;
    public String target;

    public PictureLabel(String option, float xPct, float yPct, String target) {
        this.option = option;
        this.xPct = xPct;
        this.yPct = yPct;
        this.target = target;
    }
}
