/*
 * Wraps one IBroadcastRecvHandler so a caller can register it for in-process broadcasts through
 * LocalBroadcastManager, for system broadcasts through the Context, or for both. Start with attach
 * or of, which sets the context and callback. The register methods then add intent filters, and
 * unregister removes the receiver from both places. Every method returns this so calls can be
 * chained, and each one does nothing while no receiver is attached.
 */
package com.common.library.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.common.library.util.LogUtil;

public class BroadcastTaskImpl implements BrocastTask, Actions {
    /**
     * System scanner intents carry a file: URI. A filter without a data scheme would not match
     * intents that carry data.
     */
    public static final String DATA_SCHEME = "file";//广播需要的 scheme
    Context mContext;
    /**
     * One receiver object serves both the local and the system registrations, so unregistering it
     * removes it from whichever registration holds it.
     */
    IBroadcastRecvHandler mBroadcastReceiv;

    public static BroadcastTaskImpl of(Context context, RecvCallBack recvCallBack) {
        return of(context, recvCallBack, false);
    }

    public static BroadcastTaskImpl of(Context context, RecvCallBack recvCallBack, boolean autoRegister) {
        return new BroadcastTaskImpl().attach(context, recvCallBack, autoRegister);
    }

    /**
     * Only the first attach takes effect. Later calls keep the original context and callback and
     * return the same instance. of(ctx, cb) passes autoRegister false, while attach(ctx, cb)
     * passes true and registers ACT_SCAN locally.
     */
    public BroadcastTaskImpl attach(Context context, RecvCallBack recvCallBack, boolean autoRegister) {
        if (mBroadcastReceiv == null) {
            mContext = context;
            mBroadcastReceiv = new IBroadcastRecvHandler(recvCallBack);
            if (autoRegister) {
                this.register();
            }
        }
        return this;
    }

    @Override
    public BroadcastTaskImpl attach(Context context, RecvCallBack recvCallBack) {
        return this.attach(context, recvCallBack, true);
    }

    public BroadcastTaskImpl scanRegister() {
        try {
            if (mBroadcastReceiv != null) {
                // Clears any earlier local and system registration first, so the receiver is only
                // registered for the scanner filter.
                unregister();//解注册
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
                intentFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
                intentFilter.addDataScheme(BroadcastTaskImpl.DATA_SCHEME);
                // The scanner actions are system broadcasts, so they are registered with Context.
                mContext.registerReceiver(mBroadcastReceiv, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public BroadcastTaskImpl sendScanActs() {
        if (mBroadcastReceiv != null) {
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The broadcast goes through LocalBroadcastManager, so it reaches only receivers
            // registered with that manager in this process.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + sdcard)));//发送广播
        }
        return this;
    }

    private BroadcastTaskImpl register() {
        return register(Actions.ACT_SCAN);
    }

    /**
     * Builds one filter from all the given actions. Calling it again adds another registration for
     * the same receiver rather than replacing the first.
     */
    public BroadcastTaskImpl register(String... actions) {
        LogUtil.e("广播", actions+"");
        try {
            if (mBroadcastReceiv != null) {
                IntentFilter intentFilter = new IntentFilter();
                for (String action : actions) {
                    intentFilter.addAction(action);
                }
                LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiv, intentFilter);
                LogUtil.e("广播", "注册成功");
            } else {
                LogUtil.e("广播", "注册失败" + mBroadcastReceiv);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("广播", "注册失败" + e);
        }
        return this;
    }

    /**
     * A failed local unregister, for example when the receiver was never registered locally, is
     * caught and ignored. The system unregister then runs either way.
     */
    public BroadcastTaskImpl unregister() {
        try {
            if (mBroadcastReceiv != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiv);
            }
        } catch (Throwable e) {

        }
        unregisterSystemCall();
        return this;
    }


    /**
     * 注册系统广播
     */
    public BroadcastTaskImpl registerSystemCalls(String... actions) {
        try {
            if (mBroadcastReceiv != null) {
                IntentFilter intentFilter = new IntentFilter();
                for (String action : actions) {
                    intentFilter.addAction(action);
                }
                mContext.registerReceiver(mBroadcastReceiv, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 监听 安装app的系统广播
     */
    public BroadcastTaskImpl registerSystemCall(String... actions) {
        try {
            if (mBroadcastReceiv != null) {
                IntentFilter intentFilter = new IntentFilter();
                for (String action : actions) {
                    intentFilter.addAction(action);
                }
                // Package install and removal broadcasts carry a package: URI. Without this scheme
                // the filter would not match them.
                intentFilter.addDataScheme("package");
                mContext.registerReceiver(mBroadcastReceiv, intentFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Context.unregisterReceiver throws when the receiver is not registered with the Context. The
     * empty catch lets this run after local-only registrations.
     */
    public BroadcastTaskImpl unregisterSystemCall() {
        try {
            if (mBroadcastReceiv != null) {
                mContext.unregisterReceiver(mBroadcastReceiv);
            }
        } catch (Throwable e) {

        }
        return this;
    }
}
