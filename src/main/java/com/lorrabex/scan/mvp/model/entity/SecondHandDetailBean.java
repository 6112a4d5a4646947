/*
 * Serializable detail record for a second-hand property listing. Every field has a getter and all
 * but uid and houseType have setters, so those two keep the value the instance was built or
 * deserialized with.
 */
package com.lorrabex.scan.mvp.model.entity;

import java.io.Serializable;

public class SecondHandDetailBean implements Serializable {
    /**
     * Primitive long: uid is 0, never null, when no value was set.
     */
    private long uid;
    /**
     * Boxed Float lets price and area stay null when unknown, so null and 0 stay distinct;
     * unboxing a null value throws NullPointerException.
     */
    private Float totalPrice;
    private Float area;
    /**
     * Counts, floor and property age are boxed Integer for the same reason and must be
     * null-checked before arithmetic or comparison with an int.
     */
    private Integer roomNum;
    private Integer hallNum;
    private Integer bathroomNum;
    /**
     * The descriptive fields are free-form Strings; this class does not validate or restrict their
     * values.
     */
    private String orientation;
    private String renovation;
    private Integer floor;
    private String propertyRight;
    private String propertyType;
    private Integer propertyAge;
    private String houseType;

    public long getUid() {
        return uid;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Float getArea() {
        return area;
    }

    public void setArea(Float area) {
        this.area = area;
    }

    public Integer getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    public Integer getHallNum() {
        return hallNum;
    }

    public void setHallNum(Integer hallNum) {
        this.hallNum = hallNum;
    }

    public Integer getBathroomNum() {
        return bathroomNum;
    }

    public void setBathroomNum(Integer bathroomNum) {
        this.bathroomNum = bathroomNum;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRenovation() {
        return renovation;
    }

    public void setRenovation(String renovation) {
        this.renovation = renovation;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public String getPropertyRight() {
        return propertyRight;
    }

    public void setPropertyRight(String propertyRight) {
        this.propertyRight = propertyRight;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public Integer getPropertyAge() {
        return propertyAge;
    }

    public void setPropertyAge(Integer propertyAge) {
        this.propertyAge = propertyAge;
    }

    public String getHouseType() {
        return houseType;
    }
}
