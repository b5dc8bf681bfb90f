// Stand-in for androidx.fragment.app.FragmentTransaction: records add/replace/remove/show/hide/attach/detach ops for its FragmentManager.
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;
    static final int OP_SET_PRIMARY_NAV = 8;
    static final int OP_SET_MAX_LIFECYCLE = 9;


    static final class Op {
        final int cmd;
        final Fragment fragment;
        Lifecycle.State maxState;
        /** For replace: the fragments it removed, so a pop can put them back. */
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /**
     * Unlike the library, no check rejects anonymous, non-public or non-static inner fragment
     * classes, and a View.NO_ID container is not refused.
     */
    private FragmentTransaction doAddOp(int containerId, Fragment fragment, String tag, int cmd) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mContainerId = containerId;
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAddOp(0, fragment, tag, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAddOp(containerViewId, fragment, null, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAddOp(containerViewId, fragment, tag, OP_ADD);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return doAddOp(containerViewId, fragment, tag, OP_REPLACE);
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(new Op(OP_DETACH, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(new Op(OP_ATTACH, fragment));
        return this;
    }

    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        mOps.add(new Op(OP_SET_PRIMARY_NAV, fragment));
        return this;
    }

    /**
     * Any state is recorded, DESTROYED included, and the fragment's manager is not compared with
     * this one; the library throws in those cases.
     */
    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        Op op = new Op(OP_SET_MAX_LIFECYCLE, fragment);
        op.maxState = state;
        mOps.add(op);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    public int commit() {
        return mManager.enqueue(this);
    }

    public int commitAllowingStateLoss() {
        return mManager.enqueue(this);
    }

    /**
     * No check rejects a transaction that was added to the back stack, which the library's
     * commitNow refuses.
     */
    public void commitNow() {
        mManager.execNow(this);
    }

    public void commitNowAllowingStateLoss() {
        mManager.execNow(this);
    }
}
