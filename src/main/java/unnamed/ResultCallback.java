/*
 * Receives either a typed result or an error message, each with a code.
 */
package unnamed;

public interface ResultCallback<T> {
    void onSuccess(T t, int code);

    void onFailure(String str, int code);
}
