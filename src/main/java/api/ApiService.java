package api;

import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.renrarex.android.eldavo.ansim.AnsimBaseActivity;
import com.renrarex.android.eldavo.model.QuestionResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import session.UserSession;

/**
 * The screens' calls to the bus server: board lists through loopj, the personal inquiries through
 * Retrofit. Every call is made for the logged-in user (UserSession's user number).
 */
public class ApiService {

    interface InquiryApi {
        @FormUrlEncoded
        @POST("inquiry_list")
        Call<QuestionResult> inquiryList(@Field("userno") String userNo, @Field("page") int page);

        @FormUrlEncoded
        @POST("inquiry_write")
        Call<QuestionResult> inquiryWrite(@Field("userno") String userNo, @Field("username") String username,
                                          @Field("title") String title, @Field("content") String content);
    }

    private static String baseUrl;
    private static Retrofit retrofit;

    /** POSTs params to the server's op, e.g. "lists_board". */
    public static void request(String op, RequestParams params, TextHttpResponseHandler handler) {
        AnsimBaseActivity.postToUrl(op, params, handler);
    }

    /** One page (1-based) of the user's inquiries, newest first. */
    public static void getInquiryList(int start, ApiCallback<QuestionResult> callback) {
        inquiries().inquiryList(UserSession.getInstance().getUserNo(), start).enqueue(callback);
    }

    public static void writeInquiry(String username, String title, String content, ApiCallback<QuestionResult> callback) {
        inquiries().inquiryWrite(UserSession.getInstance().getUserNo(), username, title, content).enqueue(callback);
    }

    private static InquiryApi inquiries() {
        return retrofit().create(InquiryApi.class);
    }

    /** Retrofit on the server's address, rebuilt when that setting changes. */
    public static synchronized Retrofit retrofit() {
        String url = ApiConfig.getUrlPrefix();
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // callbacks reach the screens on the main thread
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
        }
        return retrofit;
    }
}
