/*
 * Describes a media preview by its aspect ratio, rotation and size.
 */
package app.media.preview;

import android.graphics.Point;

public interface PreviewInfo
{
  float getAspectRatio();
  int getRotation();
  Point getSize();
}
