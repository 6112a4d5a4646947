/* Replacement for MVPArms (com.jess.arms, 2.1 API): the members this app calls. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class UiUtils {
    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);

    private UiUtils() {
    }

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = new WeakReference<>(activity);
    }

    public static void snackbarText(String text) {
        // With no activity set, or one already collected, nothing shows; MVPArms goes through its
        // AppManager's current activity.
        Activity activity = sCurrentActivity.get();
        if (activity != null) {
            Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void startActivity(Intent intent) {
        Activity activity = sCurrentActivity.get();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public static void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }
}
