/*
 * A string set that keeps first-insertion order and drops duplicates, and can be copied from any
 * collection.
 */
package cn.dradera.pcdn.collection;

import java.util.Collection;
import java.util.LinkedHashSet;

public class StringListSet extends LinkedHashSet<String> {

    public StringListSet() {
    }

    public StringListSet(Collection<String> list) {
        super(list);
    }
}
