package ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for fragments that inflate the layout id a subclass supplies. Views are bound with
 * ButterKnife once created and unbound when the view is destroyed. The hosting activity is
 * recorded on attach for title changes. Subscriptions added through addDisposable share one
 * container, which is disposed when the fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment {

  Unbinder unbinder;
  protected FragmentActivity activity;
  protected CompositeDisposable disposables = new CompositeDisposable();
  protected abstract int getLayoutId();

  // Toolbar hook for subclasses; does nothing by default.
  protected void onToolbarReady(Toolbar toolbar) {
  }

  @Override public void onAttach(Activity context) {
    super.onAttach(context);
    activity = getActivity();
    initFragment();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if(!disposables.isDisposed()) {
      // After dispose the container no longer keeps anything: a subscription added later is
      // disposed at once.
      disposables.dispose();
    }
  }
  @Override public void onDestroyView() {
    super.onDestroyView();
    if(unbinder != null) {
        unbinder.unbind();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
  }

  protected void setActivityTitle(String title) {
    // activity is set in onAttach, so this needs an attached fragment.
    activity.setTitle(title);
  }

  private void initFragment() {
  }

  private void bindViews(View rootView) {
    unbinder = ButterKnife.bind(this, rootView);
  }

  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  public void showToast(String text) {
    Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
  }
}
