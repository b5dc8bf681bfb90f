// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl: puts content into the activity's window and is its LayoutInflater factory.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class AppCompatDelegateImpl extends AppCompatDelegate implements LayoutInflater.Factory2 {

    final Activity mActivity;
    final AppCompatCallback mCallback;

    AppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * These lifecycle hooks are empty, so no day/night handling happens through this delegate,
     * unlike AppCompat's.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void installViewFactory() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (inflater.getFactory() == null) {
            inflater.setFactory2(this);
        }
    }

    @Override
    public void setContentView(int resId) {
        mActivity.getWindow().setContentView(resId);
    }

    @Override
    public void setContentView(View v) {
        mActivity.getWindow().setContentView(v);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        mActivity.getWindow().setContentView(v, lp);
    }

    @Override
    public void addContentView(View v, ViewGroup.LayoutParams lp) {
        mActivity.getWindow().addContentView(v, lp);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return mActivity.getWindow().findViewById(id);
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        // Null makes LayoutInflater build framework widgets; AppCompat's delegate swaps in
        // AppCompat widgets such as AppCompatTextView.
        return null;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return createView(parent, name, context, attrs);
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
