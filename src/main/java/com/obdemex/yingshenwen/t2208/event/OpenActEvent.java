/*
 * Pairs two int values, srcNum and tagNum, stored exactly as the constructor receives them.
 */
package com.obdemex.yingshenwen.t2208.event;

public class OpenActEvent {
    public int srcNum;
    public int tagNum;

    public OpenActEvent(int srcNum, int tagNum) {
        this.srcNum = srcNum;
        this.tagNum = tagNum;
    }
}
