// Stand-in for androidx.navigation.NavDestination: one fragment destination of a navigation graph with its actions.
package androidx.navigation;

import android.util.SparseArray;

public class NavDestination {
    final int mId;
    final String mClassName;
    final SparseArray<int[]> mActions = new SparseArray<>();

    NavDestination(int id, String className) {
        mId = id;
        mClassName = className;
    }

    public final int getId() {
        return mId;
    }

    @Override
    public String toString() {
        return "NavDestination(0x" + Integer.toHexString(mId) + ") " + mClassName;
    }
}
