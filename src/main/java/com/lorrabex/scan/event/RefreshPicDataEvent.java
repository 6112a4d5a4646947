/*
 * Carries a type code and the old and new floor picture ids.
 */
package com.lorrabex.scan.event;

public class RefreshPicDataEvent {
    public int type;
    public long oldFloorPicId;
    public long newFloorPicId;
}
