/*
 * Serializable type with no fields or methods of its own.
 */
package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class OrderStateInteractor implements Serializable {
}
