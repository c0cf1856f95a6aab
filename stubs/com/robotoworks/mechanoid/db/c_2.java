// Stand-in for Robotoworks Mechanoid's ActiveRecordFactory under its shrunk name c_2 (the same class).
package com.robotoworks.mechanoid.db;

public abstract class c_2<T extends ActiveRecord> extends ActiveRecordFactory<T> {
}
