// Stand-in for Glide's Transformation: a change to a loaded resource (images are shown as loaded here).
package com.bumptech.glide.load;

public interface Transformation<T> {
}
