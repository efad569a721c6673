/*
 * Keeps one shared TCP link to the device and runs its traffic. init stores the socket and the
 * shared lock. start then launches three runnables on a three-thread pool: a receiver that posts
 * incoming bytes as events, a heartbeat writer, and a sender. It also schedules a periodic link
 * check and a delayed version request. Callers queue a command with notifySendThread, which sets
 * the command and flag and wakes the sender waiting on the lock. Every loop watches
 * StaticData.IS_CONNECT; whichever thread clears it, MyTask later notices and calls stopConnect.
 */
package com.obdemex.yingshenwen.t2208.util;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.event.ConnectEvent;
import com.obdemex.yingshenwen.t2208.event.ReceiveCommandEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TcpConn {
    private Socket socket;
    /**
     * Milliseconds SendThread sleeps before each write, so a queued command goes out no sooner
     * than this.
     */
    public long sleepTime = 120;
    /**
     * Heartbeat passes after which HeartTimeTask clears StaticData.IS_CONNECT; the count lives in
     * StaticData.ackNum, which in this class only stopConnect resets.
     */
    public int waitTime = StaticData.SLOWWAIT;
    public SendCommand sc = SendCommand.getInstance();
    private byte[] command;//要发送的命令
    /**
     * Built once when the singleton is constructed and written unchanged on every heartbeat.
     */
    private byte[] heartCommand = sc.ACK();
    /**
     * Pending-command flag shared by notifySendThread and SendThread; SendThread clears it just
     * before writing.
     */
    private boolean isChangeCMD;
    /**
     * Monitor supplied to init; SendThread waits on it and notifySendThread notifies it, so both
     * must use the same object.
     */
    private Object lock;
    private Timer timer;

    private TcpConn() {

    }

    private static TcpConn tcpConn;

    /**
     * Must run before start, since the worker threads read socket and lock; a non-null socket
     * marks the link connected and announces it on EventBus.
     */
    public TcpConn init(Socket socket, Object lock) {
        this.socket = socket;
        this.lock = lock;
        if (socket != null) {
            VDebug.println("socket is connected");
            StaticData.IS_CONNECT = true;
            EventBus.getDefault().post(new ConnectEvent(true));
        }
        return this;
    }

    public static TcpConn getInstance() {
        if (tcpConn == null) {
            tcpConn = new TcpConn();
        }
        return tcpConn;
    }

    /**
     * Command and flag are set before the notify, so a woken SendThread, or one re-checking the
     * flag under the lock, finds the new command.
     */
    public void notifySendThread(byte[] command) {
        setCommand(command);
        setHasChangeCommand(true);
        if (lock != null) {
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /*
            使线程继续执行
         */
    public void setHasChangeCommand(boolean change) {
        isChangeCMD = change;
    }

    /*
        关闭连接
     */

    public void stopConnect() {
        try {
            if (socket != null && socket.isConnected()) {
                socket.close();
            }
            // Resetting the heartbeat counter lets a later start count from zero.
            StaticData.ackNum = 0;
            VDebug.println("socket close normal");

        } catch (Exception e) {
            VDebug.println("close socket Exception");
        } finally {
            // Runs even if close throws, so listeners always learn of the disconnect; shutting
            // down the shared scheduler stops MyTask, and start builds a new scheduler.
            EventBus.getDefault().post(new ConnectEvent(false));
            if (BaseActivity.scheduledExecutorService != null) {
                BaseActivity.scheduledExecutorService.shutdown();
            }
        }
    }

    /**
     * Created with the singleton, so its receiver, heartbeat and sender each take one of these
     * three threads; stopConnect does not shut this pool.
     */
    ExecutorService cachedThreadPool = Executors.newFixedThreadPool(3);
    //接收线程
    ReceiveThread receiveThread = new ReceiveThread();
    //心跳线程
    HeartTimeTask heartTimeTask = new HeartTimeTask();
    //指令发送线程
    SendThread sendThread = new SendThread();
    //reply decoder, registered for the whole connection
    ReceiveCommand receiveCommand = new ReceiveCommand(this);

    class ReceiveThread implements Runnable {

        @Override
        public void run() {//连接期间接收服务器发来的命令

            try {//判断接收线程何时退出

                while (StaticData.IS_CONNECT) {
                    byte[] result = new byte[8192];
                    DataInputStream ins = new DataInputStream(socket.getInputStream());
                    int len = ins.read(result);
                    // A chunk of n bytes, for example 12 of the 8192, is copied into an exact
                    // 12-byte array, so subscribers never see buffer padding.
                    if (len > 0) {
                        byte[] revByte = new byte[len];
                        System.arraycopy(result, 0, revByte, 0, len);
                        EventBus.getDefault().post(new ReceiveCommandEvent(revByte, len));
                    }
                }

            } catch (Exception e) {
                // A read failure marks the link down, which ends SendThread's loop and lets MyTask
                // call stopConnect.
                e.printStackTrace();
                VDebug.println("ReceiveThread server break the connect ");
                StaticData.IS_CONNECT = false;

            }
        }
    }

    class HeartTimeTask implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    StaticData.ackNum++;
                    // With waitTime 10 and no reset, the tenth pass (about 27 s after start at one
                    // pass per 3 s) clears the flag; writing still continues until a write fails.
                    if (StaticData.ackNum >= waitTime) {
                        StaticData.IS_CONNECT = false;
                    }
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.write(heartCommand);
                    out.flush();
                    Thread.sleep(3000);
                }
            } catch (Exception e) {
                VDebug.println("HeartTimeTask server break the connect ");
                StaticData.IS_CONNECT = false;
            }
        }
    }


    class SendThread implements Runnable {
        private DataOutputStream out;

        @Override
        public void run() {
            while (true) {
                try {
                    if (StaticData.IS_CONNECT) {
                        if (isChangeCMD) {
                            Thread.sleep(sleepTime);
                            out = new DataOutputStream(socket.getOutputStream());
                            byte[] send = getCommand();
                            // Cleared before the write, so a notifySendThread call made during the
                            // write is sent on the next pass.
                            isChangeCMD = false;
                            out.write(send);
                            out.flush();
                            gostring("发送的命令是---", send);
                        } else {
                            synchronized (lock) {
                                // The flag is checked again under the lock, so a command set
                                // between the outer check and here is sent instead of waiting for
                                // another notify.
                                if (!isChangeCMD) {
                                    lock.wait();
                                }
                            }
                        }

                    } else {
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop ends only when IS_CONNECT is false.
                    VDebug.println("entry InterruptedException");
                } catch (SocketException e) {
                    VDebug.println("entry SocketException");
                    // A socket error clears the flag, so the next pass reaches break.
                    StaticData.IS_CONNECT = false;
                } catch (IOException e) {
                    VDebug.println("entry IOException");
                } catch (Exception e) {
                    VDebug.println("遇到重大问题退出了");
                }
            }
            VDebug.println("no connect ,break");
        }

    }

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    /**
     * Run by start every 3 s; once any thread has cleared IS_CONNECT, it tears the connection
     * down.
     */
    class MyTask extends TimerTask {

        @Override
        public void run() {
            if (!StaticData.IS_CONNECT) {
                VDebug.println("check connFlag is unconnected");
                stopConnect();

            }
        }
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Formats each byte as two lowercase hex digits plus a space: bytes 10 and -1 become "0a ff ".
     */
    public static void gostring(String str, byte[] m) {//将命令转换为hex
        String command = "";
        for (int i = 0; i < m.length; i++) {
            String f = Integer.toHexString(m[i] & 0xFF);
            if (f.length() == 1) {
                f = "0" + f;
            }
            f += " ";
            command += f;
        }
        VDebug.println(str + command);
    }

    /**
     * 启动接收、心跳和发送线程
     */
    public void start() {
        StaticData.PRE_MODE = 0;
        // A scheduler left shut down by stopConnect is replaced before anything is scheduled on
        // it.
        if (BaseActivity.scheduledExecutorService.isShutdown()) {
            BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
        }
        // The check starts at once and repeats 3 s after each run ends; the version request is
        // queued 1 s later through notifySendThread.
        BaseActivity.scheduledExecutorService.scheduleWithFixedDelay(new MyTask(), 0, 3000, TimeUnit.MILLISECONDS);
        BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
            @Override
            public void run() {
                notifySendThread(SendCommand.getInstance().sendGetVersion());
            }
        }, 1000, TimeUnit.MILLISECONDS);
        // The reply decoder is started before the receive thread begins posting events.
        receiveCommand.start();
        cachedThreadPool.execute(receiveThread);
        cachedThreadPool.execute(heartTimeTask);
        cachedThreadPool.execute(sendThread);

    }

}
