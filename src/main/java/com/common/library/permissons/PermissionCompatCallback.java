package com.common.library.permissons;

import android.content.Intent;

/**
 * 权限请求结果回调
 */
public interface PermissionCompatCallback {
    //允许
    void ok(int actionCode);

    //拒绝
    void refuse(int actionCode);

    //管理页面回调
    void goSettings(int actionCode);

    //处理其他回传
    void onActivityResult(Intent data);
}
