// Stand-in for Mechanoid-net's JsonEntityWriterProvider (the app registers writers but writes no request body).
package net;

public interface ModelFactory {
}
