/*
 * Binds the tests to a MixerStandIn on loopback and to the static state the app keeps. connect
 * starts the mixer and hands TcpConn an open socket. Replies records the decoder's reply events so
 * tests can wait on them by command. open and follow build activities through Robolectric
 * controllers, kept in one list so follow can bring back a living singleInstance screen and
 * tearDown can destroy them all. waitFor runs the main looper between checks, while poll and
 * sentNow wait without it, so a sent frame can be read before its reply is handled; tearDown must
 * end every test.
 */
package com.obdemex.yingshenwen.t2208;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.domain.Channel;
import com.obdemex.yingshenwen.t2208.domain.GlobalDatas;
import com.obdemex.yingshenwen.t2208.event.RecAssignMainEvent;
import com.obdemex.yingshenwen.t2208.event.RecChangePageEvent;
import com.obdemex.yingshenwen.t2208.event.RecDigOutEvent;
import com.obdemex.yingshenwen.t2208.event.RecGainEvent;
import com.obdemex.yingshenwen.t2208.event.RecGateEvent;
import com.obdemex.yingshenwen.t2208.event.RecLcdKnobEvent;
import com.obdemex.yingshenwen.t2208.fragment.SystemFragment;
import com.obdemex.yingshenwen.t2208.util.SendCommand;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.view.ChannelBar;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import mixer.MixerStandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: starts the mixer stand-in on loopback, links the app to it the way IpFindActivity
 * does (a socket handed to TcpConn), opens the screens as the app reaches them, waits for the
 * device's replies while running the main looper, and takes it all down again, with the static
 * state the app keeps between screens.
 */
public final class MixerTestSupport {
    // MIXER_HOST lets parallel runs on one machine use different loopback addresses
    public static final String HOST = System.getenv().getOrDefault("MIXER_HOST", "127.0.0.2");
    /**
     * Port given to the mixer for discovery; the app's TCP port comes from StaticData.TCP_PORT.
     */
    public static final int UDP_PORT = 8000;
    /**
     * The same object is passed to every TcpConn.init in this JVM.
     */
    private static final Object LOCK = new Object();
    /**
     * Every activity built through open, in order. follow searches it for a living target, and
     * tearDown pauses, stops and destroys each entry.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Null before startMixer and after tearDown; sent and sentNow read lastFrame from it.
     */
    public static MixerStandIn mixer;
    /**
     * Set by connect to a new recorder registered on that test's bus.
     */
    private static Replies replies;

    private MixerTestSupport() {
    }

    /** Starts the stand-in and points discovery at it. */
    public static MixerStandIn startMixer() {
        // Discovery is aimed at HOST instead of a broadcast address.
        StaticData.BROADCAST_IP = HOST;
        mixer = MixerStandIn.start(HOST, StaticData.TCP_PORT, UDP_PORT);
        return mixer;
    }

    /**
     * Starts the stand-in and opens the app's link to it. The screens send two-step commands 150 to
     * 200 ms apart and the link pauses 120 ms before each send from its one slot; on a busy machine
     * that pause can outlast the gap and the first step would be replaced, so here it does not pause.
     */
    public static MixerStandIn connect() throws Exception {
        startMixer();
        replies = new Replies();
        EventBus.getDefault().register(replies);
        TcpConn.getInstance().sleepTime = 0;
        // The socket is already connected when TcpConn receives it; start begins the link's
        // threads.
        TcpConn.getInstance().init(new Socket(HOST, StaticData.TCP_PORT), LOCK).start();
        return mixer;
    }

    /**
     * The device's replies that tests wait for, as the decoder has taken them, in order. Each is
     * heard on the link's thread after the decoder's writes and after the screens' handlers have
     * been queued, so the next run of the main looper has them handle it.
     */
    public static final class Replies {
        /**
         * CopyOnWriteArrayList because the link's thread appends while the test thread streams
         * over the list.
         */
        private final List<byte[]> frames = new CopyOnWriteArrayList<>();

        /**
         * Priority -1 places each recorder after subscribers of the default priority 0 for the
         * same post, so by the time a reply is recorded the app's own subscribers have had it.
         */
        @Subscribe(priority = -1)
        public void on(RecChangePageEvent event) {
            frames.add(event.datas);
        }

        @Subscribe(priority = -1)
        public void on(RecAssignMainEvent event) {
            frames.add(event.datas);
        }

        @Subscribe(priority = -1)
        public void on(RecGateEvent event) {
            frames.add(event.datas);
        }

        @Subscribe(priority = -1)
        public void on(RecGainEvent event) {
            frames.add(event.datas);
        }

        @Subscribe(priority = -1)
        public void on(RecLcdKnobEvent event) {
            frames.add(event.datas);
        }

