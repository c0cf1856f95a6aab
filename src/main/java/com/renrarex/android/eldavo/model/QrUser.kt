/*
 * Reads and writes QR user settings in one SharedPreferences file that is opened once, when the
 * companion object first loads. All key names come from QrUserKey. When a value is missing, reads
 * return NO_QR, false or 0.
 */
package com.renrarex.android.eldavo.model

import android.content.SharedPreferences
import core.AppContext

class QrUser {
    companion object {
        const val SHARED_PREFERENCES_NAME = "FlutterSharedPreferences"
        /**
         * Mode 0 is MODE_PRIVATE, and AppContext must already hold a context when this class is
         * first touched.
         */
        private val mPreferences: SharedPreferences = AppContext.getContext().getSharedPreferences(
            SHARED_PREFERENCES_NAME, 0)

        fun optionQrCheck(): QrType {
            val flutterSharedPreferences = mPreferences
            return QrType.fromInt(flutterSharedPreferences.getInt(QrUserKey.kQR_TYPE, 0))
        }

        fun isQrUserRegistered(): Boolean {
            val flutterSharedPreferences = mPreferences
            return flutterSharedPreferences.getBoolean(QrUserKey.kQR_USER_REGISTERED, false)
        }

        fun updateQrBusUserInfo(qrType: Int, busUserNo: String) {
            val flutterSharedPreferences = mPreferences
            // Type and user number are written in one edit, and apply() persists them
            // asynchronously.
            val editor = flutterSharedPreferences.edit()
            editor.putInt(QrUserKey.kQR_TYPE, qrType)
                .putString(QrUserKey.kBUS_USER_NO, busUserNo)
                .apply()
        }

        /**
         * flutter.QR_MAP_TIMESTAMP
         * FlutterSharedPreferences.KQR_MAP_TIMESTAMP
         */
        fun getSavedQrMapTimestamp() : Long {
            // A result of 0 means no timestamp has been saved yet.
            return mPreferences.getLong(QrUserKey.kQR_MAP_TIMESTAMP, 0L)
        }

        fun updateQrMapTimestamp(nowInMillis: Long) {
            val flutterSharedPreferences = mPreferences
            val editor = flutterSharedPreferences.edit()
            editor.putLong(QrUserKey.kQR_MAP_TIMESTAMP, nowInMillis)
            editor.apply()
        }
    }
}
