package cn.dradera.skin2.applicators;

import android.content.Context;
import android.util.AttributeSet;

import cn.dradera.skin2.SkinApplicator;

// Base of applicators named in layouts; made with the view's context and attributes.
public abstract class BaseSkinApplicator<T> implements SkinApplicator<T> {

    public BaseSkinApplicator(Context context, AttributeSet attrs) {
    }
}
