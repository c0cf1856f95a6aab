/*
 * Keeps a map from model classes to their ModelBase instances, filled once in the constructor by
 * registerModels.
 */
package api;

import com.renrarex.android.eldavo.mech.net.BusStop;
import com.renrarex.android.eldavo.mech.net.Route;

import net.ModelBase;
import net.ModelFactory;

import java.util.HashMap;

public class ModelRegistry implements ModelFactory {
    private HashMap<Class<?>, ModelBase<?>> models;

    /**
     * constructor
     */
    public ModelRegistry() {
        models = new HashMap<Class<?>, ModelBase<?>>();
        registerModels(models);
    }


    /**
     * setup model factories
     */
    protected void registerModels(final HashMap<Class<?>, ModelBase<?>> models) {
        // Four entries, each given this registry as its factory; a later put for the same class
        // would replace the earlier entry.
        models.put(Route.class, new RouteFactory(this));
        models.put(BusStop.class, new BusStopModel(this));
        models.put(ListsBoard.class, new ListsBoardModel(this));
        models.put(BusEvent.class, new BusEventModel(this));
    }
}
