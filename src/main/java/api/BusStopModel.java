/*
 * Model entry for BusStop; it only passes its factory up to ModelBase.
 */
package api;

import com.renrarex.android.eldavo.mech.net.BusStop;

import net.ModelBase;
import net.ModelFactory;

public class BusStopModel extends ModelBase<BusStop> {
    public BusStopModel(ModelFactory modelFactory) {
        super(modelFactory);
    }

}
