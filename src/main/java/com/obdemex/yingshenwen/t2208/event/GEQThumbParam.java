/*
 * Groups an int total with float step and defTop, all public and set once in the constructor.
 */
package com.obdemex.yingshenwen.t2208.event;

public class GEQThumbParam {
    public int total;
    public float step;
    public float defTop;
    public GEQThumbParam(int total, float step, float defTop){
        this.total = total;
        this.step = step;
        this.defTop = defTop;
    }
}
