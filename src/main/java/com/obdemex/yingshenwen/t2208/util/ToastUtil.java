package com.obdemex.yingshenwen.t2208.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Reuses one static Toast so each call replaces the shown text rather than queuing a new toast;
 * the first caller's context creates it.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context,String msg) {
        if(toast == null){
            toast = Toast.makeText(context,msg,Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
        }
        toast.show();
    }
}
