package com.renrarex.android.eldavo.qr.model.vo;

import i8.c_2;

import java.io.Serializable;

/**
 * Serializable, so instances can be put in a Bundle. count defaults to 0.
 */
public class QRPeriodInfo implements Serializable {
    @c_2("ymd")
    public String date = null;
    @c_2("cnt")
    public int count = 0;
}
