package app.json;

public interface Factory<T> {

    /**
     * Creates a new instance.
     */
    T get();
}
