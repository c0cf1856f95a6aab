package mapprovider;

import androidx.annotation.IdRes;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.renrarex.android.eldavo.R;

/**
 * The route map's NavHost: shows one map engine's fragment, map_kakao or map_google of the graph
 * nav_map_provider, chosen by the route map's map type.
 */
public class MapProviderFragment extends NavHostFragment {

    /** Makes destinationId the graph's start and shows it, unless it is already shown. */
    public void setMapProvider(@IdRes int destinationId) {
        NavController navController = getNavController();
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == destinationId) {
            return;
        }
        NavGraph graph = navController.getNavInflater().inflate(R.xml.nav_map_provider);
        graph.setStartDestination(destinationId);
        navController.setGraph(graph, null);
    }
}
