package com.renrarex.android.eldavo.model;

import i8.a_2;
import i8.c_2;

import java.util.List;

public class UserResult {
    @a_2
    @c_2("result")
    private boolean result;
    @a_2
    @c_2("user_no")
    private String userNo;
    @a_2
    @c_2("companyname")
    private String companyname;
    /**
     * Plain int, so a level that was never set reads as 0, which isMaster treats as non-master.
     */
    @a_2
    @c_2("userlevel")
    private int userlevel;
    @a_2
    @c_2("master_no")
    private String masterNo;
    @a_2(serialize = false)
    public String userName;
    /**
     * Both lists default to null, not empty, and stay null unless assigned. Check before
     * iterating.
     */
    @a_2
    @c_2("sub_user_list")
    private List<String> subUserList = null;
    @a_2
    @c_2("sub_user_name_list")
    private List<String> subUserNameList = null;
    /**
     * Both flags are false until set.
     */
    @a_2
    @c_2("mng_route")
    private boolean mngRoute;
    @a_2
    @c_2("mng_notice")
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
     * Only userlevel 9 counts as master; any other value, including the default 0, does not.
     */
    public boolean isMaster() {
        return userlevel == 9;
    }
}
