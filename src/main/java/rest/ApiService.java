package rest;

import com.renrarex.android.eldavo.model.FinepointResult;

import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The bus server's Retrofit calls: the GPS trail (finepoints) of a car between two times of a day.
 * The server's address is read from ApiConfig on each call (api.ApiService's Retrofit).
 */
public class ApiService {
    interface Api {
        @GET("finepoints")
        retrofit2.Call<FinepointResult> finepoints(@Query("carno") String carNo, @Query("date") String date,
                                                  @Query("start") String start, @Query("end") String end);
    }

    private static Api api() {
        return api.ApiService.retrofit().create(Api.class);
    }

    /** date "yyyy-MM-dd", start and end "HH:mm:ss"; the callback runs on the main thread. */
    public static void getFinepoints(String carNo, String date, String start, String end, Callback<FinepointResult> callback) {
        api().finepoints(carNo, date, start, end).enqueue(callback);
    }
}
