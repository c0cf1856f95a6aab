/*
 * Fills the four view fields of BoardingHistoryFragment from an inflated layout and clears them
 * again on unbind.
 */
package com.renrarex.android.eldavo.ansim;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrarex.android.eldavo.R;

public class BoardingHistoryFragment_ViewBinding implements Unbinder {
  private BoardingHistoryFragment target;

  public BoardingHistoryFragment_ViewBinding(BoardingHistoryFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when a required id is missing
    // from the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mHelpView = Utils.findRequiredView(source, R.id.rl_help, "field 'mHelpView'");
    target.mBoardingListView = Utils.findRequiredView(source, R.id.rl_list, "field 'mBoardingListView'");
  }

  @Override
  public void unbind() {
    BoardingHistoryFragment target = this.target;
    // A second unbind fails at once. The target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mHelpView = null;
    target.mBoardingListView = null;
  }
}
