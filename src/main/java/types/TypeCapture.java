package types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type past erasure: an anonymous subclass, new TypeCapture&lt;List&lt;X&gt;&gt;(){},
 * records its type argument in its generic superclass.
 */
public abstract class TypeCapture<T> {
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
