/*
 * Holds one int type value set by the constructor, with no allowed range enforced.
 */
package com.obdemex.yingshenwen.t2208.event;

public class SaveDelPreSuccessEvent {

    public int type;

    public SaveDelPreSuccessEvent(int type) {
        this.type = type;
    }

}
