/*
 * Draws a vertical level meter of 12 rounded blocks on a black background, and setMeterCount
 * decides how many blocks are lit. onMeasure keeps width and height only when they are given as
 * EXACTLY. onSizeChanged then calls init, which builds the paints and lays out each block from
 * those sizes. onDraw paints each block in a level color or in gray, so it relies on init having
 * run first. meterType, read from the layout attribute, picks the stacking: 0 stacks block 0 at
 * the bottom and grows upward through green, yellow and red zones, while any other value stacks
 * from the top down and lights every block red.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.obdemex.yingshenwen.t2208.R;

/**
 * 电平表控件
 **/

public class MeterView extends View {
    protected Paint bgPaint;//第二个框的画笔
    protected Paint meterPaint;
    protected Paint greenPaint;//进度画笔 绿色
    protected Paint yellowPaint;//进度画笔 黄
    protected Paint redPaint;//进度画笔 红色
    /**
     * Read once in the constructor and checked by both init and onDraw, so the layout and the
     * coloring always follow the same type.
     */
    protected int meterType; //类型 无机  光头机
    private RectF bgRect;
    private RectF[] metRects;

    private float metDefL;//默认左 矩形距离控件左边的位置
    private float metDefR;//默认右 矩形距离控件右边的位置
    private float metDefCompT;//光头机， 补偿上距离
    private float metDefCompB;//光头机， 补偿下距离
    private float metDefB;//控件下 矩形距离控件底部的距离  用来确定矩形间距离
    private float metDefT;
    /**
     * Sets the length of metRects; onDraw's color zones are written for indices 0 to 11, so with
     * 12 blocks index 11 is the last block and the red one.
     */
    protected int metBloNum = 12;//块数  默认12
    private float mWidth, mHeight;

    private float metAverageH;//每个矩形平均高度
    private float metSpace;// 矩形间隔
    private float metRealH;
    private float meterMaxT;

    /**
     * Number of lit blocks counted from index 0; any value at or below 0 leaves every block gray,
     * and any value at or above metBloNum lights every block.
     */
    protected int meterCount;


    public MeterView(Context context) {
        this(context, null);
    }

    public MeterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ts = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LimiterMeterStyle,
                defStyleAttr, 0);
        // Only the first attribute index is examined; when it is the type attribute (index 0), its
        // integer becomes meterType, with 0 as the default.
        int n = ts.getIndex(0);
        switch (n) {
            case 0:
                meterType = ts.getInteger(n, 0);
                break;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //定义 布局参数  宽和高
        if (widthModel == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightModel == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        setMeasuredDimension((int) (mWidth + 0.5), (int) (mHeight + 0.5));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilds the paints and block rectangles for the new size, so the layout follows each
        // size change.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(bgRect, bgPaint);
        // Classic layout: when lit, blocks 0 to 7 are green, 8 to 10 yellow and 11 red; unlit
        // blocks and any index past 11 use the gray meterPaint.
        if (meterType == 0) {
            for (int i = 0; i < metRects.length; i++) {
                if (i < 8) {
                    if (i < meterCount) {
                        canvas.drawRoundRect(metRects[i], 8, 8, greenPaint);
                    } else {
                        canvas.drawRoundRect(metRects[i], 8, 8, meterPaint);
                    }
                } else if (i >= 8 && i < 11) {
                    if (i < meterCount) {
                        canvas.drawRoundRect(metRects[i], 8, 8, yellowPaint);
                    } else
                        canvas.drawRoundRect(metRects[i], 8, 8, meterPaint);
                } else if(i==11) {
                    if (i < meterCount) {
                        canvas.drawRoundRect(metRects[i], 8, 8, redPaint);
                    } else
                        canvas.drawRoundRect(metRects[i], 8, 8, meterPaint);
                }else{
                    canvas.drawRoundRect(metRects[i], 8, 8, meterPaint);
                }
            }
        } else {
            // Other types: every lit block is red and the rest are gray.
            for (int i = 0; i < metRects.length; i++) {
                if (i < meterCount) {
                    canvas.drawRoundRect(metRects[i], 8, 8, redPaint);
                } else
                    canvas.drawRoundRect(metRects[i], 8, 8, meterPaint);
            }

        }

    }

    public void init() {
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.black));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(2);
        bgPaint.setAntiAlias(true);

        meterPaint = new Paint();
        meterPaint.setColor(getResources().getColor(R.color.gray));
        meterPaint.setStyle(Paint.Style.FILL);
        meterPaint.setStrokeWidth(2);
        meterPaint.setAntiAlias(true);


        greenPaint = new Paint();
        greenPaint.set(meterPaint);
        greenPaint.setColor(getResources().getColor(R.color.lime));

        yellowPaint = new Paint();
        yellowPaint.set(meterPaint);
        yellowPaint.setColor(getResources().getColor(R.color.yellow));

        redPaint = new Paint();
        redPaint.set(meterPaint);
        redPaint.setColor(getResources().getColor(R.color.red));

        bgRect = new RectF(0, 0, mWidth, mHeight);

        meterMaxT = 0;
        // Blocks span from 15% to 85% of the width, because metDefR is used directly as the right
        // edge and not as a margin.
        metDefL = mWidth * 0.15f;
        metDefR = mWidth * 0.85f;
        metDefB = mHeight * 0.99f;

        // Worked example with mHeight 200: metDefB is 198, each slot is 198/12 = 16.5, the gap is
        // 2.475, the block height is 14.025 and metDefT is 183.975.
        metAverageH = metDefB / metBloNum;//每个矩形平均高度
        metSpace = metAverageH * 0.15f;// 矩形间隔
        metAverageH = metAverageH - metSpace;//去掉间隔后的矩形高度
        metDefT = metDefB - metAverageH;
        // The top-down layout starts 1% below the top, and metDefCompB is the bottom of that first
        // block.
        metDefCompT = mHeight * 0.01f;

        //补偿高度
        metDefCompB=metDefCompT+metAverageH;

        metRects = new RectF[metBloNum];
        if (meterType == 0) {
            for (int i = 0; i < metRects.length; i++) {
                metRects[i] = new RectF();
                // Block i moves up by i block heights plus i gaps; with the numbers above, block 0
                // spans 183.975 to 198 and block 1 spans 167.475 to 181.5.
                metRects[i].bottom = metDefB - i * metAverageH - i * metSpace;
                metRects[i].top = metDefT - metAverageH * i - i * metSpace;
                metRects[i].left = metDefL;
                metRects[i].right = metDefR;
            }
        } else {
            for (int i = 0; i < metRects.length; i++) {
                metRects[i] = new RectF();
                // Block i moves down from metDefCompT by i slots; with height 200, block 0 spans 2
                // to 16.025 and block 1 spans 18.5 to 32.525.
                metRects[i].top = metDefCompT + i * metAverageH + i * metSpace;
                metRects[i].bottom = metDefCompB + metAverageH * i + i * metSpace;
                metRects[i].left = metDefL;
                metRects[i].right = metDefR;
            }
        }

    }

    public void setMeterCount(int meterCount) {
        // Redraws at once; the value is not clamped, and onDraw only compares each index against
        // it.
        this.meterCount = meterCount;
        invalidate();
    }
}
