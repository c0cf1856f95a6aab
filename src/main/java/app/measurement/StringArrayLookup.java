/*
 * Returns the value paired with the first key equal to the given one, where a null key matches a
 * null entry; returns null when nothing matches.
 */
package app.measurement;

import validation.Checks;

public final class StringArrayLookup {
    public static String findMatchingValue(String key, String[] keys, String[] values) {
        Checks.checkNotNull(keys);
        Checks.checkNotNull(values);
        // Only indexes present in both arrays are compared, so extra keys or values are ignored.
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            if (key == null ? keys[i] == null : key.equals(keys[i])) {
                return values[i];
            }
        }
        return null;
    }
}
