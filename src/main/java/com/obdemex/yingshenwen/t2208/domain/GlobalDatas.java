/*
 * Holds app-wide shared state as a lazily created singleton: channel objects, DCA group, routing,
 * digital in/out settings and preset-name tables. getInstance builds the instance on its first
 * call. The constructor first fills the preset tables through init, then creates defChNum Channel
 * objects with defEQNum bands each. setLocGlobal replaces the shared instance, but only once one
 * already exists. Callers read and change the public fields directly, so every screen sees the
 * same arrays.
 */
package com.obdemex.yingshenwen.t2208.domain;

import java.io.Serializable;

public class GlobalDatas implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The one shared instance; it is null until getInstance first runs.
	 */
	private static GlobalDatas global;

	protected Channel[] chs;

	public int osMode;
	public byte auxBusMode;

	public int defChNum = 30;
	public int defEQNum = 6;

	public int pageIndex = 5; // default open page

	public int ASS_SEL_POS = 0;
	public int GATE_SEL_POS = 0;
	public int COMP_SEL_POS = 0;
	public int PEQ_SEL_POS = 0;

	public int fxPageSelPos;

	public int[] dcaGroupGains = new int[6];
	public int[] dcaGroupMute = new int[6];
	public int[] dcaGroupSolo = new int[6];
	public int[] dcaSoloStatus = new int[6];

	public int sysSoloMPFL;
	public int[] eachDcaLength = new int[6];// dca length per group
	public int dca1Mute, dca2Mute, dca3Mute, dca4Mute, dca5Mute, dca6Mute;
	public int dca1Gain, dca2Gain, dca3Gain, dca4Gain,
			dca5Gain, dca6Gain;
	public int[] digOutClicks = new int[30];
	public int[] digInClicks = new int[18];
	public int digInClickPos;
	public int digOutClickPos;
	public int[] atoMixClicks = new int[18];
	public int geqBarPos;// Geq models list position place
	public int[] digInGains = new int[18];
	public int atoActive = 1;
	public int[] digOutGains = new int[30];
	public int[] routArcClicks = new int[11];

	public int digType;

	public int[] copyChClicks = new int[30];

	public int[] dcaFlags = new int[6];
	public int[] routPrePostFlag = new int[11];
	public int[] activeDcaFlag = new int[6];

	public int routChPosSel = 1;
	public int routChNativeSel;
	/**
	 * Indexed [row][slot], 10 rows of 21 entries each, the same shape as routArcOnOff and
	 * routArcAngleDatas.
	 */
	public int[][] routArcGains = new int[10][21]; // 10ch,21gains one group
	public int[][] routArcOnOff = new int[10][21]; // 10ch,21on_off one group
	public int[][] routArcAngleDatas = new int[10][21];
	public int[][] dcaDatas = new int[6][29];

	public int groupBtnPos, lastGroupBtnPos;

	public int activeDcaNum;// which dca used

	public int[] copySelDatas = new int[8];
	public int digBtnPos;

	public int digiPostFlag = 1; // default is post ch

	public byte[] chSelPreDatas = new byte[30];
	public byte[] fxSelPreDatas = new byte[2];
	public byte[] geqSelPreDatas = new byte[9];
	public byte sceneSelPreData = -1;
	public String[] dspPreNames = new String[48];
	public String[] geqPreNames = new String[48];
	public String[] dfxPreNames = new String[13 * 8];
	public String[] scePreNames = new String[24];

	public String[] dspLocPreNames = new String[48];
	public String[] geqLocPreNames = new String[48];
	public String[] dfxLocPreNames = new String[13 * 8];
	public String[] sceLocPreNames = new String[24];

	public float geqDefTop;
	public float geqStep;
	public int geqTotal;

	public int geqChPosSel;

	public int Lock;
	public int Knob;
	public int Lcd;

	public static GlobalDatas getInstance() {
		if (global == null) {
			global = new GlobalDatas();
		}
		return global;
	}

	public static void setLocGlobal(GlobalDatas global) {
		if (GlobalDatas.global != null)
			GlobalDatas.global = global;
	}

	public Channel[] getChs() {
		return global.chs;
	}

	/**
	 * Field initialisers run before this body, so init finds every name and selection array
	 * already allocated. defChNum is 30 here, which gives 30 Channel objects.
	 */
	public GlobalDatas() {
		init();
		chs = new Channel[defChNum]; // one Channel per default channel
		for (int i = 0; i < chs.length; i++) {
			chs[i] = new Channel(defEQNum);
		}
	}

	/**
	 * Walks up to the longest table, dfxPreNames with 104 slots, and bounds-checks each shorter
	 * array, so one loop covers tables of 48, 24, 30, 2 and 9 entries. Example: at i = 30 the dsp
	 * and geq names are still filled, but the scene names and all three selection arrays are
	 * skipped.
	 */
	public void init() {
		for (int i = 0; i < dfxPreNames.length; i++) {
			dfxPreNames[i] = "---Empty---";
			dfxLocPreNames[i] = dfxPreNames[i];
			if (i < dspPreNames.length) {
				dspPreNames[i] = "---Empty---";
				dspLocPreNames[i] = dspPreNames[i];
			}
			if (i < geqPreNames.length) {
				geqPreNames[i] = "---Empty---";
				geqLocPreNames[i] = geqPreNames[i];
			}
			if (i < scePreNames.length) {
				scePreNames[i] = "---Empty---";
				sceLocPreNames[i] = geqPreNames[i];
			}
			// Selection entries start at -1, the same value sceneSelPreData starts with.
			if (i < chSelPreDatas.length) {
				chSelPreDatas[i] = -1;
			}
			if (i < fxSelPreDatas.length) {
				fxSelPreDatas[i] = -1;
			}
			if (i < geqSelPreDatas.length) {
				geqSelPreDatas[i] = -1;
			}
		}

	}

}
