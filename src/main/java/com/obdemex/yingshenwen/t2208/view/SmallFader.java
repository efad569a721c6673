/*
 * Draws a small channel fader as a custom view: a background bitmap, a draggable thumb bitmap, M
 * and S tag boxes, a label near the bottom and a 12-block level meter on the right. init derives
 * every rectangle and paint from the measured size whenever the size changes, so onDraw,
 * onTouchEvent and reSet depend on it having run first. The thumb moves either by touch drags,
 * which shift thumbRect directly and clamp it between the top stop and the bottom rest, or by
 * reSet, which maps a level of 0 to 80 onto a position at the next draw. The remaining setters
 * store a flag or count and invalidate to redraw.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdemex.yingshenwen.t2208.R;

//小升降推子
public class SmallFader extends BaseCustomView {

    //基础布局，数据源等等
    Paint Mpaint;           //M和S的画笔
    Paint topTextPaint;
    private String topText;        //顶部文字
    private Rect topBound;
    private Bitmap bgImg, clickImg, thumbImg;  //背景点击前， 背景点击时， 移动滑块

    private Rect bgSrc;    //背景 Bitmap 用的Rect
    protected RectF bgRect;  //背景 View 铺满用的Rect

    private Rect mBound, sBound;  //背景文字的rect
    private String mText, sText;

    protected RectF MRect, SRect;

    private boolean isMute, isSolo, isShowTag;          //是否静音，是否solo，是否显示M、S；前两个决定M、S的显示颜色

    private float Mt, Mb, St, Sb, Mr, ttT;        //M和S的上下 及M的右，顶部文字的上

    private float mWidth, mHeight;   //测量得到的宽高


    //电平仪
    private int metBloNum, meterCount;                   //可变电平块的个数，和活动的个数
    protected RectF [] rBlockRects;                   //电平红绿黄的block
    Paint yellowPaint, greenPaint, redPaint, meterPaint;                    //黄绿红及默认灰色画笔
    private float metDefL, metDefR, metDefT, metDefB, metSpace, mt, metAverageH, metRealH, ttlL, ttmL, ttsL;
    //设置电平块的默认左右上下和间距，电平Max的高度，电平平均高度，真实高度


    private float step; //每步的距离

    //推子
    protected int ID;
    private float downX, downY; //记录点击的坐标
    private float thumbL, thumbR, thumbMaxT, thumbMaxB, thumbDefT, thumbDefB; //推子可移动的距离
    protected RectF thumbRect;   //滑块的大小
    /**
     * Set by reSet and cleared at the end of each onDraw, so a level from outside repositions the
     * thumb on one draw only, and later draws keep whatever position dragging produced.
     */
    boolean manually = false;  //判断是否滑动声音表值，还是点击

    private Rect thumbSrc;
    /**
     * While true, clickImg replaces bgImg as the background.
     */
    boolean clickFlag = false;

    /**
     * When false, onTouchEvent hands every event to the superclass and the thumb cannot be
     * dragged.
     */
    boolean moveFlag = true; //默认可以拖动滑块

    boolean isDrag; //拖动时为true
    /**
     * Number of steps between the bottom rest and the top stop; init divides the thumb travel by
     * it to get step.
     */
    protected  int total = 80;



    public SmallFader(Context mCt) {
        this(mCt, null);
    }

    public SmallFader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallFader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        metBloNum = 12;//默认12块电平
        mText = "M";
        sText = "S";
        topText = "CH0A";
        isShowTag=true;
        bgImg = decodeBitmapResource(getResources(), R.mipmap.sm_bk_black); //默认背景
        clickImg = decodeBitmapResource(getResources(), R.mipmap.sm_bk_blue); //点击时背景
        thumbImg = decodeBitmapResource(getResources(), R.drawable.faderhead_gray); //滑块
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);
        // Only an EXACTLY spec updates the stored size; under other modes the previous mWidth and
        // mHeight are kept, which are 0 before any exact measure.
        if (width == MeasureSpec.EXACTLY) {
            mWidth = sizeW;
        }
        if (height == MeasureSpec.EXACTLY) {
            mHeight = sizeH;
        }
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 120.6 becomes 121.
        setMeasuredDimension((int) (mWidth + 0.5), (int) (mHeight + 0.5));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds every rect and paint from the new size, which also returns a dragged thumb to
        // its bottom rest.
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!moveFlag)
            return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A drag only starts if the press lands inside the current thumb; presses
                // elsewhere leave isDrag false, so the following moves are ignored.
                isDrag = checkEdge(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrag) {
                    // The offset is the previous Y minus the current Y, so moving the finger up
                    // gives a positive value and raises the thumb; downY is then updated so each
                    // move applies only the change since the last event.
                    resetThumb(downY - event.getY());
                    downX = event.getX();
                    downY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                isDrag = false;
                break;
        }
        // Returning true claims the whole gesture so MOVE and UP events keep arriving.
        return true;
    }

    public void init() {  //控件测量后初始化
        //初始化Rect
        bgSrc = new Rect(0, 0, bgImg.getWidth(), bgImg.getHeight());
        bgRect = new RectF(0, 0, mWidth, mHeight);
        thumbSrc = new Rect(0, 0, (int)mWidth, (int)mHeight);
        rBlockRects = new RectF[metBloNum];

        mBound = new Rect();
        sBound = new Rect();
        topBound = new Rect();

        //颜色画笔
        meterPaint = new Paint();
        meterPaint.setColor(getResources().getColor(R.color.gray));
        meterPaint.setStyle(Paint.Style.FILL);
        meterPaint.setStrokeWidth(2);
        meterPaint.setAntiAlias(true);
        yellowPaint = new Paint();
        yellowPaint.set(meterPaint);
        yellowPaint.setColor(getResources().getColor(R.color.orange));
        greenPaint = new Paint();
        greenPaint.set(meterPaint);
        greenPaint.setColor(getResources().getColor(R.color.lime));
        redPaint = new Paint();
        redPaint.set(meterPaint);
        redPaint.setColor(getResources().getColor(R.color.red));

        //M,S,文字
        Mpaint = new Paint();
        Mpaint.set(meterPaint);
        Mpaint.setColor(getResources().getColor(R.color.white));
        Mpaint.setTextSize(mWidth * 0.10f);
        Mpaint.getTextBounds(mText, 0, mText.length(), mBound);
        Mpaint.getTextBounds(sText, 0, sText.length(), sBound);

        topTextPaint = new Paint();
        topTextPaint.set(Mpaint);
        topTextPaint.setTextSize(mWidth * 0.13f);
        topTextPaint.getTextBounds(topText, 0, topText.length(), topBound);

        //设置电平块的默认左右上下和间距
        mt = mHeight * 0.05f;
        metDefL = mWidth * 0.86f;
        metDefR = mWidth * 0.99f;
        metDefB = 0.77f * mHeight;
        // With mHeight 500, mt is 25 and metDefB is 385, so metRealH is 360, metAverageH is 360 /
        // 12 * 0.75 = 22.5, metSpace is 6.75 and metDefT is 362.5.
        metRealH = metDefB - mt;
        metAverageH = metRealH / metBloNum * 0.75f;
        metSpace = metAverageH * 0.30f;
        metDefT = metDefB - metAverageH;


        //设置滑块默认和移动的大小
        thumbRect = new RectF();
        thumbL = 0.30f*mWidth;
        thumbR = 0.56f*mWidth;
        thumbDefT = 0.64f * mHeight;
        thumbDefB = 0.74f* mHeight;
        thumbMaxT = 0.02f * mHeight;
        // Keeps the thumb height at the top stop; with mHeight 500 the thumb spans 320 to 370 at
        // rest and 10 to 60 at the top.
        thumbMaxB = thumbMaxT + (thumbDefB - thumbDefT);
        thumbRect.top = thumbDefT;
        thumbRect.bottom = thumbDefB;
        thumbRect.left = thumbL;
        thumbRect.right = thumbR;

        Mr = getWidth()*0.13f;
        Mt = getHeight()*0.42f;
        Mb = getHeight()*0.53f;
        St =  getHeight()*0.60f;
        Sb =  getHeight()*0.72f;
        ttsL =  getWidth()*0.37f;
        ttmL =  getWidth()*0.34f;
        ttlL =  getWidth()*0.23f;
        ttT =  getHeight()*0.95f;


        // Travel per level; with mHeight 500 this is (320 - 10) / 80 = 3.875 pixels.
        step = (thumbDefT - thumbMaxT) / total;

        MRect = new RectF(0, Mt, Mr, Mb);
        SRect = new RectF(0, St, Mr, Sb);

        //放置初始化的Rect
        for (int i = 0; i < rBlockRects.length; i++) {
            rBlockRects[i] = new RectF();
            // Block 0 sits at the bottom and each higher block moves up by one block height plus
            // one gap; with the numbers above, block i has its bottom at 385 - 29.25 * i, so block
            // 11 spans about 40.75 to 63.25.
            rBlockRects[i].bottom = i == 0 ? metDefB : metDefB - metAverageH * i - i * metSpace;
            rBlockRects[i].top = i == 0 ? metDefT : metDefT - metAverageH * i - i * metSpace;
            rBlockRects[i].left = metDefL;
            rBlockRects[i].right = metDefR;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {  //绘制
        super.onDraw(canvas);


        //重置

        if (manually) {

            // Levels 0 and 80 snap to the exact ends; other levels rise from the rest by ID *
            // step, e.g. level 40 with step 3.875 puts the top at 320 - 155 = 165, and the bottom
            // is then set to keep the thumb height.
            if (ID == 0) {
                thumbRect.top = thumbDefT;
            } else if (ID == 80) {
                thumbRect.top = thumbMaxT;
            } else {
                thumbRect.top = thumbDefT - ID * step;
            }
            thumbRect.bottom = thumbRect.top + (thumbDefB - thumbDefT);
        }



        //绘制背景
        canvas.drawBitmap(clickFlag ? clickImg : bgImg, null, bgRect, null); //默认背景

        //绘制滑块
        canvas.drawBitmap(thumbImg, null, thumbRect, null);

        // The M box turns red when muted and the S box yellow when soloed, otherwise gray; each
        // letter's baseline sits at 95% of its box's bottom edge.
        if(isShowTag) {
            canvas.drawRect(MRect, isMute ? redPaint : meterPaint);
            canvas.drawRect(SRect, isSolo ? yellowPaint : meterPaint);

            canvas.drawText(mText, Mr / 6, Mb-Mb*0.05f, Mpaint);
            canvas.drawText(sText, Mr / 4, Sb-Sb*0.05f, Mpaint);
        }

        // The label's x depends on its length: under 4 characters at 0.37 of the width, 4 to 6 at
        // 0.34, 7 or more at 0.23; the default "CH0A" has 4 and takes the middle position.
        canvas.drawText(topText, topText.length() < 4 ? ttsL : topText.length() >= 4 && topText.length() < 7 ? ttmL : ttlL, ttT, topTextPaint);



        // Blocks with an index below meterCount are lit: 0 to 7 green, 8 to 10 yellow, 11 red, all
        // others gray; e.g. meterCount 9 lights eight green blocks and one yellow.
        for (int i = 0; i < rBlockRects.length; i++) {
            if (i >= 0 && i < 8) {
                canvas.drawRoundRect(rBlockRects[i], 8, 8, i < meterCount ? greenPaint : meterPaint);
            } else if (i >= 8 && i < 11) {
                canvas.drawRoundRect(rBlockRects[i], 8, 8, i < meterCount ? yellowPaint : meterPaint);
            } else if (i == 11) {
                canvas.drawRoundRect(rBlockRects[i], 8, 8, i < meterCount ? redPaint : meterPaint);
            } else {
                canvas.drawRoundRect(rBlockRects[i], 8, 8, meterPaint);
            }
        }

        manually = false;
    }


    public boolean checkEdge(float currX, float currY) {  //检查是否在推子上
        // Bounds are inclusive, so a touch exactly on the thumb's edge counts as a hit.
        return currX >= thumbRect.left
                && currX <= thumbRect.right
                && currY >= thumbRect.top
                && currY <= thumbRect.bottom;
    }


    public void resetThumb(float offsetY) {  //重置Thumb的位置
        // Positive offsets raise the thumb and clamp its top at thumbMaxT; zero or negative
        // offsets lower it and clamp its bottom at thumbDefB. Each clamp resets both edges, so the
        // thumb height stays fixed.
        if (offsetY > 0) {
            thumbRect.top -= offsetY;
            thumbRect.bottom -= offsetY;
            if (thumbRect.top <= thumbMaxT) {
                thumbRect.top = thumbMaxT;
                thumbRect.bottom = thumbMaxB;
            }
        } else {
            thumbRect.top += Math.abs(offsetY);
            thumbRect.bottom += Math.abs(offsetY);
            if (thumbRect.bottom >= thumbDefB) {
                thumbRect.top = thumbDefT;
                thumbRect.bottom = thumbDefB;
            }
        }
    }


    public void setClick(boolean x) {  //设置按下时和抬起时的
        clickFlag = x;
        invalidate();
    }

    public void setMove(boolean flag) {
        moveFlag = flag;
        invalidate();
    }

    public void setBotText(String s) {   //设置底部文字
        topText = s;
        invalidate();
    }


    /**
     * level is a position from 0 to 80, with 0 at the bottom rest and 80 at the top stop.
     */
    public void reSet(int level) {  //外界设置滑块的规则
        // Only the level is stored; the thumb moves during the next onDraw. The level is not
        // range-checked, so values outside 0 to 80 take the general formula and land beyond the
        // stops.
        manually = true;
        ID = level;
        invalidate();
    }

    public void setMuteFlag(boolean flag) {
        isMute = flag;
        invalidate();
    }

    public void setSoloFlag(boolean flag) {
        isSolo=flag;
        invalidate();
    }

    public void setMeterCount(int count) {
        // Compared with each block index, so 0 lights no block and 12 or more lights all of them.
        meterCount = count;
        invalidate();
    }

    public void showSoloAndM(boolean show){
        isShowTag=show;
        invalidate();
    }

}
