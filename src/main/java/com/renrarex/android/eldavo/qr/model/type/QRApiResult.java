/*
 * Holds the tag names used for values in a QR server response and maps an incoming tag name to one
 * of them. Parsing code can pass each tag name it reads to valueOfTag and branch on the returned
 * constant. Any tag name the list does not know collapses to the single value Key.UNDEFINED.
 */
package com.renrarex.android.eldavo.qr.model.type;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QRApiResult {

    /**
     * Source retention means the annotation is dropped at compile time. Only its String constants
     * are used, and they act as a named set of response tags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        /** 결과 값 전달되는 tag */
        String RESULT                = "result";

        /** 전달되는 데이터의 총 개수 */
        String COUNT                 = "count";

        /** 인증코드 */
        String AUTH_CODE             = "authcode";

        /** 콘솔 또는 어플리케이션에서 보여주어야할 메시지 */
        String MESSAGE               = "message";

        /** 오류 발생시 오류에 대한 결과 코드 */
        String RESULT_CODE           = "result_code";

        /** QR 사용자 정보 */
        String QR_USER               = "qr_user";

        /** QR 사용자 이름 */
        String QR_USER_NAME          = "qr_user_name";

        /** QR 사용자 권한 그룹 */
        String QR_USER_GROUP         = "qr_user_group";

        /** QR 사용자 번호 */
        String QR_USER_NO            = "qr_user_no";

        /** QR 사용자 코드 */
        String USER_QR_CODE          = "qr_code";

        /** 조회된 탑승기록 총 페이지 수 */
        String RECORD_TOTAL_PAGE     = "totalpage";

        /** 탑승기록 현재 페이지 */
        String RECORD_PAGE           = "page";

        /** 탑승기록 List */
        String RECORD_LIST           = "list";

        /** 탑승기록 no */
        String RECORD_ITEM_NO        = "no";

        /** 탑승기록 passenger_type */
        String RECORD_BOARDING_TYPE  = "passenger_type";

        /** 탑승기록 qr_scan_time */
        String RECORD_SCAN_TIME      = "qr_scan_time";

        /** 탑승기록 licenseid */
        String RECORD_LICENSE_ID     = "licenseid";

        /** 데이터를 응답하는 tag를 모르는 경우 */
        String UNDEFINED             = "Undefined";
    }

    /**
     * Compares keyTag with each Key constant in turn using TextUtils.equals, which is exact and
     * case-sensitive, and returns the constant that matches. For example, "totalpage" returns
     * Key.RECORD_TOTAL_PAGE, while "TotalPage" matches nothing and falls through to Key.UNDEFINED.
     * No two constants share a value, so the order of the checks does not change the result.
     */
    public static String valueOfTag(String keyTag) {
        if      (TextUtils.equals(Key.RESULT, keyTag))               return Key.RESULT;
        else if (TextUtils.equals(Key.COUNT, keyTag))                return Key.COUNT;
        else if (TextUtils.equals(Key.AUTH_CODE, keyTag))            return Key.AUTH_CODE;
        else if (TextUtils.equals(Key.MESSAGE, keyTag))              return Key.MESSAGE;
        else if (TextUtils.equals(Key.RESULT_CODE, keyTag))          return Key.RESULT_CODE;
        else if (TextUtils.equals(Key.QR_USER, keyTag))              return Key.QR_USER;
        else if (TextUtils.equals(Key.QR_USER_NAME, keyTag))         return Key.QR_USER_NAME;
        else if (TextUtils.equals(Key.QR_USER_GROUP, keyTag))        return Key.QR_USER_GROUP;
        else if (TextUtils.equals(Key.QR_USER_NO, keyTag))           return Key.QR_USER_NO;
        else if (TextUtils.equals(Key.USER_QR_CODE, keyTag))         return Key.USER_QR_CODE;
        else if (TextUtils.equals(Key.RECORD_TOTAL_PAGE, keyTag))        return Key.RECORD_TOTAL_PAGE;
        else if (TextUtils.equals(Key.RECORD_PAGE, keyTag))          return Key.RECORD_PAGE;
        else if (TextUtils.equals(Key.RECORD_LIST, keyTag))          return Key.RECORD_LIST;
        else if (TextUtils.equals(Key.RECORD_ITEM_NO, keyTag))       return Key.RECORD_ITEM_NO;
        else if (TextUtils.equals(Key.RECORD_BOARDING_TYPE, keyTag)) return Key.RECORD_BOARDING_TYPE;
        else if (TextUtils.equals(Key.RECORD_SCAN_TIME, keyTag))     return Key.RECORD_SCAN_TIME;
        else if (TextUtils.equals(Key.RECORD_LICENSE_ID, keyTag))    return Key.RECORD_LICENSE_ID;
        // Reached for null, for empty input and for any tag not listed, so the method never
        // returns null.
        return Key.UNDEFINED;
    }
}
