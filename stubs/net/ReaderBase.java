// Stand-in for Mechanoid-net's JsonEntityReader: reads a JSON array of one entity class.
package net;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.List;

public abstract class ReaderBase<T> {
    protected final ReaderFactory factory;

    public ReaderBase(ReaderFactory factory) {
        this.factory = factory;
    }

    public abstract void readList(JsonReader reader, List<T> list) throws IOException;
}
