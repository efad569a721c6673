/*
 * Finds devices on the local network by UDP. The constructor binds a DatagramSocket on recePort
 * with a 3 s receive timeout. startDetect runs SendUdp, which sends sendCommand twice to
 * remoteAddress:sendPort, and ReceiveUdp on the shared pool. It also schedules MyTask to close the
 * socket after 3 s. ReceiveUdp first finds the local IPv4 address and stores it in LocalNet and
 * StaticData.nativeIp. It then records each responder in IpManager, except its own address.
 * Receiving ends on a 3 s silence, on MyTask's close or on any error, after which the socket is
 * closed and UdpStopEvent is posted.
 */
package com.obdemex.yingshenwen.t2208.util;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.domain.IpManager;
import com.obdemex.yingshenwen.t2208.event.UdpStopEvent;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UdpDetectUtil {
    /**
     * Local address found by printIp or getAllAddresses; replies from this address are not added
     * to IpManager.
     */
    private String LocalNet = "";

    /*
   sendPort：发送的端口；
   recePort：接收的端口；
   sendCommand：要发送的命令；
   receCommand：接收到的命令
    */
    private DatagramSocket detectSocket;
    private byte[] sendCommand;
    private byte[] receCommand;
    private int sendPort;
    private int recePort;
    private String remoteAddress;
    public SendUdp sendUdp;
    public ReceiveUdp receiveUdp;

    public UdpDetectUtil(String remoteAddress, int recePort, int sendPort, byte[] sendCommand, byte[] receCommand) {
        try {
            // Binding here, on the receive port, means the sends go out from recePort too, so
            // replies sent back to the sender's port reach receive.
            detectSocket = new DatagramSocket(recePort);
            detectSocket.setSoTimeout(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteAddress = remoteAddress;
        this.recePort = recePort;
        this.sendPort = sendPort;
        this.sendCommand = sendCommand;
        this.receCommand = receCommand;
        sendUdp = new SendUdp();
        receiveUdp = new ReceiveUdp();
    }

    public void startDetect() {
        BaseActivity.cachedThreadPool.execute(sendUdp);
        BaseActivity.cachedThreadPool.execute(receiveUdp);
        // The shared scheduler may have been shut down by another connection, so a new one is made
        // before the 3 s close is scheduled.
        if (BaseActivity.scheduledExecutorService.isShutdown()) {
            VDebug.println("isshutDown pool");
            BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
        }
        BaseActivity.scheduledExecutorService.schedule(new MyTask(), 3, TimeUnit.SECONDS);
    }

    class SendUdp implements Runnable {

        @Override
        public void run() {
            try {
                // Waits 80 ms before the first send and between the two sends, while ReceiveUdp
                // starts in parallel.
                Thread.sleep(80);
                VDebug.println("Send thread started.....");
                InetAddress address = InetAddress.getByName(remoteAddress);
                for (int i = 0; i < 2; i++) {
                    DatagramPacket sendpacket = new DatagramPacket(sendCommand, sendCommand.length, address, sendPort);
                    detectSocket.send(sendpacket);
                    Thread.sleep(80);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    class ReceiveUdp implements Runnable {

        @Override
        public void run() {
            try {
                printIp();
                // printIp can settle on a loopback address, depending on interface order; in that
                // case every interface address is scanned for a better one.
                if (LocalNet.equals("127.0.0.1")) {
                    Collection<InetAddress> set = getAllAddresses();
                    Iterator<InetAddress> its = set.iterator();
                    while (its.hasNext()) {
                        InetAddress addr = its.next();
                        VDebug.println("address===" + addr.getHostAddress());
                        if (addr.getHostAddress().length() > 6 && addr.getHostAddress().length() < 20 && !addr.isLoopbackAddress()) {
                            LocalNet = addr.getHostAddress();
                        }

                    }
                }
                StaticData.nativeIp = LocalNet;


                // Each receive blocks for at most 3 s; the loop ends only through an exception,
                // either the timeout or the close done by MyTask.
                while (true) {
                    byte data[] = new byte[1024];
                    DatagramPacket receivePacket = new DatagramPacket(data, data.length);
                    //接收设备返回的数据
                    detectSocket.receive(receivePacket);
                    // getData returns the whole 1024-byte buffer, so bytes past the packet's
                    // length are dumped as zeros.
                    gostring(receivePacket.getData());
                    VDebug.println("成功获取到了服务器返回的IP" + receivePacket.getAddress().getHostAddress() + "--端口是--" + receivePacket.getPort());
                    //LocalNet等于查到的ip；则不接入，不等于是要添加
                    if (!LocalNet.equals(receivePacket.getAddress().getHostAddress())) {
                        // Duplicate handling is left to IpManager.addIP; this loop adds every
                        // reply not from LocalNet.
                        IpManager.getInstance().addIP(receivePacket.getAddress().getHostAddress());
                    }
                    VDebug.println("---size" + IpManager.getInstance().getIpAddress().size());
                }
            }

            catch (SocketTimeoutException ste) {
                // Three seconds with no reply ends the scan normally.
                VDebug.println("已经超时....");
            } catch (Exception e) {
                VDebug.println("UDP扫描出现了异常情况....");
                e.printStackTrace();
            } finally {
                VDebug.println("已经跳出接收循环----");
                // Reached on every exit; closing an already closed socket is harmless, and
                // UdpStopEvent tells listeners the scan is over.
                if (detectSocket != null) {
                    detectSocket.close();
                }
                EventBus.getDefault().post(new UdpStopEvent());
            }

        }

    }

    class MyTask extends TimerTask {

        @Override
        public void run() {
            try {
                VDebug.println("开始定时器");
                if (detectSocket != null) {
                    // Closing the socket forces a blocked receive in ReceiveUdp to throw, capping
                    // the scan at about 3 s even while replies keep arriving.
                    detectSocket.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static void gostring(byte[] m) {//将命令转换为hex
        String command = "";
        for (int i = 0; i < m.length; i++) {
            // Masking with 0xFF turns a negative byte such as -2 into 254, printed "fe"; single
            // digits get a leading zero.
            String f = Integer.toHexString(m[i] & 0xFF);
            if (f.length() == 1) {
                f = "0" + f;
            }
            f += " ";
            command += f;
        }
        VDebug.println("命令：" + command);
    }

    private final void printIp() {
        VDebug.println("------------进入了printIP");
        try {
            Enumeration<NetworkInterface> infos = NetworkInterface.getNetworkInterfaces();
            while (infos.hasMoreElements()) {
                NetworkInterface niFace = infos.nextElement();
                VDebug.println(niFace.toString());
                VDebug.println(niFace.getMTU() + " " + niFace.isLoopback() + " " + niFace.isPointToPoint() + " " + niFace.isUp() + " " + niFace.isVirtual());
                List<InterfaceAddress> li = niFace.getInterfaceAddresses();

                Iterator it = li.iterator();
                while (it.hasNext()) {
                    InterfaceAddress ia = (InterfaceAddress) it.next();
                    // Returns on the first IPv4 address found, so interface enumeration order
                    // decides LocalNet; an IOException leaves it unchanged.
                    if (ia.getAddress() instanceof Inet4Address) {
                        Inet4Address inetAddr = (Inet4Address) ia.getAddress();
                        VDebug.println("本机地址是--------------" + inetAddr.getHostAddress());
                        LocalNet = inetAddr.getHostAddress();
                        return;
                    }
                }

            }
        } catch (IOException e) {
        }
    }

    //获取所有网卡上的地址
    private Collection<InetAddress> getAllAddresses() {
        VDebug.println("------------进入了printIP2");
        Enumeration<NetworkInterface> nis = null;
        try {
            nis = NetworkInterface.getNetworkInterfaces();
            Collection<InetAddress> set = new ArrayList<InetAddress>();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                Enumeration<InetAddress> address = ni.getInetAddresses();
                while (address.hasMoreElements()) {
                    set.add(address.nextElement());
                }

            }
            return set;
        } catch (SocketException e) {
            // A failure to list interfaces is rethrown unchecked and is caught by ReceiveUdp's
            // general handler, which still closes the socket and posts UdpStopEvent.
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
