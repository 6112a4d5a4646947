package com.lorrabex.scan.mvp.model.entity;

import java.io.Serializable;

public class RemoteProjectBean implements Serializable {
}
