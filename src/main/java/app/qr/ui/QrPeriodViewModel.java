/*
 * Drives the monthly QR usage screen. The constructor selects the current time, which also sets
 * the month title, and builds seven month timestamps for the month picker. It then caches the
 * session's user key and type and requests that month's period list. handlePeriodResponse sets
 * hasData and fills the adapter, with an empty list when the count is 0. Clicks on list items
 * reach the caller through setOnPeriodSelected.
 */
package app.qr.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ui.qr.QRPeriodAdapter;
import ui.qr.YearMonthAdapter;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.qr.model.vo.QRPeriodInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import json.JsonConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import remote.QRApi;

import session.UserSession;

import types.TypeCapture;

import util.DateFormatter;

public class QrPeriodViewModel extends AndroidViewModel {

  public MutableLiveData<String> monthTitle = new MutableLiveData<>();
  public MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
  public MutableLiveData<Boolean> hasData = new MutableLiveData<>(false);

  private QRApi qrApi = null;

  /**
   * -1 until init sets it to the current time.
   */
  private long selectedTime = -1;

  private QRPeriodAdapter periodAdapter = null;

  private String userKey = null;

  private int userType = 0;

  // 월별 달력 데이터 조회결과
  private List<QRPeriodInfo> periods = null;

  /**
   * Filled by buildMonthList and passed to the month adapter, so createMonthAdapter must come
   * after construction.
   */
  private List<Long> monthTimes = null;

  public QrPeriodViewModel(Application application) {
    super(application);

    qrApi = QRApi.getInst();
    periodAdapter = new QRPeriodAdapter();

    init();
  }

  private void addMonth(Calendar calendar, int index) {

    // 2 is the value of Calendar.MONTH, so calendar.add changes the month: 0 at index 0, minus one
    // month after that.
    final int ADD_MOUNT = 2;
    int val = -1;
    if (index == 0) {
      val = 0;
    }
    calendar.add(ADD_MOUNT, val);
    // The shared calendar moves with each call. Index 0 stores the current month, and each later
    // index stores one month before the previous entry.
    monthTimes.add(calendar.getTime().getTime());
  }

  private void buildMonthList(long time) {

    // Seven entries: the current month followed by the six before it.
    monthTimes = new ArrayList<Long>(7);

    // 이전 달
    Calendar c = Calendar.getInstance();
    c.setTime(new Date(time));

    // Every iteration uses the same Calendar c, so the -1 steps add up. Index 6 ends six months
    // before the start time.
    IntStream.range(0, 7).forEach(i -> {
      // 0 번만 0이고 1 번부터는 -1
      addMonth(c, i);
     } 
    );

  }

  private void handlePeriodResponse(JSONObject response) {
    if (response == null) {
      return;
    }

    try {
      // A false result returns silently, so hasData and the adapter keep their previous state.
      if (!response.getBoolean("result")) {
        return;
      }

      int count = response.getInt("count");
      // A count of 0 marks no data and clears the list. Any other count, including a negative one,
      // is treated as having data.
      boolean hasData = (count != 0);
      setHasData(hasData);

      if (!hasData) {
        List<QRPeriodInfo> emptyList = new ArrayList<>();
        periodAdapter.setItems(emptyList);
        return;
      }

      JSONArray array = response.getJSONArray("list");

      // The anonymous TypeCapture subclass keeps the full generic type ArrayList<QRPeriodInfo> for
      // the converter.
      Type listType = new TypeCapture<ArrayList<QRPeriodInfo>>(){}.getType();
      periods = new JsonConverter().fromJsonType(array.toString(), listType);
      periodAdapter.setItems(periods);

    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }

  // 초기화
  private void init() {

    // selectedTime must be set first, because buildMonthList and requestPeriods read it.
    setSelectedTime(new Date().getTime());

    buildMonthList(selectedTime);

    // The user key and type are read before requestPeriods, which sends them.
    UserSession session = UserSession.getInstance();
    userKey = session.getUserKey();
    userType = session.getUserType();

    // Period 요청
    requestPeriods(selectedTime);

  }

  public QRPeriodAdapter getPeriodAdapter() {
    return periodAdapter;
  }

  public YearMonthAdapter createMonthAdapter() {

    int resId = R.layout.layout_boarding_qr_period_spinner;
    return new YearMonthAdapter(getApplication(), resId, monthTimes);
  }

  public void showLoading () {
    loadingState.setValue(true);
  }

  public void requestPeriods(long time) {

    // The time is reduced to a yyyyMM month string, so any time within a month requests the same
    // month.
    String month = DateFormatter.getTime(time, "yyyyMM");

    // 이용내역 조회 요청
    qrApi.requestPeriodList(userKey, this.userType, month, 31, 1, (response) -> {
        handlePeriodResponse(response);
    });
  }

  // 리스트 일자 클릭 콜백 설정
  public void setOnPeriodSelected (Consumer<QRPeriodInfo> callback) {

    // Wraps the caller's consumer, and each clicked item is handed to it unchanged.
    QRPeriodAdapter.OnItemClickListener listener = (info) -> {
      callback.accept(info);
    };

    periodAdapter.setOnItemClickListener(listener);
  }

  // 데이터 여부 설정
  public void setHasData (boolean hasData) {

    this.hasData.setValue(hasData);
  }  

  // 선택 월 설정
  public void setSelectedTime(long time) {

    // The title uses a Korean year-and-month pattern. Setting the time updates only the title and
    // field; it does not request data.
    String monthText = DateFormatter.getTime(time, "yyyy년 M월");
    monthTitle.setValue(monthText);

    selectedTime = time;
  }
}
