package app.compat;

/**
 * A class that cannot be loaded at runtime makes this return null instead of failing.
 */
public final class ClassProbe {
    // Returns null when the class is not available at runtime.
    public static String getConfigString() {
        String value;
        try {
            value = tb.f_2.x.toString();
        } catch (NoClassDefFoundError noClassDefFoundError) {
            value=null;
        }
        return value;
    }
}
