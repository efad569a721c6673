/*
 * Pairs raw bytes with a String name plus two ints; datas keeps the caller's array itself, not a
 * copy.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ChangeChNameEvent {
    public byte[] datas;
    public String name;
    public int sendType;
    public int dcaNum;
    public ChangeChNameEvent(byte[] datas,String name, int sendType,int dcaNum){
        this.datas = datas;
        this.name = name;
        this.sendType = sendType;
        this.dcaNum = dcaNum;
    }
}
