/*
 * Equipment record tied to a client. It holds a name, an imei, two Bluetooth MAC addresses and
 * theta identifiers. clientUid and clientName are read-only, while the device fields have setters
 * so they can be edited in place. uid has no accessor. As a Serializable whose fields are all long
 * or String, the whole record can be passed between components, for example in a Bundle.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class PhotographicEquipmentInteractor implements Serializable {
    private long uid;
    private long clientUid;
    private String clientName;
    private String name;
    private String imei;
    private String bluetoothMac;
    /**
     * A second MAC stored next to bluetoothMac; nothing here chooses between them.
     */
    private String spareBluetoothMac;
    private String thetaMac;
    private String thetaNum;
    private String thetaPassword;

    public long getClientUid() {
        return clientUid;
    }

    public String getClientName() {
        return clientName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getSpareBluetoothMac() {
        return spareBluetoothMac;
    }

    public void setSpareBluetoothMac(String spareBluetoothMac) {
        this.spareBluetoothMac = spareBluetoothMac;
    }

    public String getThetaMac() {
        return thetaMac;
    }

    public void setThetaMac(String thetaMac) {
        this.thetaMac = thetaMac;
    }

    public String getThetaNum() {
        return thetaNum;
    }

    public void setThetaNum(String thetaNum) {
        this.thetaNum = thetaNum;
    }

    public String getThetaPassword() {
        return thetaPassword;
    }

    public void setThetaPassword(String thetaPassword) {
        this.thetaPassword = thetaPassword;
    }
}
