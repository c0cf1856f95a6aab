package ui.qr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import app.binding.PeriodSpinnerBinding;

import java.util.List;

import util.DateFormatter;

/**
 * Spinner adapter over Long date values. The drop-down shows each value as year-and-month text.
 * The closed spinner shows a fresh row layout whose text is never set.
 */
public class YearMonthAdapter extends ArrayAdapter<Long> {

    private List<Long> dates;

    public YearMonthAdapter(Context context, int resource, List<Long> objects) {
        super(context, resource, objects);
        this.dates = objects;
    }

    @Override
    public Long getItem(int position) {
        return dates.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner rather than failing in size().
        if(this.dates == null)
            return 0;

        return this.dates.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A new binding is inflated on every call; convertView is not reused.
        PeriodSpinnerBinding binding = PeriodSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The month is not zero-padded, so month five prints as 5, not 05.
        final String text = DateFormatter.format(getItem(position), "yyyy년 M월");
        binding.periodText.setText(text);
        binding.periodText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

        return binding.getRoot();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PeriodSpinnerBinding binding = PeriodSpinnerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return binding.getRoot();
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }
}
