package ui.qr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrarex.android.eldavo.qr.model.holder.ViewHolderQRPeriodItem;
import com.renrarex.android.eldavo.qr.model.vo.QRPeriodInfo;

import app.binding.BoardingQrPeriodDateInfoBinding;

import app.qr.ui.QrPeriodItemViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.DateFormatter;

/**
 * Shows QRPeriodInfo rows with the newest date first and reports a tap on a row's date area to the
 * registered listener. setItems keeps the given list, sorts it in place by its yyyy-MM-dd date and
 * redraws all rows. Each bind wraps the item in a new view model.
 */
public class QRPeriodAdapter extends RecyclerView.Adapter<ViewHolderQRPeriodItem> {

    private List<QRPeriodInfo> items = null;
    public OnItemClickListener listener = null;

    public QRPeriodAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolderQRPeriodItem holder, int position) {
        final QRPeriodInfo item = items.get(position);
        holder.setViewModel(new QrPeriodItemViewModel(item));
        // The lambda captures this row's item, so a recycled holder gets a new listener for its
        // new item on each bind.
        holder.binding.dateInfoRoot.setOnClickListener(v->notifyItemClicked(item, v));
    }

    private static int compareByDate(QRPeriodInfo a, QRPeriodInfo b) {
        Date valueA = DateFormatter.parse(a.date, "yyyy-MM-dd");
        Date valueB = DateFormatter.parse(b.date, "yyyy-MM-dd");
        // Comparing B to A reverses the natural order, so a later date sorts before an earlier
        // one.
        return valueB.compareTo(valueA);
    }

    @Override
    public ViewHolderQRPeriodItem onCreateViewHolder(ViewGroup parent, int viewType) {
        BoardingQrPeriodDateInfoBinding binding = BoardingQrPeriodDateInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolderQRPeriodItem(binding);
    }

    @Override
    public int getItemCount() {
        if(this.items == null) {
            return 0;
        }

        return this.items.size();
    }

    public void setItems(List<QRPeriodInfo> items) {
        // The caller's list itself is kept and sorted, so the caller sees the new order. A null
        // list fails on isEmpty.
        this.items = items;
        if(this.items.isEmpty()) {
            notifyDataSetChanged();
        } else {
            this.items.sort((a, b)->compareByDate(a, b));
            // The whole list is reported as changed, since its size may differ from the old one.
            notifyDataSetChanged();
        }
    }

    private void notifyItemClicked(QRPeriodInfo item, View v) {
        // With no listener set, taps are ignored.
        if(listener == null) {
            return;
        }
        listener.onPeriodClick(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onPeriodClick(QRPeriodInfo item);
    }
}