        @Subscribe(priority = -1)
        public void on(RecDigOutEvent event) {
            frames.add(event.datas);
        }
    }

    /** How many replies with this command the decoder has taken since the link was opened. */
    public static int replies(int cmd) {
        // Byte 8 of each recorded frame is its command. The count covers every reply since
        // connect, so callers compare it with an earlier count.
        return (int) replies.frames.stream().filter(d -> d[8] == cmd).count();
    }

    /** Waits until the decoder has taken a reply with this command that matches. */
    public static void replied(int cmd, Predicate<byte[]> match) {
        // Any recorded reply can satisfy the wait, including one taken before the call.
        waitFor("reply " + Integer.toHexString(cmd), () -> replies.frames.stream().anyMatch(d -> d[8] == cmd && match.test(d)));
    }

    /**
     * Links the app to the stand-in and waits for the device's answer to the version request (2C)
     * the link sends 1 s after its start: TcpConn keeps one pending command, and that request
     * would replace a screen's command sent before it.
     */
    public static void connectAndAwaitVersion() {
        // Cleared first so a reply from an earlier link cannot already satisfy the wait on index
        // 3.
        Arrays.fill(StaticData.VERSIONS, "");
        try {
            connect();
        } catch (Exception e) {
            throw new AssertionError("no link to the stand-in", e);
        }
        waitFor("the version reply", () -> !StaticData.VERSIONS[3].isEmpty());
    }

    /** Creates, starts and resumes an activity, on top of the task; it is destroyed by tearDown. */
    public static <T extends Activity> T open(Class<T> type) {
        return open(Robolectric.buildActivity(type));
    }

    private static <T extends Activity> T open(ActivityController<T> controller) {
        // setup creates, starts and resumes; the controller is recorded at once, so tearDown
        // destroys it even if a later step fails.
        controller.setup();
        controllers.add(controller);
        onTop(controller.get());
        // Runs what the screen queued while starting, such as posts made in onResume.
        idle();
        return controller.get();
    }

