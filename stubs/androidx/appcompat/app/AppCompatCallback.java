// Stand-in for androidx.appcompat.app.AppCompatCallback: the type an AppCompatDelegate reports back to (its activity).
package androidx.appcompat.app;

public interface AppCompatCallback {
}
