/*
 * Lists the mixers found on the local network and opens a link to one of them. Refresh clears the
 * selection and starts the UDP search through IpManager, and UdpStopEvent ends it and redraws the
 * list. Tapping a row stores its address in selIp, shows any cached name and starts a short TCP
 * probe on a pool thread. A FastConnDeviceNameEvent that carries a name is cached in IpManager,
 * and it is shown only if its address is still selected. Connect needs selIp, builds the socket
 * off the main thread, hands it with the shared lock to TcpConn, and then opens MainActivity from
 * the UI thread.
 */
package com.obdemex.yingshenwen.t2208;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdemex.yingshenwen.t2208.domain.IpManager;
import com.obdemex.yingshenwen.t2208.domain.ListIpAdapter;
import com.obdemex.yingshenwen.t2208.event.ConnectEvent;
import com.obdemex.yingshenwen.t2208.event.FastConnDeviceNameEvent;
import com.obdemex.yingshenwen.t2208.event.UdpStopEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.TcpConn;
import com.obdemex.yingshenwen.t2208.util.TcpDetectUtil;
import com.obdemex.yingshenwen.t2208.util.ToastUtil;

import java.net.InetSocketAddress;
import java.net.Socket;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Start screen: finds mixers with the UDP probes of IpManager, asks a chosen one for its name,
 * opens the TCP link to it and goes to MainActivity, or goes there offline (Demo).
 */
public class IpFindActivity extends BaseActivity {
    @BindView(R.id.ip_btn_conn)
    Button btnConn;
    @BindView(R.id.ip_btn_demo)
    Button btnMain;
    @BindView(R.id.ip_btn_refresh)
    Button btnRefresh;
    @BindView(R.id.ip_img_conn)
    TextView tvAnimConn;
    @BindView(R.id.ip_tv_device)
    TextView tvDevice;
    @BindView(R.id.ip_show_conn_info)
    TextView tvConnInfo;
    @BindView(R.id.ip_tv_native)
    TextView tvNative;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;
    @BindView(R.id.ip_listview)
    ListView listView;

    /**
     * Holds the address rows and their selection flags; selectIp reads the chosen address back
     * from it by position.
     */
    private ListIpAdapter adapter;
    /**
     * Address of the highlighted row, or null before any tap and after a refresh; while it is
     * null, Connect only shows a toast.
     */
    private String selIp;
    //the monitor TcpConn's send thread waits on; one for every link, so that a send thread left
    //waiting by a dropped link is woken by the next one
    private static final Object lock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip_find);
        ButterKnife.bind(this);
        adapter = new ListIpAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectIp(position);
            }
        });
        // Stays hidden until a search or a connect starts.
        progressBar.setVisibility(View.GONE);
        // Shows the link state already held in StaticData, so a link made earlier reads as
        // Connected when this screen is built.
        setConnText(StaticData.IS_CONNECT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ip_btn_conn, R.id.ip_btn_demo, R.id.ip_btn_refresh})
    public void onClickBtn(View view) {
        switch (view.getId()) {
            case R.id.ip_btn_refresh:
                // Dropping the selection keeps Connect from using an address that the new search
                // may not find again.
                selIp = null;
                tvDevice.setText("");
                adapter.freshDef();
                progressBar.setVisibility(View.VISIBLE);
                IpManager.getInstance().sendUdp();
                break;
            case R.id.ip_btn_conn:
                if (selIp == null) {
                    ToastUtil.showToast(this, "Please select a device");
                } else {
                    connect(selIp);
                }
                break;
            case R.id.ip_btn_demo:
                // Opens the main screen without setting up any TCP link.
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }

    //highlights the row and asks that address for its device name
    private void selectIp(int position) {
        // Every row's flag is cleared first, so exactly one row is highlighted after the tap.
        adapter.freshDef();
        adapter.selection[position] = true;
        adapter.notifyDataSetChanged();
        selIp = (String) adapter.getItem(position);
        // Copied into a final local so the probe thread keeps this address even if another row is
        // tapped in the meantime.
        final String ip = selIp;
        // Returns a name cached from an earlier reply, or null, which is shown as blank until a
        // reply arrives.
        String name = IpManager.getInstance().getDevice(ip);
        tvDevice.setText(name == null ? "" : name);
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Socket constructor blocks while it connects, so it runs on the pool. Any
                    // failure, such as an unreachable address, is only printed, and the name field
                    // keeps its current text.
                    new TcpDetectUtil(new Socket(ip, StaticData.TCP_PORT)).init();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void connect(final String ip) {
        progressBar.setVisibility(View.VISIBLE);
        tvConnInfo.setText("Connecting " + ip);
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Socket socket = new Socket();
                    // Unlike the probe, this connect is bounded: if no link is made within 3000 ms
                    // it throws, and the fail branch runs.
                    socket.connect(new InetSocketAddress(ip, StaticData.TCP_PORT), 3000);
                    // The success branch runs only after both init and start return; an exception
                    // from either one takes the same fail path as a timeout.
                    TcpConn.getInstance().init(socket, lock).start();
                    // Views may only be touched on the main thread, so both outcomes are posted
                    // back with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            tvConnInfo.setText("Connected " + ip);
                            // This screen is not finished, so it stays on the back stack under
                            // MainActivity.
                            startActivity(new Intent(IpFindActivity.this, MainActivity.class));
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            tvConnInfo.setText("Connect fail: " + ip);
                        }
                    });
                }
            }
        });
    }

    private void setConnText(boolean connect) {
        tvAnimConn.setText(connect ? "Connected" : "Not connected");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUdpStopEvent(UdpStopEvent event) {
        // Runs when the UDP search ends: it stops the spinner, shows this device's own address and
        // redraws the rows with whatever the adapter now holds.
        progressBar.setVisibility(View.GONE);
        tvNative.setText(StaticData.nativeIp);
        adapter.notifyDataSetChanged();
    }

    //the name stands at bytes 10..25 of the 0x25 reply, space padded
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFastConnDeviceNameEvent(FastConnDeviceNameEvent event) {
        // Replies shorter than 26 bytes, or with a value other than 0x25 at index 8, are dropped,
        // so the read below never runs past the end. A 26-byte reply covers bytes 10 through 25
        // exactly.
        if (event.datas.length < 26 || event.datas[8] != 0x25) {
            return;
        }
        // The 16 bytes are decoded with the platform default charset, and trim removes the space
        // padding.
        String name = new String(event.datas, 10, 16).trim();
        // The name is cached even when another row is selected, so tapping that row later shows it
        // at once.
        IpManager.getInstance().addDeviceName(event.ip, name);
        if (event.ip.equals(selIp)) {
            tvDevice.setText(name);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectEvent(ConnectEvent event) {
        // Keeps the status text in step when the link comes up or drops while this screen is
        // visible.
        setConnText(event.connect);
    }
}