    /**
     * The host's part when a screen starts another, which Robolectric only records: the screen is
     * paused and stopped, and a singleInstance activity that is alive is brought back (new intent,
     * restart, resume) instead of being built again. Returns the activity now on top.
     */
    public static Activity follow(Activity from) throws Exception {
        // waitFor runs the looper, so a start requested from a queued handler is recorded too.
        waitFor("a started activity", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<?> alive = null;
        // One pass stops the calling screen and finds a living, undestroyed activity of the target
        // class; if several match, the last in the list wins.
        for (ActivityController<?> c : controllers) {
            if (c.get() == from) {
                c.pause().stop();
            } else if (c.get().getClass().getName().equals(intent.getComponent().getClassName()) && !c.get().isDestroyed()) {
                alive = c;
            }
        }
        // Unless such an activity exists and the manifest declares it singleInstance, a new one is
        // built from the recorded intent, so the screen receives its extras.
        if (alive == null || from.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                != ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
            return open(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        }
        // New intent, then restart and resume: the order in which a stopped activity is brought
        // back.
        alive.newIntent(intent).restart().resume();
        onTop(alive.get());
        idle();
        return alive.get();
    }

    /** MainActivity asks the activity manager which screen is on top. */
    private static void onTop(Activity act) {
        // The task list is replaced by one task with only topActivity filled in, pointing at this
        // activity.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(act, act.getClass());
        shadowOf((ActivityManager) act.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /**
     * MainActivity, linked to the stand-in or not. Linked, it is returned once the device has
     * answered its first page request (the start page, whose reply selects channel 1).
     */
    public static MainActivity openMain(boolean connected) {
        if (!connected) {
            return open(MainActivity.class);
        }
        // The version request must be answered before the screen opens, or it would displace the
        // screen's first page request.
        connectAndAwaitVersion();
        MainActivity act = open(MainActivity.class);
        replied(0x21, d -> d[10] == 1);
        // replied returns once the decoder has the reply, and the screen's handler for it is
        // already queued, so this run lets MainActivity handle it.
        idle();
        return act;
    }

    /**
     * A screen over MainActivity, linked: MainActivity stays under it in the app and routes the
     * device's page replies. The channel chosen before is kept.
     */
    public static <T extends Activity> T openConnectedOverMain(Class<T> type) {
        // openMain's first page reply selects channel 1 and so overwrites CH_POS; the earlier
        // value is put back before the screen opens.
        int chPos = StaticData.CH_POS;
        openMain(true);
        StaticData.CH_POS = chPos;
        return open(type);
    }

    /** The page the activity shows under its class name (added and not hidden), or null. */
    public static <T extends Fragment> T shown(FragmentActivity act, Class<T> type) {
        // Pages are looked up under their class's full name; a page that is added but hidden
        // counts as not shown.
        Fragment f = act.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isAdded() && !f.isHidden() ? type.cast(f) : null;
    }

    /** Waits until the activity shows the page, and returns it. */
    public static <T extends Fragment> T waitShown(FragmentActivity act, Class<T> type) {
        waitFor(type.getSimpleName(), () -> shown(act, type) != null);
        return shown(act, type);
    }

    /** Clicks the activity's view (a tab, a shortcut) and waits for the page it leads to. */
    public static <T extends Fragment> T showPage(FragmentActivity act, int viewId, Class<T> type) {
        click(act.findViewById(viewId));
        return waitShown(act, type);
    }

    /**
     * Shows the system page through its tab, then clicks the view (one of its shortcuts, or the tab
     * again for routing) and waits for the page it leads to.
     */
    public static <T extends Fragment> T showFromSystemPage(FragmentActivity act, int viewId, Class<T> type) {
        // btnSys is pressed first, so the system page is shown before the second click, whatever
        // page was up.
        showPage(act, R.id.btnSys, SystemFragment.class);
        return showPage(act, viewId, type);
    }

    /** The dialog the activity shows under this tag, or null. */
    public static DialogFragment dialog(FragmentActivity act, String tag) {
        DialogFragment d = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag(tag);
        // Null also when the fragment exists but its dialog is not showing, such as before it is
        // created or after it is dismissed.
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    public static void idle() {
        // Runs what is queued on the main looper now; work the link's thread posts afterwards
        // needs another run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click, then the main looper: ButterKnife takes the next click only after that. */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    /** The drawable resource the view's background was made from; 0 without a background. */
    public static int background(View v) {
        // Resource id of the drawable the background was created from, as Robolectric's shadow
        // records it.
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    public static String text(View parent, int id) {
        // The id must name a TextView below parent, or the cast fails.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void waitText(View v, String text) {
        waitFor("\"" + text + "\"", () -> ((TextView) v).getText().toString().equals(text));
    }

    /**
     * Draws the view once, as the screen would: some views place their parts only there (a bar its
     * thumb where its value is, a curve its points).
     */
    public static <V extends View> V drawn(V v) {
        // The view must already have a size: createBitmap rejects a width or height of 0.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        return v;
    }

    /** Presses at (x, y) and moves to (toX, toY) until the view has taken the move (bars wait about 300 ms). */
    public static void drag(View v, float x, float y, float toX, float toY, BooleanSupplier taken) {
        // One down time t for the whole gesture. Each waitFor round, about every 20 ms plus a
        // looper run, resends the move with the current time until taken holds.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFor("the drag", () -> {
            v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, toX, toY, 0));
            return taken.getAsBoolean();
        });
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Drags a bar's thumb up its middle, between these fractions of its height, until taken. */
    public static void raiseBar(View bar, float from, float to, BooleanSupplier taken) {
        // from and to are fractions of the height measured from the top, so going from 0.9 to 0.1
        // moves the thumb up.
        float x = bar.getWidth() / 2f;
        drag(bar, x, bar.getHeight() * from, x, bar.getHeight() * to, taken);
    }

    /**
     * Presses the thumb and drags it to the top: the bar takes moves only once its 330 ms hold has
     * passed, so the move is repeated until the app has taken it, without running the main looper.
     */
    public static void dragToTop(ChannelBar bar, BooleanSupplier taken) throws InterruptedException {
        float x = bar.getWidth() / 2f;
        // The press lands at 90% of the height, near the bottom, and the moves go to y 0, the top;
        // every event carries time 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bar.getHeight() * 0.9f, 0));
        // poll, not waitFor, so the device's reply to the drag is not handled before the test
        // checks the sent frame.
        poll("the drag", () -> {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 0, 0));
            return taken.getAsBoolean();
        });
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 0, 0));
    }

