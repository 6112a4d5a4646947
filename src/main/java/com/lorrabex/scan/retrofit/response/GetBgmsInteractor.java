package com.lorrabex.scan.retrofit.response;

import java.io.Serializable;

public class GetBgmsInteractor implements Serializable {
}
