/*
 * Serializable holder for an on/off flag and 31 integer gains.
 */
package com.obdemex.yingshenwen.t2208.domain;

import java.io.Serializable;

public class GeqLocData implements Serializable {	
	private static final long serialVersionUID = 1L;	
	public int geqOnOff;
	public int[] geqGains = new int[31];
}
