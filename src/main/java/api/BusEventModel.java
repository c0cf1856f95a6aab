/*
 * Model entry for BusEvent; it only hands its factory up to ModelBase and adds nothing.
 */
package api;

import net.ModelBase;
import net.ModelFactory;

public class BusEventModel extends ModelBase<BusEvent> {
    public BusEventModel(ModelFactory modelFactory) {
        super(modelFactory);
    }

}
