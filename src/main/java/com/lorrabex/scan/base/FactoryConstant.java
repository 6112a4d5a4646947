/*
 * Serializable holder for one user id and user name.
 */
package com.lorrabex.scan.base;

import java.io.Serializable;

public class FactoryConstant implements Serializable {
    public long uid;
    public String username;
}
