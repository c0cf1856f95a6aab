package com.renrarex.android.eldavo.qr.model.type;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QRParam {

    /**
     * Keys for request parameters, result keys and Fragment argument bundles. Request parameter
     * names such as "authcode", "qr_user_no", "qr_code" and "page" are the same strings as the
     * matching QRApiResult tags, so a rename on either side must be made in both classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        /** QR 인증 타입 */
        String AUTH_TYPE                 = "AUTH_TYPE";

        /** QR 인증에 전달할 인증 코드 */
        String AUTH_CODE                 = "authcode";

        /** QR 사용자 번호 */
        String USER_NO                   = "userno";

        /** QR 사용자 전화 번호 */
        String PHONE_NUMBER              = "phone";

        /** QR 사용자 정보 */
        String USER_INFO                 = "QR_USER_INFO";

        /** QR 사용자 이름 */
        String NAME                      = "name";

        /** QR 사용자 권한 그룹 */
        String GROUP                     = "group";

        /** QR 사용자 번호 */
        String QR_USER_NO                = "qr_user_no";

        /** QR */
        String QR_CODE                   = "qr_code";

        /** QR 타입 */
        String QR_TYPE                   = "qr_type";

        /** QR 서버로부터 취득된 QR인증, QR인증비교 결과 */
        String API_RESULT_QR_AUTH        = "qrAuthCodeResult";
        /**
         * Holds the result of the auth-code comparison call, alongside API_RESULT_QR_AUTH for the
         * request call.
         */
        String API_RESULT_QR_AUTH_COMPARE= "qrAuthCodeCompareResult";

        /** QR 인증 정보를 다른 Fragment로 전달할 때 사용하는 Key 명 */
        String ARGUMENT_AUTH_INFO        = "qrAuthInfo";

        /** 등록된 사용자 정보를 다른 Fragment로 전달할 때 사용하는 Key명 */
        String ARGUMENT_USER_INFO        = "qrUserInfo";

        /** QR 조회 년-월 정보 */
        String SCAN_YM                   = "scan_ym";

        /** QR 조회 년-월-일 정보 */
        String SCAN_YMD                  = "scan_ymd";

        /** 탑승기록에 페이지수 정보 */
        String RECORD_PAGE               = "page";

        /** 탑승기록 페이지별 개수 */
        String RECORD_PAGE_LIMIT         = "limit";

        /**
         * 정의되지 않은 타입을 전달받아 해당 타입을 알 수 없는 경우
         */
        String UNDEFINED                 = "UNDEFINED";

    }

    /**
     * Returns the matching Key constant for an exact match, and UNDEFINED for a null or unknown
     * key. Since the match is exact, checking RECORD_PAGE_LIMIT before RECORD_PAGE does not
     * matter. Any key added to Key must also get a branch here, otherwise it resolves to
     * UNDEFINED.
     */
    public static String valueOfKey(String key) {
        if (TextUtils.equals(Key.AUTH_TYPE, key))                             return Key.AUTH_TYPE;
        else if (TextUtils.equals(Key.AUTH_CODE, key))                        return Key.AUTH_CODE;
        else if (TextUtils.equals(Key.USER_NO, key))                          return Key.USER_NO;
        else if (TextUtils.equals(Key.PHONE_NUMBER, key))                     return Key.PHONE_NUMBER;
        else if (TextUtils.equals(Key.USER_INFO, key))                        return Key.USER_INFO;
        else if (TextUtils.equals(Key.NAME, key))                             return Key.NAME;
        else if (TextUtils.equals(Key.GROUP, key))                            return Key.GROUP;
        else if (TextUtils.equals(Key.QR_USER_NO, key))                       return Key.QR_USER_NO;
        else if (TextUtils.equals(Key.QR_CODE, key))                          return Key.QR_CODE;
        else if (TextUtils.equals(Key.QR_TYPE, key))                          return Key.QR_TYPE;
        else if (TextUtils.equals(Key.ARGUMENT_AUTH_INFO, key))               return Key.ARGUMENT_AUTH_INFO;
        else if (TextUtils.equals(Key.ARGUMENT_USER_INFO, key))               return Key.ARGUMENT_USER_INFO;
        else if (TextUtils.equals(Key.API_RESULT_QR_AUTH, key))               return Key.API_RESULT_QR_AUTH;
        else if (TextUtils.equals(Key.API_RESULT_QR_AUTH_COMPARE, key))       return Key.API_RESULT_QR_AUTH_COMPARE;
        else if (TextUtils.equals(Key.RECORD_PAGE_LIMIT, key))                return Key.RECORD_PAGE_LIMIT;
        else if (TextUtils.equals(Key.RECORD_PAGE, key))                      return Key.RECORD_PAGE;
        else if (TextUtils.equals(Key.SCAN_YMD, key))                         return Key.SCAN_YMD;
        else if (TextUtils.equals(Key.SCAN_YM, key))                          return Key.SCAN_YM;
        else                                                                  return Key.UNDEFINED;
    }
}
