/*
 * Routes events to listeners by the event's exact class. register files a listener together with
 * the handler its calls run on, and post queues each listener's dispatch on that handler.
 */
package flat;

import android.os.*;

import androidx.lifecycle.*;

import java.util.*;

/** Listeners are held weakly and count once however often they register (on each resume). */
public class EventDispatcher {
    public final Map<Class<?>, Map<Object, Handler>> listeners = new HashMap<>();

    public synchronized void register(Class<?> event, Handler handler, Lifecycle lifecycle, Object listener) {
        // Without a handler, dispatch runs on the main thread.
        listeners.computeIfAbsent(event, type -> new WeakHashMap<>()).put(listener, handler != null ? handler : new Handler(Looper.getMainLooper()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public synchronized void post(Event event) {
        // Copying the map lets listeners register during the loop. Because getClass is used, only
        // listeners filed under the event's exact class are reached.
        for (Map.Entry<Object, Handler> entry : new HashMap<>(listeners.getOrDefault(event.getClass(), Collections.emptyMap())).entrySet()) {
            entry.getValue().post(() -> event.dispatch(entry.getKey()));
        }
    }
}
