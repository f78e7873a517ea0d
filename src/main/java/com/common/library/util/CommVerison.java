package com.common.library.util;

/**
 * 类名:CommVerison
 * 描述: 版本号定义
 */
public interface CommVerison {

    // 当前的外壳 ui 版本
    int SHELL_UI_VERSION = 210;
    // 当前的外壳数据版本
    int SHELL_DATA_VERSION = 210;

    // 当前 ui 版本
    int CURR_UI_VERSION=2101;
    // 当前 ui 版本名称
    String CURR_UI_VERSION_NAME="sdk2.1.0";
    // 当前数据版本
    int CURR_DATA_VERSION=2101;
    // 当前数据版本名称
    String CURR_DATA_VERSION_NAME="sdk2.1.0";

}
