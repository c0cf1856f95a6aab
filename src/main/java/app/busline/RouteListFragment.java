/*
 * Lists the session user's routes and narrows them as the search text changes. onViewCreated reads
 * the route table once into routes, builds a two-line adapter over the filtered list shownRoutes,
 * and filters once with the text already in the box. Every later edit calls showMatching again,
 * which rebuilds shownRoutes in place. A tap reads its route from shownRoutes and opens the
 * timetable screen with the route's numbers and record.
 */
package app.busline;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.eldavo.android.mech.db.BusDBContract;
import com.eldavo.android.mech.db.TBLBUSROUTERecord;
import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.busline.BusLineScheduleActivity;
import com.robotoworks.mechanoid.db.SQuery;

import java.util.ArrayList;
import java.util.List;

import appui.KoreanChosungMatcher;
import session.UserSession;

/**
 * The user's routes from TBL_BUS_ROUTE, narrowed to the names that contain what is typed (initial consonants
 * match whole syllables). A row opens the route's timetable.
 */
public class RouteListFragment extends ListFragment implements TextWatcher {
    /**
     * The adapter is built over this very list, so showMatching changes it in place and never
     * replaces it. Click positions index this list.
     */
    private final List<TBLBUSROUTERecord> shownRoutes = new ArrayList<>();
    /**
     * Loaded once in onViewCreated for the current session user; it is not reloaded while the view
     * exists.
     */
    private List<TBLBUSROUTERecord> routes;
    private ArrayAdapter<TBLBUSROUTERecord> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        routes = SQuery.newQuery()
                .expr("USER_NO", " = ", UserSession.getInstance().getUserNo())
                .select(BusDBContract.TBLBUSROUTE.CONTENT_URI, "ROUTE_NAME");
        // Passing text1 as the field id lets super.getView recycle and inflate the row. The
        // override then replaces the text super wrote and fills the second line.
        adapter = new ArrayAdapter<TBLBUSROUTERecord>(requireContext(), android.R.layout.simple_list_item_2,
                android.R.id.text1, shownRoutes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                TBLBUSROUTERecord route = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(route.getROUTENAME());
                ((TextView) row.findViewById(android.R.id.text2))
                        .setText(route.getBUSSTOPNAMESTART() + " - " + route.getBUSSTOPNAMEEND());
                return row;
            }
        };
        setListAdapter(adapter);
        EditText searchText = view.findViewById(R.id.route_search_text);
        searchText.addTextChangedListener(this);
        // Filters for the text present now, so the list is filled before any edit arrives.
        showMatching(searchText.getText().toString());
    }

    private void showMatching(String pattern) {
        // Clearing and refilling keeps the same list instance the adapter holds.
        shownRoutes.clear();
        for (TBLBUSROUTERecord route : routes) {
            String name = route.getROUTENAME();
            // Routes with a null name never pass the filter, whatever the pattern.
            if (name != null && KoreanChosungMatcher.containsChosungPattern(name, pattern)) {
                shownRoutes.add(route);
            }
        }
        // Needed after each rebuild, because the adapter is not told when its backing list is
        // changed directly.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes the filtered list, not routes. With a filter active, row 0 may be the
        // fifth route of the full list.
        TBLBUSROUTERecord route = shownRoutes.get(position);
        Bundle param = new Bundle();
        param.putLong("route_id", route.getId());
        // The stored position is the row's place in the filtered list as it was when tapped.
        param.putInt("position", position);
        param.putString("userno", UserSession.getInstance().getUserNo());
        // The numeric route number is passed as a string, under the same "routeno" key form as the
        // user number.
        param.putString("routeno", Long.toString(route.getROUTENO()));
        param.putString("routename", route.getROUTENAME());
        param.putParcelable("route_record", route);
        startActivity(new Intent(requireContext(), BusLineScheduleActivity.class).putExtras(param));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Leading and trailing spaces are dropped before matching, so " 12 " filters the same as
        // "12".
        showMatching(s.toString().trim());
    }
}
