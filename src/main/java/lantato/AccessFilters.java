package lantato;

import com.google.gson.ReflectionAccessFilter;
import com.google.gson.ReflectionAccessFilter.FilterResult;
import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

public class AccessFilters {

  public static boolean canAccess(AccessibleObject accessible, Object base) {
    return CanAccessChecker.checker.canAccess(accessible, base);
  }

  /**
   * Returns the verdict of the first filter that is not INDECISIVE, in list order. An empty list,
   * or one where every filter is INDECISIVE, yields ALLOW.
   */
  public static FilterResult resolveAccess(List<ReflectionAccessFilter> filters, Class<?> clazz) {
    for (ReflectionAccessFilter filter : filters) {
      FilterResult result = filter.check(clazz);
      if (result != FilterResult.INDECISIVE) {
        return result;
      }
    }
    return FilterResult.ALLOW;
  }

  private static abstract class CanAccessChecker {
    public static final CanAccessChecker checker;

    /**
     * Assemble the appropriate implementation of {@code CanAccessChecker} for the current Java
     * runtime. <code>checker</code> will resolve it statically on initialization, then in future
     * calls to canAccess can perform accessibility checks; on Java 9 and up, this will be delegated
     * to {@code AccessibleObject#canAccess}, while no checking will be performed for Java < 9.
     */
    static {
      CanAccessChecker instance;
      if (JavaVersion.isJava9OrLater()) {
        try {
          // The method is looked up reflectively, so a missing method falls through to the
          // permissive checker instead of failing class initialization.
          Method canAccessMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
          instance = new CanAccessChecker() {
            @Override public boolean canAccess(AccessibleObject accessible, Object base) {
              try {
                return (Boolean) canAccessMethod.invoke(accessible, base);
              } catch (Exception e) {
                // Any reflective failure surfaces as an unchecked exception to the caller.
                throw new RuntimeException("Failed invoking canAccess", e);
              }
            }
          };
        } catch (NoSuchMethodException e) {
          instance = null;
        }
      } else {
        instance = null;
      }

      // On runtimes before 9, or when the lookup failed, every object is reported as accessible.
      checker = (instance != null)
          ? instance
          : new CanAccessChecker() {
            @Override public boolean canAccess(AccessibleObject object, Object base) {
              return true;
            }
          };
    }

    public abstract boolean canAccess(AccessibleObject accessible, Object base);
  }
}
