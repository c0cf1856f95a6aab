/*
 * Holds a login-style user response: a success flag, the user's number, company and level, a
 * master number, and optional lists of sub-user numbers and names. isMaster treats level 9 as
 * master. mngRoute and mngNotice are plain booleans read directly from JSON.
 */
package com.renrarex.android.eldavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResult {
    @Expose
    @SerializedName("result")
    private boolean result;
    @Expose
    @SerializedName("user_no")
    private String userNo;
    @Expose
    @SerializedName("companyname")
    private String companyname;
    @Expose
    @SerializedName("userlevel")
    private int userlevel;
    @Expose
    @SerializedName("master_no")
    private String masterNo;
    @Expose(serialize = false)
    public String userName;
    /**
     * Both sub-user lists stay null when their keys are absent. Nothing here checks that the
     * number list and the name list have the same length.
     */
    @Expose
    @SerializedName("sub_user_list")
    private List<String> subUserList = null;
    @Expose
    @SerializedName("sub_user_name_list")
    private List<String> subUserNameList = null;
    @Expose
    @SerializedName("mng_route")
    private boolean mngRoute;
    @Expose
    @SerializedName("mng_notice")
    private boolean mngNotice;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public int getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(int userlevel) {
        this.userlevel = userlevel;
    }

    public String getMasterNo() {
        return masterNo;
    }

    public void setMasterNo(String masterNo) {
        this.masterNo = masterNo;
    }

    public List<String> getSubUserList() {
        return subUserList;
    }

    public void setSubUserList(List<String> subUserList) {
        this.subUserList = subUserList;
    }

    public List<String> getSubUserNameList() {
        return subUserNameList;
    }

    public void setSubUserNameList(List<String> subUserNameList) {
        this.subUserNameList = subUserNameList;
    }

    public boolean isMngRoute() {
        return mngRoute;
    }

    public void setMngRoute(boolean mngRoute) {
        this.mngRoute = mngRoute;
    }

    public boolean isMngNotice() {
        return mngNotice;
    }

    public void setMngNotice(boolean mngNotice) {
        this.mngNotice = mngNotice;
    }

    /**
     * Only level 9 counts as master. For example, userlevel 9 gives true, and 8 or the default 0
     * gives false.
     */
    public boolean isMaster() {
        return userlevel == 9;
    }
}
