// Stand-in for androidx.navigation.NavController: walks a fragment navigation graph by swapping fragments in its NavHostFragment, with a back stack.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class NavController {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    private final SparseArray<NavDestination> mDestinations = new SparseArray<>();
    private final SparseArray<int[]> mGlobalActions = new SparseArray<>();
    private final ArrayList<NavDestination> mBackStack = new ArrayList<>();
    private final ArrayList<Bundle> mBackStackArgs = new ArrayList<>();
    private final ArrayList<OnDestinationChangedListener> mListeners = new ArrayList<>();
    private int mStartDestination;

    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
        fragmentManager.addOnBackStackChangedListener(() -> {
            // Back handled by the fragment manager itself: follow it.
            boolean changed = false;
            while (mBackStack.size() > mFragmentManager.getBackStackEntryCount() + 1) {
                mBackStack.remove(mBackStack.size() - 1);
                mBackStackArgs.remove(mBackStackArgs.size() - 1);
                changed = true;
            }
            if (changed) dispatchChanged();
        });
    }

    /**
     * Each call here pushes the start destination onto the existing back stack, while the
     * library's setGraph replaces the graph and resets the back stack to its start.
     */
    public void setGraph(int graphResId) {
        // action entry: {destination, popUpTo, popUpToInclusive}
        try (XmlResourceParser p = mContext.getResources().getXml(graphResId)) {
            NavDestination current = null;
            int type;
            while ((type = p.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.END_TAG && !"action".equals(p.getName()) && !"argument".equals(p.getName())
                        && !"navigation".equals(p.getName())) {
                    current = null;
                }
                if (type != XmlPullParser.START_TAG) continue;
                String tag = p.getName();
                if ("navigation".equals(tag)) {
                    // Nested navigation elements are flattened and only the first startDestination
                    // counts; argument and deepLink elements, and an action's launchSingleTop and
                    // animations, are ignored here, though the library applies them.
                    if (mStartDestination == 0) mStartDestination = p.getAttributeResourceValue(APP, "startDestination", 0);
                } else if ("action".equals(tag)) {
                    int[] action = {
                            p.getAttributeResourceValue(APP, "destination", 0),
                            p.getAttributeResourceValue(APP, "popUpTo", 0),
                            p.getAttributeBooleanValue(APP, "popUpToInclusive", false) ? 1 : 0};
                    int id = p.getAttributeResourceValue(ANDROID, "id", 0);
                    (current != null ? current.mActions : mGlobalActions).put(id, action);
                } else if (!"argument".equals(tag) && !"deepLink".equals(tag)) {
                    int id = p.getAttributeResourceValue(ANDROID, "id", 0);
                    String name = p.getAttributeValue(ANDROID, "name");
                    current = new NavDestination(id, name);
                    mDestinations.put(id, current);
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
        NavDestination start = mDestinations.get(mStartDestination);
        if (start == null) throw new IllegalArgumentException("No start destination in navigation graph " + graphResId);
        Fragment f = Fragment.instantiate(mContext, start.mClassName, null);
        mFragmentManager.beginTransaction().replace(mContainerId, f).setPrimaryNavigationFragment(f).commit();
        mBackStack.add(start);
        mBackStackArgs.add(null);
        dispatchChanged();
    }

    public NavDestination getCurrentDestination() {
        return mBackStack.isEmpty() ? null : mBackStack.get(mBackStack.size() - 1);
    }

    public void navigate(int resId) {
        navigate(resId, null);
    }

    public void navigate(int resId, Bundle args) {
        NavDestination current = getCurrentDestination();
        int[] action = current != null ? current.mActions.get(resId) : null;
        if (action == null) action = mGlobalActions.get(resId);
        int destId = action != null ? action[0] : resId;
        if (action != null && action[1] != 0) {
            popBackStack(action[1], action[2] == 1);
        }
        NavDestination dest = mDestinations.get(destId);
        if (dest == null) {
            throw new IllegalArgumentException("Navigation action/destination "
                    + mContext.getResources().getResourceName(resId) + " cannot be found from the current destination " + current);
        }
        // args are passed on as given, without the graph's default argument values that the
        // library merges in.
        Fragment f = Fragment.instantiate(mContext, dest.mClassName, args);
        mBackStack.add(dest);
        mBackStackArgs.add(args);
        mFragmentManager.beginTransaction()
                .replace(mContainerId, f)
                .setPrimaryNavigationFragment(f)
                .addToBackStack(String.valueOf(destId))
                .commit();
        mFragmentManager.executePendingTransactions();
        dispatchChanged();
    }

    public boolean popBackStack() {
        // The start destination is never popped here; the library's popBackStack can pop it too
        // and leave an empty back stack.
        if (mBackStack.size() <= 1) return false;
        mBackStack.remove(mBackStack.size() - 1);
        mBackStackArgs.remove(mBackStackArgs.size() - 1);
        mFragmentManager.popBackStackImmediate();
        dispatchChanged();
        return true;
    }

    public boolean popBackStack(int destinationId, boolean inclusive) {
        int i = mBackStack.size() - 1;
        while (i >= 0 && mBackStack.get(i).mId != destinationId) i--;
        if (i < 0) return false;
        int keep = inclusive ? i : i + 1;
        if (keep < 1 || keep >= mBackStack.size()) return false;
        while (mBackStack.size() > keep) {
            mBackStack.remove(mBackStack.size() - 1);
            mBackStackArgs.remove(mBackStackArgs.size() - 1);
            mFragmentManager.popBackStackImmediate();
        }
        dispatchChanged();
        return true;
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        mListeners.add(listener);
        if (!mBackStack.isEmpty()) {
            listener.onDestinationChanged(this, getCurrentDestination(), mBackStackArgs.get(mBackStackArgs.size() - 1));
        }
    }

    public void removeOnDestinationChangedListener(OnDestinationChangedListener listener) {
        mListeners.remove(listener);
    }

    private void dispatchChanged() {
        NavDestination d = getCurrentDestination();
        if (d == null) return;
        Bundle args = mBackStackArgs.get(mBackStackArgs.size() - 1);
        for (OnDestinationChangedListener l : new ArrayList<>(mListeners)) l.onDestinationChanged(this, d, args);
    }
}