    /** A field the class keeps to itself (views keep some state only their onDraw reads). */
    public static Object privateField(Object o, String name) {
        // getDeclaredField sees only the class's own fields, so the walk goes up the superclasses;
        // the first match from the runtime class upward wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The looper runs before every check, so a condition that already holds returns after one
        // run, without sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so the condition is tested once
            // more after 15 s have passed before the test fails.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The 20 ms pause lets the link's thread and the mixer get on between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits without running the main looper, so no reply of the device is handled meanwhile. */
    private static void poll(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // An already true condition returns without sleeping; after 15 s the assertTrue fails the
        // test.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the stand-in has received a frame with this command and returns it. */
    public static byte[] sent(int cmd) {
        return sent(cmd, f -> true);
    }

    /** Waits until the last frame the stand-in has received with this command matches, and returns it. */
    public static byte[] sent(int cmd, Predicate<byte[]> match) {
        // Only the most recent frame with this command is tested, so a matching frame followed by
        // one that does not match is never found.
        waitFor("frame " + Integer.toHexString(cmd), () -> mixer.lastFrame(cmd) != null && match.test(mixer.lastFrame(cmd)));
        return mixer.lastFrame(cmd);
    }

    /** The last frame of this command once it matches, waited for without running the main looper. */
    public static byte[] sentNow(int cmd, Predicate<byte[]> match) throws InterruptedException {
        poll("frame " + Integer.toHexString(cmd), () -> mixer.lastFrame(cmd) != null && match.test(mixer.lastFrame(cmd)));
        return mixer.lastFrame(cmd);
    }

    /** Closes the link and the stand-in, destroys the opened activities and resets the shared state. */
    public static void tearDown() {
        try {
            // IS_CONNECT is read before being cleared, because stopConnect must run only when the
            // test left the link up.
            boolean wasConnected = StaticData.IS_CONNECT;
            StaticData.IS_CONNECT = false;
            if (wasConnected) {
                TcpConn.getInstance().stopConnect();
            }
            if (mixer != null) {
                mixer.close();
                mixer = null;
            }
            // TcpConn's threads end only on their next use of the closed socket (the heartbeat sleeps 3 s); a
            // link opened before then is taken over by them, and its own threads never start (pool of 3).
            // The send thread is woken until it has seen that the link is down (also after a dropped link).
            waitFor("the link's threads to end", () -> {
                // Each round sends an ACK command to wake the send thread. The wait ends once no
                // thread is running code of a TcpConn inner class, whose names begin with
                // TcpConn$.
                TcpConn.getInstance().notifySendThread(SendCommand.getInstance().ACK());
                return Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                        .noneMatch(f -> f.getClassName().startsWith(TcpConn.class.getName() + "$"));
            });
            for (ActivityController<?> c : controllers) {
                try {
                    // Pause, stop and destroy in the order the lifecycle requires; a screen the
                    // app has already finished throws here, and that is ignored.
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already finished by the app
                }
            }
            controllers.clear();
            // Runs what the destroyed screens queued while ending.
            idle();
        } finally {
            // In finally, so a timed-out wait or a failing teardown still resets the statics for
            // the next test.
            resetSharedState();
        }
    }

    /**
     * What outlives a test in this JVM, back to its start: the screens of earlier tests stay
     * registered on the bus (the app's fragments never leave it), replies rename channels and
     * groups, a command the link did not send would go out first on the next link, and screens
     * set the flags that steer the next one's return page.
     */
    private static void resetSharedState() {
        try {
            // EventBus keeps its default bus in the static field defaultInstance. Clearing it
            // makes the next getDefault build a new bus, which drops every registration of this
            // test at once, Replies included.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Drops a pending command so it cannot go out first on the next link; the 120 ms pause
        // that connect set to 0 comes back.
        TcpConn.getInstance().setHasChangeCommand(false);
        TcpConn.getInstance().sleepTime = 120;
        StaticData.ackNum = 0;
        StaticData.CH_POS = 0;
        StaticData.LINK_POS = 1;
        StaticData.ActFlag = 0;
        StaticData.ACT_NUM = 0;
        StaticData.FROMDCAACT = false;
        StaticData.CLICK_DEF_SET = false;
        StaticData.DEV_NAME = "";
        // SEL_BOT_TX is copied back from SEL_All_TX over SEL_BOT_TX's own length, undoing labels
        // that replies renamed.
        System.arraycopy(StaticData.SEL_All_TX, 0, StaticData.SEL_BOT_TX, 0, StaticData.SEL_BOT_TX.length);
        System.arraycopy(StaticData.DCA_GROUP, 0, StaticData.DCA_GROUP_CHANGE, 0, StaticData.DCA_GROUP.length);
        GlobalDatas gb = GlobalDatas.getInstance();
        Channel[] chs = gb.getChs();
        for (int i = 0; i < chs.length; i++) {
            // New Channel objects replace the old ones, so links, mutes, solos and gains set in
            // the test are gone.
            chs[i] = new Channel(gb.defEQNum);
        }
        gb.Lock = 0;
        gb.groupBtnPos = 0;
        Arrays.fill(gb.activeDcaFlag, 0);
        Arrays.fill(gb.dcaSoloStatus, 0);
        gb.dca1Gain = gb.dca2Gain = gb.dca3Gain = gb.dca4Gain = gb.dca5Gain = gb.dca6Gain = 0;
        gb.dca1Mute = gb.dca2Mute = gb.dca3Mute = gb.dca4Mute = gb.dca5Mute = gb.dca6Mute = 0;
    }
}
