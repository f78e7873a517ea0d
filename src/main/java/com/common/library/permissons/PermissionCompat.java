package com.common.library.permissons;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Starts an intent for a result and hands that result to the callback's onActivityResult.
 */
public class PermissionCompat {
    private static final AtomicInteger sNextKey = new AtomicInteger();

    public static void tryOnResultReqs(FragmentActivity activity, final PermissionCompatCallback callback, Intent intent) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> resultLauncher = activity.getActivityResultRegistry().register(
                "PermissionCompat#" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        launcher[0].unregister();
                        callback.onActivityResult(result.getData());
                    }
                });
        launcher[0] = resultLauncher;
        resultLauncher.launch(intent);
    }
}
