package app.qr.ui;

import androidx.lifecycle.ViewModel;

import com.renrarex.android.eldavo.R;

import session.UserSession;

/**
 * Where the boarding QR screens start and what each screen is titled: a user whose phone is
 * verified goes straight to the QR code, any other to the phone check.
 */
public class BoardingQRViewModel extends ViewModel {

    public int getStartActionId() {
        return UserSession.getInstance().isQrAuthorized() ? R.id.go_to_qr_auth_check : R.id.start_qr_auth;
    }

    public int getTitleRes(int destinationId) {
        if (destinationId == R.id.qr_check) {
            return R.string.title_boarding_qr;
        } else if (destinationId == R.id.qr_select_period) {
            return R.string.title_boarding_qr_period;
        } else if (destinationId == R.id.qr_boarding_records) {
            return R.string.title_boarding_qr_records;
        }
        return R.string.title_boarding_qr_auth;
    }
}
