// Stand-in for Mechanoid-net's JsonEntityWriter: the writer registered for one entity class.
package net;

public class ModelBase<T> {
    protected final ModelFactory factory;

    public ModelBase(ModelFactory factory) {
        this.factory = factory;
    }
}
