/*
 * Serializable holder for a 12 by 12 grid of integers.
 */
package com.obdemex.yingshenwen.t2208.domain;

import java.io.Serializable;

public class FxLocData implements Serializable{
	private static final long serialVersionUID = 1L;	
	public int[][] fxUiItemDatas = new int[12][12];
	}
