package com.renrarex.android.eldavo.qr.model.type;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QRApi {

    /**
     * SOURCE retention keeps the annotation out of the class file; the nested constants are what
     * callers use.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Path {
        /** 인증코드 요청 URL */
        String AUTH              = "/qr_request_authcode";

        /** 인증코드 비교 URL */
        String AUTH_COMPARE      = "/qr_check_authcode";

        /** QR 코드 요청 URL */
        String GENERATE_QR_CODE  = "/qr_request";

        /** 일정기간 탑승 정보 요청 URL */
        String BOARDING_PERIOD   = "/qr_user_scan_static";

        /** 1페이지당 탑승 정보 요청 URL */
        String BOARDING_RECORDS  = "/qr_user_scan_record";

        /** URL 값 지정이 되어 있지 않음 */
        String UNDEFINED         = "";
    }

    /**
     * The literals repeat the Path values, so changing a Path constant means changing its literal
     * here too. An unknown or null key yields UNDEFINED.
     */
    public static String value(String key) {
        if      (TextUtils.equals("/qr_request_authcode", key))    return Path.AUTH;
        else if (TextUtils.equals("/qr_check_authcode", key))      return Path.AUTH_COMPARE;
        else if (TextUtils.equals("/qr_request", key))             return Path.GENERATE_QR_CODE;
        else if (TextUtils.equals("/qr_user_scan_static", key))    return Path.BOARDING_PERIOD;
        else if (TextUtils.equals("/qr_user_scan_record", key))    return Path.BOARDING_RECORDS;
        return Path.UNDEFINED;
    }
}
