// Stand-in for Glide's TransitionOptions: the transition to show a loaded image with (shown at once here).
package com.bumptech.glide;

public abstract class TransitionOptions<CHILD extends TransitionOptions<CHILD, TranscodeType>, TranscodeType> {
}
