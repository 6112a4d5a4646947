/*
 * Serializable holder for a user's and a company's ids and names.
 */
package com.lorrabex.scan.base;

import java.io.Serializable;

public class Constant implements Serializable {
    public long userId;
    public String userName;
    public String companyName;
    public long companyId;
}
