/*
 * Embeds an ad in a layout. The view starts hidden, and startService checks the app's permissions
 * before handing an app id, a close flag and the view itself to an AdManager. After that, window
 * visibility and StateMonitor events pause or resume the manager through setAdVisible. The
 * manager, monitor and context exist only between a successful startService and detach, and
 * setCallback does nothing outside that span.
 */
package com.meltavex.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltavex.sdk.ads.AdManager;
import com.meltavex.sdk.monitor.StateMonitor;

public final class AdView extends RelativeLayout {

    private AdManager manager;

    /**
     * Built by the first successful startService and reused by later ones until detach stops and
     * clears it.
     */
    private StateMonitor monitor = null;

    /**
     * 记录窗口是否可见
     */
    Boolean attached = false;

    /**
     * 记录环境
     */
    private Context context;

    /**
     * 传给管理器的标识字符串（"true"/"false"）
     */
    private String visibleFlag;

    public AdView(Context context) {
        super(context);
        this.setVisibility(View.GONE);
    }

    /**
     * Passes its argument straight to setPaused, so true pauses the manager and false resumes it;
     * with no manager it does nothing.
     */
    void setAdVisible(boolean visible) {
        if (manager != null) {
            manager.setPaused(visible);
        }
    }

    /**
     * 设置广告的显示、隐藏回调
     *
     * @param cb 广告的状态回调
     */
    public final void setCallback(VisibilityCallback cb) {
        // A callback set before a successful startService is dropped, not stored, because the
        // manager does not exist yet.
        if (manager != null) {
            manager.setCallback(cb);
        }
    }

    /**
     * 检查所需权限后启动服务
     *
     * @param context   上下文环境
     */
    public final void startService(String appId, Boolean showClose, Context context) {
        new StringBuilder("startservice-->").append(Thread.currentThread().getId());
        this.context = context;
        // pass stays false for a null context, which reaches only the generic log below; otherwise
        // each denied permission clears it and logs its own message, and all five are checked
        // before deciding.
        boolean pass = false;
        if (this.context != null) {
            pass = true;
            String pkgname = context.getApplicationInfo().packageName;
            PackageManager pkgmgr = context.getPackageManager();
            if (pkgmgr.checkPermission("android.permission.INTERNET", pkgname) == PackageManager.PERMISSION_DENIED) {
                pass = false;
                Log.e("com.meltavex.sdk", "必须添加android.permission.INTERNET权限");
            }
            if (pkgmgr.checkPermission("android.permission.ACCESS_NETWORK_STATE", pkgname) == PackageManager.PERMISSION_DENIED) {
                pass = false;
                Log.e("com.meltavex.sdk", "必须添加android.permission.ACCESS_NETWORK_STATE权限");
            }
            if (pkgmgr.checkPermission("android.permission.ACCESS_WIFI_STATE", pkgname) == PackageManager.PERMISSION_DENIED) {
                pass = false;
                Log.e("com.meltavex.sdk", "必须添加android.permission.ACCESS_WIFI_STATE权限");
            }
            if (pkgmgr.checkPermission("android.permission.READ_PHONE_STATE", pkgname) == PackageManager.PERMISSION_DENIED) {
                pass = false;
                Log.e("com.meltavex.sdk", "必须添加android.permission.READ_PHONE_STATE权限");
            }
            if (pkgmgr.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", pkgname) == PackageManager.PERMISSION_DENIED) {
                pass = false;
                Log.e("com.meltavex.sdk", "必须添加android.permission.WRITE_EXTERNAL_STORAGE权限");
            }
        }
        if (!pass) {
            Log.e("com.meltavex.sdk", "请添加相关权限");
        } else {
            manager = AdManager.getInstance(this.context);
            // The manager takes the close option as the string "true" or "false".
            if (showClose) {
                this.visibleFlag = "true";
            } else {
                this.visibleFlag = "false";
            }
            manager.start(appId, this.visibleFlag, this);
            if (monitor == null) {
                monitor = new StateMonitor(this.context);
                monitor.setListener(new AdViewListener(this));
            }
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        new StringBuilder("onWindowVisibilityChanged#########################").append(visibility);
        // VISIBLE resumes the manager and sets attached, which AdViewListener.onActive checks;
        // INVISIBLE or GONE pauses it.
        if (visibility == View.VISIBLE) {
            setAdVisible(false);
            attached = true;
        } else {
            // A hidden window only pauses the ad; leaving the window tears it down.
            setAdVisible(true);
            attached = false;
        }
        if (manager != null) {
            manager.onVisibilityChanged(visibility);
        }
    }

    /**
     * The view was removed or its screen ended, so the manager is destroyed and the context and
     * monitor are released.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // All cleanup, including the monitor stop, sits inside this check, so a view whose start
        // never succeeded skips it; afterwards startService must run again before the ad works.
        if (manager != null) {
            manager.destroy();
            this.setVisibility(View.GONE);
            manager = null;
            this.context = null;
            if (monitor != null) {
                monitor.stop();
                monitor = null;
            }
        }
    }
}
