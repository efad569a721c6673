/*
 * Supplies every screen's shared setup. On creation it records the screen size, forces a landscape
 * full-screen window with no title and hides the navigation bar. It then registers with EventBus
 * and adds the activity to a static list, which onDestroy removes it from. A listener hides the
 * system bars again two seconds after they reappear, using a static fixed pool, while a static
 * scheduler clears the back-press flag; a second press before that finishes all listed activities
 * and ends the process. Static helpers query by reflection whether a navigation bar exists and
 * read its height from platform resources.
 */
package com.obdemex.yingshenwen.t2208;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;
import com.obdemex.yingshenwen.t2208.view.VoiceBar;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends FragmentActivity {
    //activity list
    public static ArrayList<Activity> actList=new ArrayList<>();
    //thread pool
    public static ExecutorService cachedThreadPool= Executors.newFixedThreadPool(5);
    /**
     * Shared by every activity; onBackPressed replaces it with a new five-thread pool if it has
     * been shut down, which is why the field is not final.
     */
    public static ScheduledExecutorService scheduledExecutorService= new ScheduledThreadPoolExecutor(5);
    //screen width , reduced by a fifth
    protected int sreenWidth;
    //empty eventbus subscriber

    @Subscribe
    public void onEvent(VoiceBar vb){}


    /**
     * Delays in milliseconds chosen by initSleep: QUICK above API 19, SLOW on 19 and below.
     */
    public static final int QUICK=200;
    public static final int SLOW=300;
    public int threadSleep;
    public int navHeight;
    /**
     * Example: on API 21 threadSleep becomes 200, on API 19 it becomes 300; it is set again in
     * every onCreate, after the window setup.
     */
    public void initSleep(){
        if (Build.VERSION.SDK_INT>19){
            threadSleep=QUICK;
        }else{
            threadSleep=SLOW;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that requestWindowFeature is applied before any subclass
        // calls setContentView, which it must precede.
        initDisplay();
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        // The guard avoids a double registration; EventBus refuses to register a class with no
        // @Subscribe method, and the empty onEvent handler above gives every subclass one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each instance is added here and removed again in onDestroy, so clear() only finishes
        // activities that are still alive.
        add(this);
        // Installed after hideBottomUIMenu so that the listener hides the bars again whenever the
        // user brings them back.
        notifyBarStatus();
        initSleep();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (actList != null) {
            actList.remove(this);
        }
        super.onDestroy();
    }

    protected void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // for new api versions.
            View decorView = getWindow().getDecorView();
            // The system clears these immersive flags when the user swipes the bars in, so
            // notifyBarStatus calls this method again to restore them.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN| View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public void initDisplay() {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        StaticData.ScreenH = height;
        StaticData.ScreenW = width;
        // Example: 1920x1080 gives 1920 - 384 = 1536; the larger side is used whatever the current
        // orientation.
        sreenWidth = width > height ? width - width / 5 : height - height / 5;
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        //full cover the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Every subclass is locked to landscape here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    //判断是否二次点击退出
    protected static boolean mBackKeyPressed = false;

    @Override
    public void onBackPressed() {
        // mBackKeyPressed is static, so the two presses may come from different activities; it is
        // set on the main thread and reset from a scheduler thread.
        if (!mBackKeyPressed) {
            ToastUtil.showToast(this, "press again to exit");
            mBackKeyPressed = true;
            //两秒后初始化back 数据
            if(scheduledExecutorService.isShutdown()){
                scheduledExecutorService=new ScheduledThreadPoolExecutor(5);
            }
            // Example: a press at 0 s shows the toast; a press at 1.5 s exits, but one at 2.5 s
            // only shows the toast again because this task has reset the flag.
            scheduledExecutorService.schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000, TimeUnit.MILLISECONDS);

        } else {
            // Finishes every tracked activity first, then System.exit(0) ends the process without
            // waiting for their onDestroy calls.
            clear();
            System.exit(0);
        }
    }
    public static void add(Activity act) {
        if (actList != null) {
            actList.add(act);
        }
    }
    public static void clear(){
        if(actList!=null){
            // finish() only requests destruction, and removal from actList happens later in
            // onDestroy, so the list does not shrink while this loop runs.
            for(int i=0;i<actList.size();i++){
                actList.get(i).finish();
            }
        }
    }
    public void notifyBarStatus(){
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // 4 is View.SYSTEM_UI_FLAG_FULLSCREEN; a zero bit means the status bar is showing.
                if ((visibility & 4) == 0) {//非全屏
                   cachedThreadPool.execute(new Runnable() {
                       @Override
                       public void run() {
                           try{
                               // The wait runs on a pool thread so the UI thread stays free, and
                               // the view work is posted back with runOnUiThread because window
                               // calls must happen there.
                               Thread.sleep(2000);
                          //     在2秒后自动隐藏
                               runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       hideBottomUIMenu();
                                   }
                               });
                           }catch (Exception e){
                               e.printStackTrace();
                           }
                       }
                   });
                }
            }
        });

    }

    public static boolean deviceHasNavigationBar() {
        boolean hasNavigationBar = false;
        try {
            // WindowManagerGlobal and its window manager service are hidden platform classes
            // reached by reflection; any failure, such as a missing method, is printed and leaves
            // the result false.
            Class serviceManagerClass = Class.forName("android.view.WindowManagerGlobal");
            Method svrMethod = serviceManagerClass.getDeclaredMethod("getWindowManagerService");
            svrMethod.setAccessible(true);
            Object svr = svrMethod.invoke(null);
            Method method = svr.getClass().getDeclaredMethod("hasNavigationBar");
            method.setAccessible(true);
            hasNavigationBar = (Boolean) method.invoke(svr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;
    }

    public static int getNavigationBarHeight(Context context, boolean hasNavigationBar) {
        if (hasNavigationBar) {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the platform has no such dimension, and that case gives
            // a height of 0.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            } else {
                return 0;
            }
        }else return 0;
    }

}
