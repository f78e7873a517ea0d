package com.common.library.interfaces;

import android.content.Context;
import android.view.View;

/**
 * Builds the custom View used as a toast for a context.
 */
public interface ViewFacotry {
    View createToastView(Context act);
}
