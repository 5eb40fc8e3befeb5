/*
 * Calls a method reflectively and casts its result to type. Any checked reflection failure becomes
 * an unchecked RuntimeException that keeps the cause.
 */
package flat;

import java.lang.reflect.*;

public class Reflection {
    public static <T> T invoke(Object target, Method method, Class<T> type, Object... args) {
        try {
            return type.cast(method.invoke(target, args));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
