package ui.qr;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.renrarex.android.eldavo.qr.model.holder.ViewHolderQRBoardingItem;
import com.renrarex.android.eldavo.qr.model.vo.QRBoardingInfo;

import app.binding.RecordInfoBinding;

import androidx.paging.PagedListAdapter;

import app.qr.ui.QRBoardingItemViewModel;

/**
 * Paged list adapter that inflates a record-info binding for each row. It binds each loaded
 * QRBoardingInfo to its holder through a new QRBoardingItemViewModel. The diff callback passed in
 * decides which rows a list update changes.
 */
public class QRBoardingAdapter extends PagedListAdapter<QRBoardingInfo, ViewHolderQRBoardingItem> {

    public QRBoardingAdapter(DiffUtil.ItemCallback<QRBoardingInfo> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void onBindViewHolder(ViewHolderQRBoardingItem holder, int position) {
        QRBoardingInfo item = getItem(position);

        // getItem gives null for a position whose data is not loaded yet, and such a row keeps
        // whatever model it last had.
        if(item == null)
            return;

        holder.setViewModel(new QRBoardingItemViewModel(item));
    }
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public ViewHolderQRBoardingItem onCreateViewHolder(ViewGroup parent, int viewType) {
        RecordInfoBinding recordInfoBinding = RecordInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolderQRBoardingItem(recordInfoBinding);
    }
}
