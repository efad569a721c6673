/*
 * Holds one int type code, set by the constructor and publicly writable afterwards.
 */
package com.obdemex.yingshenwen.t2208.event;

public class OpenShowChangeDialog {
    public int type;//0代表显示界面，1代表换肤界面

    public OpenShowChangeDialog(int type) {
        this.type = type;
    }
}
