/*
 * Keeps one static counter starting at zero, shared by the whole program rather than by instances.
 */
package com.obdemex.yingshenwen.t2208.event;

public class UdpStopEvent {
    public static int count = 0;//记录在close当中指令发出的包次数
}
