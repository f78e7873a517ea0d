/*
 * A singleton facade over LibraryManager that keeps the app id, app key, user id and channel
 * passed to init. init packs these into one ActionParams that is shared by the
 * RealLibraryInitListener and FailCauseChecker, then checks the values before it hands off to
 * LibraryManager.init. A failed check goes to the caller's onFail and to the fail reporter. All
 * later calls delegate to LibraryManager. launcher and getSdkVersion first require LibraryManager
 * to report itself initialized, so init must come first; before it they only log, report or return
 * 0.
 */
package com.bratarex.framwork;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.common.library.http.API;
import com.common.library.interfaces.ISDKManager;
import com.common.library.interfaces.ISdkAction;
import com.common.library.param.ActionParams;
import com.common.library.param.Params;
import com.common.library.util.Tools;
import com.bratarex.framwork.utils.FailCauseChecker;

public class BrataRexManager implements ISDKManager {
    private static final String TAG = "BrataRexManager";
    private RealLibraryInitListener mLibraryInitListener;
    /**
     * The holder class is loaded on the first getInstance() call, so the singleton is created
     * lazily and exactly once under the JVM's class-initialization locking.
     */
    private static class HOLDER{
        static final BrataRexManager sInstance = new BrataRexManager();
    }
    public static BrataRexManager getInstance(){
        return HOLDER.sInstance;
    }
    /**
     * These are set by every init call and overwritten by the next one, and mParams is rebuilt
     * from them each time.
     */
    private String mAppKey;
    private String mCId;
    private String mCuId;
    private String mChannel;
    private ActionParams mParams;

    /**
     * Forwards with an empty channel id, which libraryInit then stores as the channel in the args
     * bundle.
     */
    public ISDKManager init(FragmentActivity pActivity, String pAppId, String pAppCallback, String pUserId, final ISdkAction.OnCallbackListener pCallbackListener) {
        return init(pActivity,pAppId,pAppCallback,pUserId,"",pCallbackListener);
    }

    @Override
    public ISDKManager init(FragmentActivity pActivity, String pAppId, String pAppCallback, String pUserId, String pChannelId, ISdkAction.OnCallbackListener pCallbackListener) {
        mCId = pAppId;
        mAppKey = pAppCallback;
        mCuId = pUserId;
        mChannel = pChannelId;
        mParams = new ActionParams().setAppId(mCId).setAppKey(mAppKey).setCuid(mCuId).setChannel(mChannel);
        // The listener is built before the check, so it holds the callback and mParams even when
        // the check fails.
        initLister(pActivity,pCallbackListener);
        // 检查参数
        PassResult passResult = checkPass(pActivity);
        // A failed check is reported only when a callback is given. It returns only when there is
        // no activity; otherwise the init below still runs.
        if(!passResult.isResult()){
            if (pCallbackListener != null){
                final String failMsg = passResult.getMsg();
                pCallbackListener.onFail(API.API_CODE_PARAMS_ERROR,failMsg);
                if (pActivity != null){
                    Context applicationContext = pActivity.getApplicationContext();
                    FailCauseChecker.getInstance().init(applicationContext,mParams);
                    FailCauseChecker.getInstance().reportFail(API.API_CODE_PARAMS_ERROR, failMsg);
                }
            }
            if (pActivity == null){
                return this;
            }
        }
        {
            /**
             * 初始化 数据上报功能
             */
            Context applicationContext = pActivity.getApplicationContext();
            FailCauseChecker.getInstance().init(applicationContext,mParams);
        }
        libraryInit(pActivity,pChannelId);
        return this;
    }

    /**
     * Sends the exit task straight to LibraryManager, without the init check that launcher() and
     * getSdkVersion() make.
     */
    public void onDestroy(Context pContext) {
        LibraryManager.getInstance().action(pContext,Params.TASK_EXIT);
    }
    @Override
    public void launcher(Context pContext) {
        launcher(pContext, Params.DISPLAY_ALL);
    }

    @Override
    public void launcher(Context pContext, int pShowType) {

        // The init check runs before the null-context check, so an uninitialized call with a null
        // context is reported as a no-init failure.
        if (!checkInit()){
            String failMsg = "sdk未初始化,请先初始化sdk";
            Tools.show(pContext,failMsg);
            Log.e(TAG, failMsg);
            FailCauseChecker.getInstance().reportFail(API.API_CODE_NO_INIT_ERROR,"launcher:"+failMsg);
            return;
        }

        if (pContext == null){
            String failMessage = "传入的context对象是null";
            Log.e(TAG,failMessage);
            FailCauseChecker.getInstance().reportFail(API.API_CODE_CONTEXT_IS_NULL_ERROR,"launcher:"+failMessage);
            return ;
        }
        // The show type is written under two keys. For launcher(ctx) it is Params.DISPLAY_ALL, and
        // the page opened is always OPENPAGE_MAIN.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_display_type",pShowType);
        bundle.putInt("extra_page_type",1);
        bundle.putInt("open_page_type",Params.OPENPAGE_MAIN);
        bundle.putInt("key_display_types",pShowType);
        LibraryManager.getInstance().launcher(pContext,bundle);
    }

    @Override
    public void action(Context pContext, int pAction, Object... args) {
        LibraryManager.getInstance().action(pContext, pAction, args);
    }

    @Override
    public boolean isInit() {
        return LibraryManager.getInstance().isInit();
    }

    @Override
    public int getSdkVersion(Context pContext) {
        // Returns 0 without asking LibraryManager for the version whenever it does not report
        // itself initialized.
        if (!checkInit()){
            return 0;
        }
        return LibraryManager.getInstance().getLocalSdkVersionCode(pContext);
    }

    private void initLister(FragmentActivity pActivity,final ISdkAction.OnCallbackListener pCallbackListener){
        mLibraryInitListener = new RealLibraryInitListener(pActivity,mParams);
        mLibraryInitListener.setCallbackListener(pCallbackListener);
    }

    /**
     * Checks run in order and the first failure wins. With a null context and an empty appid, only
     * the context message comes back. A pass carries an empty message.
     */
    private PassResult checkPass(Context pActivity){
        // 检测参数
        if (pActivity == null){
            return new PassResult(false,"context不能为空");
        }
        if (Tools.isEmpty(mCId)){
            return new PassResult(false,"appid不能为空");
        }

        if (Tools.isEmpty(mAppKey)){
            return new PassResult(false,"appkey不能为空");
        }

        if (Tools.isEmpty(mCuId)){
            return new PassResult(false,"cuid不能为空");
        }
        return new PassResult(true,"");
    }


    /**
     * Logs every negative answer, and each caller then decides whether to report or return a
     * default.
     */
    private boolean checkInit(){
        if (isInit()){
            return true;
        }
        Log.e(TAG,"sdk need to be pre-initialized");
        return false;
    }

    /**
     * The channel reaches LibraryManager through setArgs before init is called with the listener
     * built in initLister.
     */
    private void libraryInit(FragmentActivity pActivity,String pChannel) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_ad_channel",pChannel);
        LibraryManager.getInstance().setArgs(bundle);
        LibraryManager.getInstance().init(pActivity,mLibraryInitListener);
    }

    /**
     * The outcome of checkPass: a pass flag plus the message that init hands to onFail and
     * reportFail when the flag is false.
     */
    private static class PassResult{
        private boolean result;
        private String msg;

        public PassResult(boolean pResult, String pMsg) {
            result = pResult;
            msg = pMsg;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean pResult) {
            result = pResult;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String pMsg) {
            msg = pMsg;
        }
    }
}
