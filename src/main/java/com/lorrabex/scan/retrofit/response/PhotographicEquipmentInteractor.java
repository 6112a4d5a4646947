package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class PhotographicEquipmentInteractor implements Serializable {
    private String bluetoothMac;

    public String getBluetoothMac() {
        return bluetoothMac;
    }
}
