package com.garrilix.common.network;

/** A page's load: its {@link Status}, the data loaded (if any) and a failure's message. */
public class LoadingState<T> {
    /**
     * message is set only in the FAILED state; data is always null there.
     */
    private final Status status;
    private final T data;
    private final String message;

    /**
     * Private, so states come only from the factory methods; none can change once made.
     */
    private LoadingState(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> LoadingState<T> loading(T data) {
        return new LoadingState<>(Status.LOADING, data, null);
    }

    public static <T> LoadingState<T> success(T data) {
        return new LoadingState<>(Status.SUCCESS, data, null);
    }

    /** A load that succeeded with nothing to show (the data kept as it came). */
    public static <T> LoadingState<T> successOrEmpty(T data) {
        return new LoadingState<>(Status.EMPTY, data, null);
    }

    public static <T> LoadingState<T> error(String message) {
        return new LoadingState<>(Status.FAILED, null, message);
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
