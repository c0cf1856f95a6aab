/*
 * Shows one day's boarding records in a paged RecyclerView list. loadRecords formats the heading,
 * then builds a LiveData of PagedList whose factory makes a RecordSource for that date, and each
 * new list is submitted to the adapter. RecordSource reads the user key and type from the session
 * when it is created, then asks QRApi for one page at a time and turns each answer into records
 * and the next page key. Its first load drives loadingState and hasRecords, which the screen
 * observes.
 */
package app.qr.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renrarex.android.eldavo.qr.model.type.QRApiResult;
import com.renrarex.android.eldavo.qr.model.vo.QRBoardingInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import json.JsonConverter;
import remote.QRApi;
import session.UserSession;
import types.TypeCapture;
import ui.qr.QRBoardingAdapter;
import util.DateFormatter;

/**
 * The boarding records of one day (yyyy-MM-dd), paged from the server PAGE_SIZE at a time: the
 * first page sets the loading state and whether the day has records; later pages load as the list
 * scrolls, up to the server's total page count.
 */
public class BoardingRecordViewModel extends ViewModel {
    /**
     * Used both as the paging page size and as the count asked of the server in each request,
     * whatever load size hint the paging library passes.
     */
    public static final int PAGE_SIZE = 10;

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> hasRecords = new MutableLiveData<>(true);
    public final MutableLiveData<String> recordText = new MutableLiveData<>("");

    private final QRBoardingAdapter adapter = new QRBoardingAdapter(new DiffUtil.ItemCallback<QRBoardingInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull QRBoardingInfo a, @NonNull QRBoardingInfo b) {
            // Records count as the same item when their no matches; the content check then
            // compares type, time stamp and license id to decide whether to rebind the row.
            return a.no == b.no;
        }

        @Override
        public boolean areContentsTheSame(@NonNull QRBoardingInfo a, @NonNull QRBoardingInfo b) {
            return a.type == b.type && Objects.equals(a.timeStamp, b.timeStamp)
                    && Objects.equals(a.licenseId, b.licenseId);
        }
    });

    public RecyclerView.Adapter<?> getPeriodAdapter() {
        return adapter;
    }

    public void loadRecords(LifecycleOwner owner, String date) {
        long day = DateFormatter.parseTime(date, "yyyy-MM-dd");
        // A date that cannot be parsed gives a negative time and is shown as typed.
        recordText.setValue(day < 0 ? date : DateFormatter.getTime(day, "yyyy년 M월 d일"));
        LiveData<PagedList<QRBoardingInfo>> records = new LivePagedListBuilder<>(new DataSource.Factory<Integer, QRBoardingInfo>() {
            @NonNull
            @Override
            public DataSource<Integer, QRBoardingInfo> create() {
                return new RecordSource(date);
            }
        }, PAGE_SIZE).build();
        // Each call builds a new paged LiveData observed for owner's lifecycle, and every list it
        // emits replaces the adapter's list.
        records.observe(owner, adapter::submitList);
    }

    private class RecordSource extends PageKeyedDataSource<Integer, QRBoardingInfo> {
        private final String date;
        private final String userKey;
        private final int userType;

        RecordSource(String date) {
            this.date = date;
            UserSession session = UserSession.getInstance();
            // Read once at creation, so a source keeps the same user for all its pages.
            userKey = session.getUserKey();
            userType = session.getUserType();
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params,
                @NonNull LoadInitialCallback<Integer, QRBoardingInfo> callback) {
            // Uses postValue because the paging library calls loadInitial off the main thread.
            loadingState.postValue(true);
            request(1, (records, next) -> {
                loadingState.setValue(false);
                hasRecords.setValue(!records.isEmpty());
                // A null previous key means loadBefore is never asked; a null next key ends the
                // list after this page.
                callback.onResult(records, null, next);
            });
        }

        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params,
                @NonNull LoadCallback<Integer, QRBoardingInfo> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params,
                @NonNull LoadCallback<Integer, QRBoardingInfo> callback) {
            // params.key is the page number handed on by the previous result.
            request(params.key, callback::onResult);
        }

        /** Hands on the page's records and the next page's number (null after the last); none on failure. */
        private void request(int page, PageResult result) {
            QRApi.getInst().requestRecords(userKey, userType, date, PAGE_SIZE, page, answer -> {
                // A failed answer, or one without a record list, counts as an empty page with no
                // next key, which stops further loading.
                JSONArray list = answer == null || !answer.optBoolean(QRApiResult.Key.RESULT, false)
                        ? null : answer.optJSONArray(QRApiResult.Key.RECORD_LIST);
                List<QRBoardingInfo> records = list == null ? null : new JsonConverter().fromJsonType(list.toString(),
                        new TypeCapture<ArrayList<QRBoardingInfo>>() {}.getType());
                if (records == null) {
                    result.accept(new ArrayList<>(), null);
                    return;
                }
                // A missing total defaults to the current page, which ends paging; for example,
                // page 2 of 3 hands on 3 and page 3 of 3 hands on null.
                int total = answer.optInt(QRApiResult.Key.RECORD_TOTAL_PAGE, page);
                result.accept(records, page < total ? page + 1 : null);
            });
        }
    }

    private interface PageResult {
        void accept(List<QRBoardingInfo> records, Integer nextPage);
    }
}
