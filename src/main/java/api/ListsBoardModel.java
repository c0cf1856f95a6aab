package api;

import net.ModelBase;
import net.ModelFactory;

/**
 * Model entry registered under ListsBoard in ModelRegistry.
 */
public class ListsBoardModel extends ModelBase<ListsBoard> {
    public ListsBoardModel(ModelFactory modelFactory) {
        super(modelFactory);
    }
}
