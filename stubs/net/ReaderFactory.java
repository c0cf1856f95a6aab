// Stand-in for Mechanoid-net's JsonEntityReaderProvider: the reader registered for an entity class.
package net;

public interface ReaderFactory {
    <T, R extends ReaderBase<T>> R getReader(Class<T> type);
}
