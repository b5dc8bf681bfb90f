// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: the default animator (no animations run).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
}
