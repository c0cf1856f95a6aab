/*
 * Fills BoardingListActivity's own view fields after the base class binding has filled the
 * inherited ones, and clears both sets on unbind.
 */
package com.renrarex.android.eldavo.ansim;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renrarex.android.eldavo.R;

public class BoardingListActivity_ViewBinding extends AnsimBaseActivity_ViewBinding {
  private BoardingListActivity target;

  public BoardingListActivity_ViewBinding(BoardingListActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's own fields.
    super(target, source);

    this.target = target;

    // Each lookup needs its id in the layout and a view of the stated type; the description string
    // names the field in the error.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.bg_intro_logo, "field 'mLogoImageView'", ImageView.class);
    target.mCardno = Utils.findRequiredViewAsType(source, R.id.tv_cardno, "field 'mCardno'", TextView.class);
    target.mCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'mCompanyname'", TextView.class);
    target.mTagUser = Utils.findRequiredViewAsType(source, R.id.tv_boarding_user, "field 'mTagUser'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BoardingListActivity target = this.target;
    // A second unbind throws at once, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.mListView = null;
    target.mLogoImageView = null;
    target.mCardno = null;
    target.mCompanyname = null;
    target.mTagUser = null;
    target.mRecyclerView = null;

    // The base class fields are cleared last, after this class's own fields, which is the reverse
    // of the binding order.
    super.unbind();
  }
}
