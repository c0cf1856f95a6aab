package com.renrarex.android.eldavo.qr.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QRCode {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        /** QR 코드 사용하지 않음 */
        int NOT_USE      = 0x00;

        /** 버스에 부착된 QR Sticker 사용 */
        int BUS_ATTACHED = 0x01;

        /** 스마트폰 App에 생성된 QR 코드 사용 */
        int PHONE        = 0x02;

        /** QR 스캔과 QR 태그 사용 */
        int QR_AND_TAG   = 0x03;
    }

    /**
     * Values 0 to 3 pass through. Any other number falls back to NOT_USE, so an unrecognised code
     * turns QR off rather than picking a mode.
     */
    public static int valueOfType(int type) {
        switch (type) {
            case Type.BUS_ATTACHED: return Type.BUS_ATTACHED;

            case Type.PHONE: return Type.PHONE;
                
            case Type.QR_AND_TAG: return Type.QR_AND_TAG;
                
            case Type.NOT_USE:
            default: return Type.NOT_USE;
        }
    }
}
