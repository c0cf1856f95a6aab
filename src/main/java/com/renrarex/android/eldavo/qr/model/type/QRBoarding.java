/*
 * Defines the boarding direction codes and maps each code to a normalized code, a label string
 * resource and a badge background drawable.
 */
package com.renrarex.android.eldavo.qr.model.type;

import com.renrarex.android.eldavo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QRBoarding {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /** 승차 */
        int IN     = 1;

        /** 하차 */
        int OUT    = 2;

        /** 승/하차 */
        int IN_OUT = 3;

        /**
         * Fallback code for any value other than 1, 2 or 3.
         */
        int UNKNOWN = 999;
    }

    /**
     * Returns type unchanged when it is 1, 2 or 3. For example, 7 becomes UNKNOWN (999).
     */
    public static int valueOfType(int type) {
        switch (type) {
            case Type.IN: return Type.IN;
            case Type.OUT: return Type.OUT;
            case Type.IN_OUT: return Type.IN_OUT;

            case Type.UNKNOWN:
            default: return Type.UNKNOWN;
        }
    }

    public static int valueOfStringId(int type) {
        switch (type) {
           case Type.IN: return R.string.button_bg_boarding_type_in;
           case Type.OUT: return R.string.button_bg_boarding_type_out;
           case Type.IN_OUT: return R.string.button_bg_boarding_type_in_out;

           case Type.UNKNOWN:
           // Here -1 stands for "no label" and is not a resource id.
           default: return -1;
        }
    }

    public static int valueOfBadgeBGResId(int type) {
        switch (type) {
            case Type.IN: return R.drawable.shape_boarding_qr_records_bg_in;
            case Type.OUT: return R.drawable.shape_boarding_qr_records_bg_out;
            // IN_OUT uses the same badge background as IN.
            case Type.IN_OUT: return R.drawable.shape_boarding_qr_records_bg_in;

            case Type.UNKNOWN:
            // Here -1 stands for "no drawable" and is not a resource id.
            default: return -1;
        }
    }
}
