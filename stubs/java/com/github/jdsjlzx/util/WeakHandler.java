// Stand-in for LRecyclerView's WeakHandler: a Handler on the main looper that subclasses override.
package com.github.jdsjlzx.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler extends Handler {
    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
