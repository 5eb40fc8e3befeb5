/*
 * Pairs a reflected method with the object to invoke it on; null means no target instance.
 */
package flat;

import java.lang.reflect.*;

public class BridgeTarget {
    public Object instance;
    public Method method;

    public BridgeTarget(Object instance, Method method) {
        this.instance = instance;
        this.method = method;
    }
}
