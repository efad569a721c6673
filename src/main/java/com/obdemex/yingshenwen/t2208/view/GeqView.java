/*
 * Draws a 31-band graphic equalizer: a background bitmap plus one thumb per band, each band
 * holding a level from 0 to total (48). onSizeChanged calls init, which lays the thumbs out in a
 * row from fractions of the view size, parks them all at the middle level and posts GEQThumbParam.
 * A press picks a thumb by column. Dragging moves that thumb vertically within limits, turns its
 * top into a level in IDS and posts GeqFreqGainEvent. reSet swaps in a whole set of levels and
 * sets manually, so the next onDraw places every thumb from IDS.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.GEQThumbParam;
import com.obdemex.yingshenwen.t2208.event.GeqFreqGainEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.greenrobot.eventbus.EventBus;

public class GeqView extends BaseCustomView {

    private float mWidth, mHeight;

    /**
     * total is the top level a band can hold, so levels run 0 to 48; curIndex is the band being
     * dragged and clickIndex the one drawn with the highlighted bitmap, -1 meaning none.
     */
    protected int curIndex, clickIndex = -1, total = 48;
    protected float[] tempTops;
    /**
     * manually is set by reSet so the next onDraw places every thumb from IDS; onDraw clears it
     * afterwards so dragged positions are kept on later draws.
     */
    protected boolean isDrag, manually;
    /**
     * Geometry filled by init from the view size; with a 1000-high view thumbTMax is 100,
     * thumbBTMax 840 and realHeight 740, so step is about 0.0649 levels per pixel and avgTop about
     * 15.4 pixels per level.
     */
    private float downX, downY, moveX, moveY, step, space, clickAvg, thumbAvg, realHeight, avgTop, thumbTMax, thumbBMax, thumbBTMax, thumbDefT, thumbDefB, thumbDefL, thumbDefR;
    private float thumbHeight;

    private Bitmap bgImg, thumbImg, clickThumbImg;
    private Rect bgSrc;
    protected RectF bgRect;
    private Rect thumbSrc;
    protected RectF[] thumbRect;

    /**
     * Level of each of the 31 bands, written while dragging and replaced as a whole by reSet.
     */
    protected int[] IDS;

    public GeqView(Context context) {
        this(context, null);
    }

    public GeqView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeqView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IDS = new int[31];
        tempTops = new float[31];
        bgImg = decodeBitmapResource(getResources(), R.mipmap.bk_geq);
        thumbImg = decodeBitmapResource(getResources(), R.drawable.geqthumb);
        clickThumbImg = decodeBitmapResource(getResources(), R.drawable.geqthumbclick);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // A size is taken only from an EXACTLY spec; otherwise the previous value stays, which is
        // 0 before any exact measure, and the +0.5 rounds to the nearest pixel.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widthSpecSize;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heightSpecSize;
        }
        setMeasuredDimension((int) (mWidth + 0.5), (int) (mHeight + 0.5));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The thumb layout depends on the final size, so it is rebuilt, with every thumb back at
        // the middle level, whenever the size changes.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (manually) {

            for (int i = 0; i < thumbRect.length; i++) {
                // Level 0 sits at the lowest top, 48 at thumbTMax, and the rest in between; with a
                // 1000-high view, level 24 gives 740 - 24 * 15.42 + 100 = 470.
                if (IDS[i] == 0)
                    thumbRect[i].top = thumbBTMax;
                else if (IDS[i] == 48)
                    thumbRect[i].top = thumbTMax;
                else
                    thumbRect[i].top = realHeight - IDS[i] * avgTop + thumbTMax;

                thumbRect[i].bottom = thumbRect[i].top + thumbHeight;

            }

        }

        canvas.drawBitmap(bgImg, bgSrc, bgRect, null);
        for (int i = 0; i < thumbRect.length; i++) {
            if (i == clickIndex) {
                canvas.drawBitmap(clickThumbImg, null, thumbRect[i], null);
            } else {
                canvas.drawBitmap(thumbImg, null, thumbRect[i], null);
            }
        }
        manually = false;
    }

    public void init() {

        bgRect = new RectF(0, 0, mWidth, mHeight);
        bgSrc = new Rect(0, 0, bgImg.getWidth(), bgImg.getHeight());
        thumbSrc = new Rect(0, 0, (int) mWidth, (int) mHeight);
        thumbRect = new RectF[31];
        // Thumbs start at 0.47 of the height, which is exactly where level 24 lands: (0.775h -
        // 0.035h) / 2 + 0.1h = 0.47h.
        thumbDefT = mHeight * 0.47f;
        thumbDefB = mHeight * 0.505f;
        thumbHeight = thumbDefB - thumbDefT;
        thumbDefL = 0.043f * mWidth;
        thumbDefR = 0.068f * mWidth;
        thumbTMax = 0.1f * mHeight;
        thumbBMax = 0.875f * mHeight;
        thumbBTMax = thumbBMax - thumbHeight;
        realHeight = thumbBTMax - thumbTMax;
        thumbAvg = thumbDefR - thumbDefL;
        space = thumbAvg * 0.240f;
        // Touch columns split the width right of thumbDefL into 31 equal slots; at 1000 wide each
        // slot is about 30.9 px, while the thumbs themselves step by thumbAvg + space = 31 px.
        clickAvg = (mWidth - thumbDefL) / 31;
        step = total / realHeight;
        avgTop = realHeight / total;

        for (int i = 0; i < thumbRect.length; i++)
        {
            thumbRect[i] = new RectF();
            // Every entry gets the level-24 top, (48 - 24) / step + thumbTMax, which is 470 for a
            // 1000-high view.
            tempTops[i] = ((total - 24) / step) + thumbTMax;
            if (i == 0) {
                thumbRect[i].top = thumbDefT;
                thumbRect[i].bottom = thumbDefB;
                thumbRect[i].left = thumbDefL;
                thumbRect[i].right = thumbDefR;
            } else {
                thumbRect[i].top = thumbRect[i - 1].top;
                thumbRect[i].bottom = thumbRect[i - 1].bottom;
                thumbRect[i].left = thumbRect[i - 1].right + space;
                // Each thumb starts space after the previous thumb's right edge; the last one is
                // narrowed to 95% of the thumb width.
                thumbRect[i].right = i == thumbRect.length - 1 ?
                        (thumbRect[i - 1].right + space) + thumbAvg * 0.95f
                        :
                        (thumbRect[i - 1].right + space) + thumbAvg;
            }
        }

        // Posted on every layout so listeners can convert between pixel tops and levels with the
        // same total, step and thumbTMax.
        EventBus.getDefault().post(new GEQThumbParam(total, step, thumbTMax));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                // Also sets clickIndex when a thumb is hit, so the highlight follows the press; a
                // miss gives -1, and the moves that follow are then ignored.
                curIndex = inWhitchRangeIndex(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (curIndex != -1) {

                    // The delta is positive when the finger moves up; downY is re-read after each
                    // move, so each delta runs from the last event, not from the first touch.
                    resetThumbPosition(downY - event.getY());

                    // The level comes from the thumb's distance below thumbTMax.
                    IDS[curIndex] = getCurID(thumbRect[curIndex].top - thumbTMax);

                    EventBus.getDefault().post(new GeqFreqGainEvent(curIndex, IDS[curIndex] < 0 ? 0 : IDS[curIndex], thumbRect[curIndex].top));

                    // While connected, no redraw happens here; the view then redraws only when
                    // something else invalidates it, such as reSet.
                    if (!StaticData.IS_CONNECT)
                        invalidate();
                }
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Only the highlight is cleared; curIndex keeps its value until the next press.
                clickIndex = -1;
                if (!StaticData.IS_CONNECT)
                    invalidate();
                break;
        }
        // Consuming every event, including a press that misses all thumbs, keeps the MOVE and UP
        // events coming to this view.
        return true;
    }

    public int inWhitchRangeIndex(float x, float y){

        if(x >= thumbDefL && x <= mWidth){
            // Example: at 1000 wide, x = 500 gives (500 - 43) / 30.87 = 14.8, so column 14; the
            // press counts if y lies within 1.2 thumb widths (30 px) above or below that thumb.
            int index = (int) (((x - thumbDefL) / clickAvg));
            // a touch on the right edge maps to one past the last thumb
            if (index >= thumbRect.length)
                index = thumbRect.length - 1;
            if(y >= thumbRect[index].top - thumbAvg * 1.2 && y <= thumbRect[index].bottom+ thumbAvg * 1.2){
                clickIndex = index;
                return index;
            }
        }

        return -1;
    }

    public int inStillIndex(float x, float y){

        if(x >= thumbDefL && x <= mWidth){
            int index = (int) (((x - thumbDefL) / clickAvg));
            // Same column mapping as inWhitchRangeIndex, but the row test passes only when y
            // equals thumbTMax.
            if(y >= thumbTMax && y <= thumbTMax){
                return index;
            }
        }

        return -1;
    }

    public boolean isStillInRange(float x, float y){
        // Reads thumbRect[curIndex], so curIndex must not be -1; the margin above and below the
        // thumb is one thumb width.
        return x >= thumbRect[curIndex].left && x <= thumbRect[curIndex].right && y >= thumbRect[curIndex].top - thumbAvg && y <= thumbRect[curIndex].bottom + thumbAvg;
    }

    public void resetThumbPosition(float y){

        // Moves the dragged thumb by y pixels, up when y is positive, and clamps it between
        // thumbTMax and thumbBMax while keeping its height; curIndex must be a valid band.
        if(y > 0){
            thumbRect[curIndex].top-=y;
            thumbRect[curIndex].bottom-=y;
            if(thumbRect[curIndex].top <= thumbTMax) {
                thumbRect[curIndex].top = thumbTMax;
                thumbRect[curIndex].bottom = thumbTMax + (thumbDefB - thumbDefT);
            }
        }
        else{
            thumbRect[curIndex].top+=Math.abs(y);
            thumbRect[curIndex].bottom+=Math.abs(y);
            if(thumbRect[curIndex].bottom >= thumbBMax){
                thumbRect[curIndex].top = thumbBMax - (thumbDefB - thumbDefT);
                thumbRect[curIndex].bottom = thumbBMax;
            }
        }
    }

    public int getCurID(float cur){

        if(cur >= thumbBTMax)
            return 0;

        if(cur <= cur - thumbTMax)
            return total;

        // cur runs from 0 at the top to realHeight at the bottom; with a 1000-high view, cur = 200
        // gives 200 * 0.0649 = 12.97, truncated to 12, so level 36.
        return total - (int) (cur * step);
    }

    public void reSet(int[] ids) {
        manually = true;
        // The passed array itself is kept, not copied, and must hold at least 31 entries, since
        // onDraw reads one level per thumb.
        IDS = ids;
        invalidate();
    }
}
