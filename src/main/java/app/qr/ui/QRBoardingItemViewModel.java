package app.qr.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrarex.android.eldavo.qr.model.vo.QRBoardingInfo;

import util.DateFormatter;

/**
 * One boarding record row: the boarding type (badge and word), the scan time (HH:mm) and the bus
 * plate.
 */
public class QRBoardingItemViewModel extends ViewModel {
    public final MutableLiveData<Integer> iconState = new MutableLiveData<>();
    public final MutableLiveData<String> statusText = new MutableLiveData<>();
    public final MutableLiveData<String> detailText = new MutableLiveData<>();

    public QRBoardingItemViewModel(QRBoardingInfo info) {
        iconState.setValue(info.type);
        long time = DateFormatter.parseTime(info.timeStamp, "yyyy-MM-dd HH:mm:ss");
        statusText.setValue(time < 0 ? info.timeStamp : DateFormatter.getTime(time, "HH:mm"));
        detailText.setValue(info.licenseId);
    }
}
