/*
 * Empty signal object whose class is the whole message.
 */
package com.lorrabex.scan.event;

public class RefreshImgEvent {
}
