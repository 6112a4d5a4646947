/*
 * Serializable detail record for a rental listing, read through getters and edited through
 * setters. uid and houseType have getters only, so they keep whatever value the instance was built
 * or deserialized with.
 */
package com.lorrabex.scan.mvp.model.entity;

import java.io.Serializable;

public class RentingDetailBean implements Serializable {
    /**
     * Primitive long, so uid reads 0 rather than null when no value was set.
     */
    private long uid;
    /**
     * The boxed Float and Integer fields can stay null, which keeps "never set" apart from zero;
     * callers that unbox them must check for null first, or a NullPointerException is thrown.
     */
    private Float rentalPrice;
    private String rentalMode;
    private Integer roomNum;
    private Integer hallNum;
    private Integer bathroomNum;
    private String orientation;
    private String renovation;
    private String houseType;

    public long getUid() {
        return uid;
    }

    public Float getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(Float rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public String getRentalMode() {
        return rentalMode;
    }

    public void setRentalMode(String rentalMode) {
        this.rentalMode = rentalMode;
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

    public String getHouseType() {
        return houseType;
    }
}
