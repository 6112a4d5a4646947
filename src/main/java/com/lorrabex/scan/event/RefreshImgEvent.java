package com.lorrabex.scan.event;

/** Posted when a plan crop was saved for a "tango" caller, so its pictures are read again. */
public class RefreshImgEvent {
}
