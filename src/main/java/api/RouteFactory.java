/*
 * Binds the generic model base to Route, passing the factory context through to it unchanged.
 */
package api;

import com.renrarex.android.eldavo.mech.net.Route;

import net.ModelFactory;
import net.ModelBase;

public class RouteFactory extends ModelBase<Route> {
    public RouteFactory(ModelFactory factoryContext) {
        super(factoryContext);
    }
}
