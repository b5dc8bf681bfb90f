// Stand-in for androidx.navigation.fragment.NavHostFragment: a fragment whose child fragments are the destinations of one navigation graph.
package androidx.navigation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment {
    private static final String KEY_GRAPH_ID = "android-support-nav:fragment:graphId";

    private NavController mNavController;

    public static NavHostFragment create(int graphResId) {
        NavHostFragment f = new NavHostFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GRAPH_ID, graphResId);
        f.setArguments(args);
        return f;
    }

    public final NavController getNavController() {
        if (mNavController == null) throw new IllegalStateException("NavController is not available before onCreate()");
        return mNavController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavController = new NavController(requireContext(), getChildFragmentManager(), getId());
        Bundle args = getArguments();
        int graph = args != null ? args.getInt(KEY_GRAPH_ID) : 0;
        // The graph is set on every onCreate with savedInstanceState ignored, and no back-press
        // callback is registered; the library restores the saved back stack and hooks the
        // activity's OnBackPressedDispatcher.
        if (graph != 0) mNavController.setGraph(graph);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(getId());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Navigation.setViewNavController(view, mNavController);
        if (view.getParent() instanceof View && ((View) view.getParent()).getId() == getId()) {
            Navigation.setViewNavController((View) view.getParent(), mNavController);
        }
    }
}
