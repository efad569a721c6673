/*
 * Keeps the devices found on the network: a list of distinct IP strings, plus maps from IP to MAC
 * address and from IP to device name. getInstance creates the singleton and all three static
 * collections together, so the add and get methods rely on it having been called first. sendUdp
 * clears all three collections and starts two UdpDetectUtil broadcast probes with different ports
 * and payloads.
 */
package com.obdemex.yingshenwen.t2208.domain;

import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.UdpDetectUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class IpManager {

	private static ArrayList<String> ipDatas;
	private static HashMap<String, String> macDatas;
	private static HashMap<String, String> deviceDatas;

	private static IpManager manager;
	private boolean isExist;

	private IpManager() {
	}

	public static IpManager getInstance() {
		if (manager == null) {
			manager = new IpManager();
			ipDatas = new ArrayList<String>();
			macDatas = new HashMap<String, String>();
			deviceDatas = new HashMap<String, String>();

		}
		return manager;
	}

	/**
	 * Scans linearly for an equal string and appends the IP only when no match is found, so the
	 * list keeps insertion order without duplicates.
	 */
	public void addIP(String ip) {
		if (ipDatas.size() != 0) {
			for (int j = 0; j < ipDatas.size(); j++) {
				if (ipDatas.get(j).equals(ip)) {
					isExist = true;
					break;
				} else {
					isExist = false;
				}
			}
			if (!isExist) {
				ipDatas.add(ip);
			}
		} else {
			ipDatas.add(ip);
		}
	}

	public ArrayList<String> getIpAddress() {
		if (ipDatas != null) {
			return ipDatas;
		} else {
			return null;
		}
	}

	public void addMac(String ip, String mac) {
		if (macDatas != null) {
			macDatas.put(ip, mac);
		}
	}

	public String getMacAddress(String ip) {
		if (macDatas != null) {
			return macDatas.get(ip);
		} else {
			return null;
		}
	}

	public void addDeviceName(String ip, String devName) {
		if (deviceDatas != null) {
			deviceDatas.put(ip, devName);
		}
	}

	public String getDevice(String ip) {
		if (deviceDatas != null) {
			return deviceDatas.get(ip);
		} else {
			return null;
		}
	}

	public void clearDatas() {
		if (ipDatas != null) {
			ipDatas.clear();
		}
		if (macDatas != null) {
			macDatas.clear();
		}
		if (deviceDatas != null) {
			deviceDatas.clear();
		}
	}

	/**
	 * Clearing first means each scan starts from empty lists, so results from earlier scans do not
	 * linger.
	 */
	public void sendUdp() {
		manager.clearDatas();

		UdpDetectUtil udp1 = new UdpDetectUtil(StaticData.BROADCAST_IP, 48899, 48899,
				"HF-A11ASSISTHREAD".getBytes(), StaticData.HAF11_REC_COMMAND);
		UdpDetectUtil udp2 = new UdpDetectUtil(StaticData.BROADCAST_IP, 5005, 8000,
				StaticData.IP120, StaticData.IP120_REC_COMMAND);

		udp1.startDetect();
		udp2.startDetect();
	}

}
