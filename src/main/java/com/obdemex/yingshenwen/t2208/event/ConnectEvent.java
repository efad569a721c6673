/*
 * Wraps a single boolean connect, set once by the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class ConnectEvent {
    public boolean connect;
    public ConnectEvent(boolean connect){
        this.connect = connect;
    }
}
