package api;

import com.renrarex.android.eldavo.mech.net.Route;

import net.FactoryContext;
import net.ObjectFactory;

public class RouteFactory extends ObjectFactory<Route> {
    /**
     * Adds no behavior of its own and only passes the context on to ObjectFactory.
     */
    public RouteFactory(FactoryContext factoryContext) {
        super(factoryContext);
    }
}
