package com.common.library.interfaces;

import android.content.Context;
import android.os.Bundle;

/**
 *     desc   : 宿主sdk交互接口
 */
public interface IHostHelper {
    /**
     * 获取当前传递过来的oaid
     * @return oaid
     *
     */
    String getOaid();

    /**
     * 获取加载远程库的版本号
     * @return  skd_version_code
     */
    int getSdkVersion();

    /**
     * 获取加载远端aab资源后的context对象
     * @return sdk context
     */
    Context getContext();

    /**
     * 获取根据SDK逻辑加载的module aar Activity
     * @return Activity
     */
    IGGZActivity getActivityImpl(Bundle bundle);

    /**
     * 获取根据SDK逻辑加载的module aar service
     * @return Service
     */
    IGGZService getServiceImpl(Bundle bundle);

    /**
     * 获取手机设备状态等信息
     * @return 字符串
     */
    String getDeviceStatusParams();

}
