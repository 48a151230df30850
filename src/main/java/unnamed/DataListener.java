package unnamed;

/** A model's answer: the data with the server's message, or an error text. */
public interface DataListener<T> {
    void onDataLoaded(T data, String msg);

    /**
     * Only the error text comes back here; no code is passed.
     */
    void onError(String error);
}
