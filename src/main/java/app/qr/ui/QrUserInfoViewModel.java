/*
 * Holds the verified user's name, group and management number as observable values that start
 * empty and are filled together by setUserInfo.
 */
package app.qr.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrarex.android.eldavo.qr.model.vo.QRUserInfo;

/** The verified user shown on the completion screen. */
public class QrUserInfoViewModel extends ViewModel {
    public final MutableLiveData<String> name = new MutableLiveData<>("");
    public final MutableLiveData<String> group = new MutableLiveData<>("");
    public final MutableLiveData<String> manageNumber = new MutableLiveData<>("");

    public void setUserInfo(QRUserInfo userInfo) {
        // A null user changes nothing, so earlier values or the empty defaults stay on screen.
        if (userInfo == null) {
            return;
        }
        name.setValue(userInfo.name);
        group.setValue(userInfo.group);
        manageNumber.setValue(userInfo.manageNo);
    }
}
