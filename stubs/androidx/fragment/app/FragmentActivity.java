// Stand-in for androidx.fragment.app.FragmentActivity: owns the support FragmentManager, moves it with the activity and routes results to fragments.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

public class FragmentActivity extends ComponentActivity {

    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final SparseArray<Fragment> mPendingRequests = new SparseArray<>();
    private int mNextRequestIndex;

    public FragmentActivity() {
        super();
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void dispatchLifecycleToParts(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                mFragments.dispatchState(Fragment.CREATED);
                break;
            case ON_START:
                mFragments.dispatchState(Fragment.VIEW_CREATED);
                mFragments.dispatchState(Fragment.STARTED);
                break;
            case ON_RESUME:
                mFragments.dispatchState(Fragment.RESUMED);
                break;
            case ON_PAUSE:
                mFragments.dispatchState(Fragment.STARTED);
                break;
            case ON_STOP:
                mFragments.dispatchState(Fragment.VIEW_CREATED);
                break;
            case ON_DESTROY:
                mFragments.dispatchState(Fragment.INITIALIZING);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onBackPressedFallback() {
        if (!mFragments.popBackStackImmediate()) {
            super.onBackPressedFallback();
        }
    }

    private int allocRequest(Fragment fragment) {
        int index = ++mNextRequestIndex & 0x7fff;
        if (index == 0) index = ++mNextRequestIndex & 0x7fff;
        mPendingRequests.put(index, fragment);
        return index;
    }

    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        startActivityForResult(intent, (allocRequest(fragment) << 16) + (requestCode & 0xffff), options);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        requestPermissions(permissions, (allocRequest(fragment) << 16) + (requestCode & 0xffff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment f = mPendingRequests.get(index);
            mPendingRequests.remove(index);
            if (f != null) f.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int index = (requestCode >> 16) & 0x7fff;
        if (index != 0) {
            Fragment f = mPendingRequests.get(index);
            mPendingRequests.remove(index);
            if (f != null) f.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
