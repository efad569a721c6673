/*
 * Probes one TCP socket for a device name. init sets connFlag and runs a one-shot sender that
 * writes a single device-name request. It also runs a receiver that posts every reply, together
 * with the peer's host address, as a FastConnDeviceNameEvent. init also schedules MyTask to close
 * the socket 4 s later. All three share connFlag, and the close ends the receiver's blocked read.
 * init is meant to run once after the constructor.
 */
package com.obdemex.yingshenwen.t2208.util;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.event.FastConnDeviceNameEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TcpDetectUtil {
    ReceiveThread receiveThread;
    SendThread sendThread;
    private Socket socket;
    protected SendCommand sc;
    public boolean connFlag;

    /**
     * Only stores the socket and builds the runnables; nothing runs until init.
     */
    public TcpDetectUtil(Socket socket){
        this.socket = socket;
        this.sc = SendCommand.getInstance();
        receiveThread = new ReceiveThread();
        sendThread = new SendThread();

    }
    public void init(){
        connFlag = true;
        BaseActivity.cachedThreadPool.execute(receiveThread);
        BaseActivity.cachedThreadPool.execute(sendThread);
        // A shared scheduler left shut down elsewhere is replaced before the 4 s close is
        // scheduled.
        if(BaseActivity.scheduledExecutorService.isShutdown()){
            BaseActivity.scheduledExecutorService= new ScheduledThreadPoolExecutor(5);
        }
        BaseActivity.scheduledExecutorService.schedule(new MyTask(),4000, TimeUnit.MILLISECONDS);
    }

    class ReceiveThread implements Runnable{

        @Override
        public void run() {
            try {

                // Loops until connFlag is cleared or read throws; closing the socket from MyTask
                // makes a blocked read throw, which ends the loop.
                while(connFlag){
                    byte[] result=new byte[1024];
                    DataInputStream ins=new DataInputStream(socket.getInputStream());
                    int len = ins.read(result);

                    byte[] revByte=new byte[len];
                    System.arraycopy(result, 0, revByte, 0, len);
                    //通知已经找到设备
                    EventBus.getDefault().post(new FastConnDeviceNameEvent(socket.getInetAddress().getHostAddress(),revByte));

                }
            } catch (Exception e) {
                VDebug.println("server break the connect ");
                connFlag = false;
            }finally {
                connFlag = false;
                if(socket!=null){
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    class SendThread implements Runnable{

        private DataOutputStream out;

        @Override
        public void run() {
            try {
                // Runs once, not in a loop: one request per probe, skipped if connFlag is already
                // false.
                if(connFlag){
                    VDebug.println("new command ,ready to send");
                    out = new DataOutputStream(socket.getOutputStream());
                    byte[] send = sc.sendGetDeviceName();
                    out.write(send);
                    out.flush();
                    TcpConn.gostring("发送的命令是---", send);
                }else{
                    VDebug.println("no connect ,break");
                }
            } catch (SocketException e) {
                VDebug.println("entry SocketException");
                // A socket error clears connFlag so the receiver stops at its next check.
                connFlag = false;
            } catch (IOException e) {
                VDebug.println("entry IOException");
            }
        }
    }
    class MyTask extends TimerTask {

        @Override
        public void run() {
            try {
                VDebug.println("开始定时器");
                if(socket!=null){
                    // The flag is cleared before the close so the receiver treats the resulting
                    // read error as the end of the probe.
                    connFlag = false;
                    socket.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }finally {

                connFlag = false;
            }

        }
    }

}
