/*
 * Resizes the first child of the activity's content view to the window's visible height and posts
 * a HideOrShowBoardEvent with SHOW or HIDE on EventBus when a height change is judged to be the
 * keyboard opening or closing. The constructor registers three things: this instance on EventBus,
 * a global-layout listener that runs the resize check, and lifecycle callbacks that remove both
 * when that same activity is destroyed. The content view must already have a child whose layout
 * params are FrameLayout.LayoutParams, so setContentView has to run first.
 */
package com.obdemex.yingshenwen.t2208.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.obdemex.yingshenwen.t2208.event.HideOrShowBoardEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AndroidAdjustResizeBugFix {

    private Activity mActivity;
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with any nonzero usable height counts as a change.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private int navHeight;

    /**
     * Added back in computeUsableHeight; stays 0 when the reflective lookup fails.
     */
    private int statusBarHeight;

    /**
     * Carried inside HideOrShowBoardEvent so subscribers can tell which way the keyboard went.
     */
    public static final int HIDE =0;
    public static final int SHOW =1;

    public AndroidAdjustResizeBugFix(Activity activity){
        // EventBus rejects registering an object with no @Subscribe method, which is why the empty
        // onRecEvent exists.
        EventBus.getDefault().register(this);
        mActivity =activity;
        FrameLayout content = this.mActivity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        statusBarHeight = getStatusBarHeight();
        // Passing true makes getNavigationBarHeight read the dimension whatever the orientation
        // is.
        navHeight = deviceHasNavigationBar() ? getNavigationBarHeight(mActivity, true) : 0;
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        };
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        mActivity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {
                // The callbacks are application-wide, so the destruction of any other activity is
                // ignored.
                if (a != mActivity) {
                    return;
                }
                // Undoes all three registrations so nothing holds this instance or the destroyed
                // activity's views afterwards.
                EventBus.getDefault().unregister(AndroidAdjustResizeBugFix.this);
                mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                a.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        });
        // The listener writes heights into this same params object, and requestLayout applies
        // them.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    /**
     * No reference is returned; the instance lives only through its EventBus, listener and
     * lifecycle registrations.
     */
    public static void assistActivity(Activity activity) {
        new AndroidAdjustResizeBugFix(activity);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            // The root view's height is taken as the full height with no keyboard.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            VDebug.println("sankeybosrad==="+usableHeightSansKeyboard+"===usableHeightNow="+usableHeightNow+"=usableHeightPrevious=="+usableHeightPrevious+"==heightDifference=="+heightDifference+"---usableHeightSansKeyboard / 4--="+usableHeightSansKeyboard / 4);
            // With a 2000 px root and 1100 px usable, the difference is 900 > 500, so SHOW and a
            // height of 1100. With 1950 usable the difference is 50, so HIDE and a height of 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 弹出了键盘
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                EventBus.getDefault().post(new HideOrShowBoardEvent(SHOW));

                usableHeightPrevious = usableHeightNow;
            } else {
                // 关闭了键盘
                frameLayoutParams.height = usableHeightSansKeyboard;
                EventBus.getDefault().post(new HideOrShowBoardEvent(HIDE));
                usableHeightPrevious = usableHeightNow;
            }
            mChildOfContent.requestLayout();
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The visible frame excludes the status bar, so adding it back makes the no-keyboard value
        // match the root height; for example, top 80, bottom 2000 and a status bar of 80 give
        // 2000.
        return (r.bottom - r.top) + statusBarHeight;
    }

    private int getStatusBarHeight() {
        try {
            // Reads the internal dimen id reflectively; any exception falls through to return 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return mActivity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //底部虚拟按键栏 是否存在
    public static boolean deviceHasNavigationBar() {
        // Asks the window manager service through hidden methods; any reflective failure leaves
        // the result false.
        boolean hasNavigationBar = false;
        try {
            Class wmgc = Class.forName("android.view.WindowManagerGlobal");
            Method w = wmgc.getDeclaredMethod("getWindowManagerService");
            w.setAccessible(true);
            Object wm = w.invoke(null);
            Class wmc = wm.getClass();
            Method m = wmc.getDeclaredMethod("hasNavigationBar");
            m.setAccessible(true);
            hasNavigationBar = (boolean) m.invoke(wm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }
    // 获取底部虚拟按键栏的高度
    public static int getNavigationBarHeight(Context context, boolean isLand) {
        // With isLand false the result is always 0; otherwise it is 0 only when the resource is
        // missing.
        if (isLand) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * Receives this class's own posts too, and does nothing with them.
     */
    @Subscribe
    public void onRecEvent(HideOrShowBoardEvent hideOrShowBoardEvent){

    }
}
