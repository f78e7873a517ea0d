/*
 * Adapter over PermissionCompatCallback that leaves only ok abstract, with refuse, goSettings and
 * onActivityResult as empty no-ops, so subclasses override just the outcomes they need.
 */
package com.common.library.permissons;

import android.content.Intent;

/**
 * 权限回调适配器，只有ok需要子类实现
 */
public abstract class PerCompatCallbackAdpt implements PermissionCompatCallback {
    @Override
    public abstract void ok(int actionCode);

    @Override
    public void refuse(int actionCode) {

    }

    @Override
    public void goSettings(int actionCode) {

    }

    @Override
    public void onActivityResult(Intent data) {

    }
}
