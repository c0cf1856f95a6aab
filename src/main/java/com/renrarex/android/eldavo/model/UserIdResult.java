/*
 * Carries a user's account profile, read from a JSON response or rebuilt from saved preferences,
 * together with the response's success flag and error object. isResult counts a response as
 * successful only when the flag is set and the error is absent or has code "0". Licence types are
 * stored as the numeric codes "1" to "5". getLicensetypeName and toLIcenseTypeCode convert between
 * those codes and five fixed labels, in the same order both ways. The two confirmation flags are
 * booleans, but their setters take strings and treat only "1" as true.
 */
package com.renrarex.android.eldavo.model;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserIdResult {
    @Expose
    @SerializedName("user_name")
    private String userName;
    @Expose
    @SerializedName("user_no")
    private String userNo;
    @Expose
    @SerializedName("depname")
    private String depname;
    @Expose
    @SerializedName("hp_no")
    private String hpNo;
    @Expose
    @SerializedName("user_email")
    private String userEmail;
    @Expose
    @SerializedName("companyname")
    private String companyname;
    @Expose
    @SerializedName("activated")
    private String activated;
    @Expose
    @SerializedName("regdate")
    private String regdate;
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("aptitudedate")
    private String aptitudedate;
    @Expose
    @SerializedName("licensetype")
    private String licensetype;
    @Expose
    @SerializedName("license_no")
    private String licenseNo;
    @Expose
    @SerializedName("custno")
    private String custno;
    @Expose
    @SerializedName("send_email")
    private String sendEmail;
    @Expose
    @SerializedName("email_auth_key")
    private String emailAuthKey;
    @Expose
    @SerializedName("result")
    private boolean result;
    @Expose
    @SerializedName("error")
    private Error error;
    @Expose
    @SerializedName("email_confirm")
    private boolean emailConfirm;
    @Expose
    @SerializedName("passwd_confirm")
    private boolean passwdConfirm;

    /**
     * Sets only the company name, user name, email and phone to fixed values. Every other field
     * keeps its default, null or false, so isResult returns false.
     */
    public UserIdResult() {
        // Stub Data
        companyname = "(주)샘플운수/관제팀";
        userName = "나사용";
        userEmail = "ecotest@company.example";
        hpNo = "01000000000";
    }

    /**
     * Restores the user number, company name, user name and email from preferences, using "" for
     * any missing key, and takes the email auth key from the caller. The other fields stay null or
     * false, so isResult is false until setResult(true) is called.
     */
    public UserIdResult(SharedPreferences preferences, String authKey) {
        userNo = preferences.getString("user_no", "");
        companyname = preferences.getString("companyname", "");
        userName = preferences.getString("user_name", "");
        userEmail = preferences.getString("user_email", "");
        emailAuthKey = authKey;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getHpNo() {
        return hpNo;
    }

    public void setHpNo(String hpNo) {
        this.hpNo = hpNo;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getAptitudedate() {
        return aptitudedate;
    }

    public void setAptitudedate(String aptitudedate) {
        this.aptitudedate = aptitudedate;
    }

    /**
     * Turns both null and "" into "", so this getter never returns null.
     */
    public String getLicensetype() {
        if (TextUtils.isEmpty(licensetype)) {
            return "";
        }

        return licensetype;
    }

    /**
     * Parses the stored code and maps 1 to 5 onto the labels in the same order toLIcenseTypeCode
     * uses. For example, "3" returns the third label and "7" falls to default and returns "".
     * Null, empty or non-numeric codes, including " 2" with a space, throw NumberFormatException.
     * That exception is printed and "" is returned.
     */
    public String getLicensetypeName() {
        try {
            int type = Integer.valueOf(licensetype);
            switch (type) {
                case 1: return "1종대형";
                case 2: return "1종보통";
                case 3: return "1종특수";
                case 4: return "2종보통";
                case 5: return "2종오토";
                default: return "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reverses getLicensetypeName: each of the five labels maps back to its code "1" to "5", and
     * any other text gives "". The argument must not be null, because switching on a null String
     * throws NullPointerException.
     */
    public static String toLIcenseTypeCode(String type) {
        switch (type) {
            case "1종대형": return "1";
            case "1종보통": return "2";
            case "1종특수": return "3";
            case "2종보통": return "4";
            case "2종오토": return "5";
            default: return "";
        }
    }

    public void setLicensetype(String licensetype) {
        this.licensetype = licensetype;
    }

    public String getCustno() {
        return custno;
    }

    public void setCustno(String custno) {
        this.custno = custno;
    }

    public String getSendEmail() {
        return sendEmail;
    }

    public void setSendEmail(String sendEmail) {
        this.sendEmail = sendEmail;
    }

    public String getEmailAuthKey() {
        return emailAuthKey;
    }

    public void setEmailAuthKey(String emailAuthKey) {
        this.emailAuthKey = emailAuthKey;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * The server flag alone is not enough. For example, result true with no error gives true,
     * result true with error code "0" gives true, and result true with any other code gives false.
     * When result is false, the error is never examined.
     */
    public boolean isResult() {
        return result && (error == null || "0".equals(error.getErrorCode()));
    }

    public boolean isEmailConfirm() {
        return emailConfirm;
    }

    /**
     * Takes the flag as a string: "1" gives true, and anything else, including null or "true",
     * gives false.
     */
    public void setEmailConfirm(String emailConfirm) {
        this.emailConfirm = "1".equals(emailConfirm);
    }

    public boolean isPasswdConfirm() {
        return passwdConfirm;
    }

    /**
     * Same rule as setEmailConfirm: only the exact string "1" sets the flag.
     */
    public void setPasswdConfirm(String passwdConfirm) {
        this.passwdConfirm = "1".equals(passwdConfirm);
    }
}
