/*
 * List item model for one day in the QR period calendar. It parses the info's yyyy-MM-dd date
 * string and republishes it as a two-digit day of month, along with the count as text. A null info
 * leaves both LiveData fields without a value.
 */
package app.qr.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrarex.android.eldavo.qr.model.vo.QRPeriodInfo;

import util.DateFormatter;

public class QrPeriodItemViewModel extends ViewModel {

  public MutableLiveData<String> dayText = new MutableLiveData<>();
  public MutableLiveData<String> countText = new MutableLiveData<>();

  public QrPeriodItemViewModel(QRPeriodInfo info) {

    if (info == null) {
      return;
    }

    String date = info.date;
    date = DateFormatter.getTime(DateFormatter.parseTime(date, "yyyy-MM-dd"), "dd");
    dayText.setValue(date);
    countText.setValue(String.valueOf(info.count));

  }
}
