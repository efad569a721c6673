/*
 * A View base class that adds one helper, decodeBitmapResource. The helper opens a raw resource
 * stream and decodes it into a bitmap in RGB_565, which uses 2 bytes per pixel and has no alpha
 * channel. Images with transparency therefore lose it when decoded this way.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

public class BaseCustomView extends View {
    public BaseCustomView(Context context) {
        super(context);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Bitmap decodeBitmapResource(Resources res, int value) {
        InputStream is = res.openRawResource(value);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Android ignores inPurgeable and inInputShareable from API 21 onward, so on those
        // versions only the RGB_565 setting affects the result.
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;// 这里设置低位色 内存占用更小
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        return bitmap;
    }
}
