/*
 * Views implementing this receive the cursor colour from CursorColorSkinApplicator for their
 * selection handles.
 */
package cn.dradera.skin2;

public interface TextSelectionHandleTintable {
    void setTextSelectionHandleTintColor(int color);
}
