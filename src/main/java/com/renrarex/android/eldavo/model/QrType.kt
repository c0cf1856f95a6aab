/*
 * Maps stored integer codes to QR types, and any code other than 0, 1 or 2 falls back to NO_QR.
 */
package com.renrarex.android.eldavo.model

enum class QrType(val rawValue: Int) {
    NO_QR(0), QR_TYPE_1(1), QR_TYPE_2(2);

    companion object {
        fun fromInt(value: Int): QrType {
            return when (value) {
                NO_QR.rawValue -> NO_QR
                QR_TYPE_1.rawValue -> QR_TYPE_1
                QR_TYPE_2.rawValue -> QR_TYPE_2
                else -> NO_QR
            }
        }
    }
}
