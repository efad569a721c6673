/*
 * Debug logging gated by the constant DEBUGABLE; while it is false, as set here, none of these
 * methods writes to the log, though gostring still builds its hex text.
 */
package com.obdemex.yingshenwen.t2208.util;

import android.util.Log;

public class VDebug {
    public final static String VMOBI_TAG = "T2208";
    private static final boolean DEBUGABLE = false;

    public static void println(String log) {
        if (DEBUGABLE)
            Log.d(VMOBI_TAG, log);
    }

    public static void print2ln(Object clazz1, Object clazz2) {
        if (DEBUGABLE) {
            Log.d(clazz1.toString(), clazz2.toString());
        }
    }

    public static void gostring(byte[] m) {//将命令转换为hex
        String command = "";
        for (int i = 0; i < m.length; i++) {
            // Masking with 0xFF turns byte -2 into 254, shown as "fe".
            String f = Integer.toHexString(m[i] & 0xFF);
            if (f.length() == 1) {
                f = "0" + f;
            }
            f += " ";
            command += f;
        }
        println("命令：" + command);
    }

}
