package unnamed;

/** {@link ResultCallback} under the name the presenters and their models use. */
public interface PresenterCallback<T> extends ResultCallback<T> {
}
