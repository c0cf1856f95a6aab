package com.renrarex.android.eldavo.qr.model.vo;

import i8.c_2;

import java.io.Serializable;

/**
 * Read back in FragmentQRAuthComplete with getSerializable, so it must stay Serializable.
 */
public class QRUserInfo implements Serializable {
    @c_2("qr_user_name")
    public String name = null;
    @c_2("qr_user_group")
    public String group = null;
    @c_2("qr_manage_no")
    public String manageNo = null;
    @c_2("qr_user_no")
    public int no = 0;
}
