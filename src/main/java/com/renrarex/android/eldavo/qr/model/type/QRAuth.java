/*
 * Names the authentication types and maps an incoming type string to one of them.
 */
package com.renrarex.android.eldavo.qr.model.type;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QRAuth {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /** 탑승 QR 코드 생성을 위한 인증 */
        String BOARDING    = "TYPE_USE_BOARDING_QR";
        /** 지정되지 않은 인증 Type */
        String UNDEFINED   = "UNDEFINED";
    }
    public static String valueOfType(String type) {
        // Only the exact string held in Type.BOARDING is recognised; null or any other value gives
        // Type.UNDEFINED.
        if (TextUtils.equals(Type.BOARDING, type)) return Type.BOARDING;
        return Type.UNDEFINED;
    }
}
