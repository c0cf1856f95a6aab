/*
 * Holds fixed preference key names, each carrying the flutter. prefix that QrUser reads and writes
 * in the FlutterSharedPreferences file.
 */
package com.renrarex.android.eldavo.model

internal class QrUserKey {

    companion object {
        val kQR_USER_NAME = "flutter.USER_NAME"
        val kQR_USER_GROUP = "flutter.QR_USER_GROUP"
        val kQR_USER_NO = "flutter.QR_USER_NO"
        val kQR_TYPE = "flutter.QR_TYPE"
        val kQR_USER_REGISTERED = "flutter.QR_USER_REGISTERED"
        val kBUS_USER_NO = "flutter.BUS_USER_NO"
        val kQR_MAP_TIMESTAMP = "flutter.QR_MAP_TIMESTAMP"
    }
}
