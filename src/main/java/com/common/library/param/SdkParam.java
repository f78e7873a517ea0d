/*
 * Init step numbers 1, 2 and 3, inherited by ISdkAction and ISDKManager.
 */
package com.common.library.param;

public interface SdkParam {
    public static final int INIT_STEP1 = 1;
    public static final int INIT_STEP2 = 2;
    public static final int INIT_STEP3 = 3;
}
