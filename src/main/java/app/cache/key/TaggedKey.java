/*
 * Value-type key pairing a name with an int index: equality compares both, the hash is cached
 * after first use, and toString puts index before name, so of("img", 3) prints "3:img".
 */
package app.cache.key;

import java.util.Objects;

public class TaggedKey {

    protected TaggedKey(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public static TaggedKey of(String name, int index) {
        return new TaggedKey(name, index);
    }

    private int hashCode = 0;

    private final String name;
    private final int index;

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TaggedKey) {
            TaggedKey that = (TaggedKey) obj;
            return Objects.equals(that.getName(), this.getName())
                    && that.getIndex() == this.getIndex();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero doubles as 'not yet computed', so a key whose hash is 0 recomputes it on every
        // call; both fields are final, so a cached value never goes stale.
        if (hashCode == 0) {
            hashCode = Objects.hash(getName(), getIndex());
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return index + ":" + name;
    }
}
