/*
 * Serializable holder of one channel's gate, compressor, delay and EQ integer settings. The
 * constructor sizes five parallel per-band arrays from EQNUM.
 */
package com.obdemex.yingshenwen.t2208.domain;

import java.io.Serializable;

public class DspLocData implements Serializable{		
	private static final long serialVersionUID = 1L;	
	public int gateOnOff;
	public int gain;
	public int mute;
	public int invert;
	public int delayOnOff;
	public int delay;
	public int eqOnOff;

	public int EQNUM = 6; // number of EQ bands
	public int compOnOff;	//Compresser active or not
	public int gThres;
	public int gRelease;
	public int gAttack;
	public int cThres;
	public int cRatio;
	public int cAttack;
	public int cRelease;
	public int cGain;
	public int[] eqFreq,eqGain,eqFactor,eqBypss,eqFilter;
	/**
	 * EQNUM is set before this body runs, so each array gets 6 slots. Changing EQNUM afterwards
	 * does not resize them.
	 */
	public DspLocData(){
		eqFreq = new int[EQNUM];
		eqGain = new int[EQNUM];
		eqFactor = new int[EQNUM];
		eqBypss = new int[EQNUM];
		eqFilter = new int[EQNUM];
	}
}
