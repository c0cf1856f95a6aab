/*
 * Gives activities a shared lifecycle. On creation it runs the initialize hook, makes the status
 * receiver and the progress bar, and sends the back button to the framework fragment back stack
 * first, then the support one, and finishes the activity only when both are empty. After creation
 * it installs the toolbar if the layout has one. Each resume calls the setRefreshing hook with
 * false. On destroy it unregisters the receiver from the local broadcast manager and clears the
 * shared disposables.
 */
package ui.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.renrarex.android.eldavo.R;

import logging.Logger;

import io.reactivex.disposables.CompositeDisposable;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {
  private static String TAG = "b";
  private ContentLoadingProgressBar progressBar;

  protected EasycarStatusReceiver receiver;
  /**
   * clear() disposes the held subscriptions but leaves the container open for new ones, so a
   * subclass can still add to it.
   */
  protected final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initialize();
    receiver = new EasycarStatusReceiver();
    progressBar = new ContentLoadingProgressBar(this);
    // Registered with this activity as lifecycle owner and enabled from the start, so presses
    // passed to the dispatcher reach this callback.
    getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
          } else if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
          } else {
            BaseActivity.this.finish();
          }
        }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    disposables.clear();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    setupToolbar();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Passes false, so a subclass overriding setRefreshing gets a non-forced refresh each time the
    // activity comes back to the front.
    setRefreshing(false);
  }

  void initialize() {
  }

  public void hideProgress() {
    progressBar.hide();
  }

  protected void setupToolbar() {
    final Toolbar toolbar = (Toolbar) findViewById(R.id.main_toolbar);
    // A layout without a view of this id keeps the default action bar.
    if(toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }

  // Hook for subclasses; does nothing by default.
  protected void setRefreshing(boolean force) {
  }

  public void showProgress() {
    // The bar joins the screen, hidden, on its first use; show() then brings it up.
    if (progressBar.getParent() == null) {
      progressBar.setVisibility(View.GONE);
      addContentView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    progressBar.show();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Binding after the layout is set lets ButterKnife find the annotated views in this activity's
    // content.
    ButterKnife.bind(this);
  }

  public class EasycarStatusReceiver extends BroadcastReceiver{
    @Override public void onReceive(Context context, Intent intent){
      Logger.debug(getLogTag(), "BA.EasycarStatusBroadcastReceiver.onReceive:");
    }
  }

  static String getLogTag() {
    return TAG;
  }
}
