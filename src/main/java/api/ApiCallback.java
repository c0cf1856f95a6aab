package api;

import android.content.Context;

import logging.AppLog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback for a screen: logs each answer; subclasses handle it and call super first.
 */
public class ApiCallback<T> implements Callback<T> {
    protected final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        AppLog.d("[ApiCallback] %s -> %d", call.request().url(), response.code());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        AppLog.e("[ApiCallback] %s failed: %s", call.request().url(), t);
    }
}
