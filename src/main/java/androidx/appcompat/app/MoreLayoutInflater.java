package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Each interceptor sees every view the activity inflates (tag name, attributes) and may swap it.
public interface MoreLayoutInflater {

    interface ViewInterceptor {
        // view: made so far for this tag (null if none); returns the view to use (null: the inflater makes it)
        View onViewCreated(View parent, String name, Context context, AttributeSet attrs, View view);
    }

    void addViewInterceptor(ViewInterceptor interceptor);

    void removeViewInterceptor(ViewInterceptor interceptor);
}
