/*
 * Lists the error codes a QR server can report and maps a received code string to one of them.
 */
package com.renrarex.android.eldavo.qr.model.type;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QRResultCode {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Error {

        /** 이미 인증된 사용자 */
        String ALREADY_CERTIFIED    = "ALREADY-CERTIFIED";

        /** 인증 사용자 없음 */
        String PASSENGER_NOT_FOUND  = "Passenger Not Found";

        /** tag 사용자 이름 오류 */
        String FAIL_TAG_USER_NAME   = "FAIL-TAG_USER_NAME";

        /** QR KEY값 틀림 */
        String FAIL_AUTH_KEY        = "FAIL-AUTH_KEY";

        /** 동의 저장 실패 */
        String FAIL_AGREE_SAVE      = "FAIL-AGREE_SAVE";

        /** 별도의 오류 code 발생시키지 않고 상태값을 알리는 용도로 사용 시 */
        String NO                   = "";

        /**
         * Returned for any non-empty code that matches none of the listed codes.
         */
        String UNDEFINED            = "UNDEFINED";
    }

    /**
     * Tries exact, case-sensitive matches first, then maps null or empty input to Error.NO. For
     * example, "FAIL-AUTH_KEY" gives FAIL_AUTH_KEY, null gives NO, and "fail-auth_key" gives
     * UNDEFINED. The empty check comes after the matches, but it would give the same result in any
     * position.
     */
    public static String value(String errorCode) {
        if (TextUtils.equals("ALREADY-CERTIFIED", errorCode))            return Error.ALREADY_CERTIFIED;
        else if (TextUtils.equals("Passenger Not Found", errorCode))     return Error.PASSENGER_NOT_FOUND;
        else if (TextUtils.equals("FAIL-TAG_USER_NAME", errorCode))      return Error.FAIL_TAG_USER_NAME;
        else if (TextUtils.equals("FAIL-AUTH_KEY", errorCode))           return Error.FAIL_AUTH_KEY;
        else if (TextUtils.equals("FAIL-AGREE_SAVE", errorCode))         return Error.FAIL_AGREE_SAVE;
        else if (TextUtils.isEmpty(errorCode))                           return Error.NO;
        return Error.UNDEFINED;
    }
}
