/*
 * Holds the same four ints as VoiceBarID plus angleID, but is a separate class with no inheritance
 * linking the two, so one cannot stand in for the other.
 */
package com.obdemex.yingshenwen.t2208.event;

public class VoiceBarIDWithAngle {
    public int ID;
    public int page;
    public int index;
    public int btnIndex;
    public int angleID;

    public VoiceBarIDWithAngle(int ID, int page, int index, int btnIndex, int angleID) {
        this.ID = ID;
        this.page = page;
        this.index = index;
        this.btnIndex = btnIndex;
        this.angleID = angleID;
    }
}
