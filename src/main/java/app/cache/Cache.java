package app.cache;

// Pinned (kept) playlists: one entry, a directory of segment files, per playlist URL.
public interface Cache {

    Entry getEntry(String url);

    boolean contains(String url);

    interface Entry {
        boolean isValid();
    }
}
