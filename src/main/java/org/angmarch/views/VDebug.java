/*
 * Writes info-level debug messages under one fixed tag with a prefix, and can log a byte array as
 * hex text through the same path.
 */
package org.angmarch.views;

import android.util.Log;

public class VDebug {

    public static final String VMOBI_TAG = "T2208";

    private  static final boolean DEBUGABLE = true;

    public static void println(String msg) {
        if (DEBUGABLE) {
            Log.i(VMOBI_TAG, "##---" + msg);
        }
    }

    // Logs the bytes as space-separated two-digit hex values.
    public static void gostring(byte[] arrB) {
        String str = "";
        for (int i = 0; i < arrB.length; i++) {
            // Masking with 0xff makes negative bytes positive, so -1 prints as "ff" and not
            // "ffffffff".
            String tmpstr = Integer.toHexString(arrB[i] & 0xff);
            if (tmpstr.length() == 1) tmpstr = "0" + tmpstr;
            str += tmpstr + " ";
        }

        VDebug.println("命令：" + str);
    }
}
