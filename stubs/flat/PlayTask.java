/*
 * Listeners added before completion run on setResult, and later ones run at once; setException
 * completes with a null result.
 */
package flat;

import java.util.*;

/** Stand-in for Play Core's task: a result or an exception, and the listeners waiting for it. */
public class PlayTask<T> {
    public interface OnCompleteListener {
        void onComplete(PlayTask<?> task);
    }

    public final List<OnCompleteListener> listeners = new ArrayList<>();
    public boolean complete;
    public T result;
    public Exception exception;

    public void setResult(T value) {
        result = value;
        complete = true;
        listeners.forEach(listener -> listener.onComplete(this));
    }

    public void setException(Exception error) {
        exception = error;
        setResult(null);
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        return result;
    }

    public PlayTask<T> addOnCompleteListener(OnCompleteListener listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }
}
