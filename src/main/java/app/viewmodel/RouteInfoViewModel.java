/*
 * Exposes a route's name, its stop-time text as the description, and the operating-days label
 * followed by the route's week info. A null route leaves all three unset. getRouteNo returns the
 * route type name, or null when there is no route.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.renrarex.android.eldavo.R;
import com.renrarex.android.eldavo.mech.net.Route;

import appui.AppUtils;

public class RouteInfoViewModel extends ViewModel {

    public MutableLiveData<String> routeName = new MutableLiveData();
    public MutableLiveData<String> operatingDaysText = new MutableLiveData();
    public MutableLiveData<String> routeDescription = new MutableLiveData();

    private Route route = null;

    public RouteInfoViewModel(Route route) {
        if (null == route) return;

        this.route = route;
        routeName.setValue(route.getRouteName());
        routeDescription.setValue(route.getBusStopTime());

        String dayInfo = AppUtils.getStringById(R.string.text_operating_days) + " " + route.getRouteWeekInfo();
        operatingDaysText.setValue(dayInfo);
    }

    public String getRouteNo() {
        return null == route ? null : route.getRouteTypeName();
    }
}
