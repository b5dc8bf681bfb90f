// Stand-in for androidx.collection.SparseArrayCompat: the framework android.util.SparseArray.
package androidx.collection;

public class SparseArrayCompat<E> extends android.util.SparseArray<E> {
    public SparseArrayCompat() {
        super();
    }

}
