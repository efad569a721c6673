/*
 * Draws a horizontal row of count bars (25 by default) on gray and black backgrounds and lets the
 * user select a bar index by touch. The constructor reads count, canMove and type from layout
 * attributes, onSizeChanged calls init to build paints and spacing from the measured size, and
 * drawAllRect lays out and colors the bars on each draw. curIndex holds the selection: the center
 * bar midCount is red, and the bars from the center toward curIndex are filled with touchPaint.
 * Touches map x to an index through getIndexFromX and post a PanViewEvent with that index, the
 * page and a DOWN, MOVE or UP code on the default EventBus; the view redraws itself only when
 * StaticData.IS_CONNECT is false.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.PanViewEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;

import org.greenrobot.eventbus.EventBus;

/**
 * 焦距控件
 **/

public class Panview extends View {
    protected RectF[] innerRect;//中间刻度线矩形
    protected RectF outBgGrayRect;//整个view控件的矩形
    protected RectF outBgBlackRect;//黑色背景矩形
    protected float blackBgLeft, blackBgTop, blackBgRight, blackBgBottom;//黑色背景的位置
    protected RectF actRect;//有效区活动范围矩形
    protected float actWidth, actHeight;// 有效区矩形宽窄和高度
    protected float startLeft;//外框左侧距离控件最左侧的距离

    protected RectF[] middleBgRect;//中间要画矩形的背景
    protected Paint innerbgPaint;//中间矩形画笔
    protected Paint innerMiddlePaint;//中间矩形画笔  焦距
    protected Paint middlebgPaint;//中间矩形画笔矩形背景色
    protected Paint outbgGrayPaint;//最底部背景色画笔  灰色
    protected Paint outbgBlackPaint;//黑色背景色画笔
    protected Paint actBgPaint;//有效范围矩形
    protected Paint touchPaint;//触摸区域矩形
    /**
     * Number of bars; it is set from the attribute before init, which sizes innerRect and
     * middleBgRect to it.
     */
    protected int count = 25;//默认分为25份

    /**
     * Width of a touch slot, mWidth / count; touch mapping uses even slots across the full width
     * and not the drawn bar positions.
     */
    protected float average;//每次 均分
    protected float startTop, endBottom;//矩形 上下距离控件边线的距离  上边距 15%   下边距 85%
    protected float endRight;
    protected float middleSpace, totalSpace;//中间刻度线之间间隔  总间隔

    protected float middleAverage;//每个刻度矩形的宽度
    protected float innerSpace = 2;
    protected float downX, downY;

    protected float mWidth;// view宽
    protected float mHeight;// view高
    protected int type;//类型
    /**
     * Selected bar index; 12 is the center for the default 25 bars, and the count attribute resets
     * it to count / 2.
     */
    protected int curIndex = 12;//当前索引

    /**
     * Sent in every posted PanViewEvent so listeners can tell which panel sent it.
     */
    protected int page = -1;//当前页，默认 为 -1
    /**
     * Center bar index, count / 2, computed in init; drawing fills the bars from here toward
     * curIndex.
     */
    protected int midCount;//中间数 用来判断值调用

    /**
     * False when the attribute at index 1 is nonzero; touches then post nothing and change
     * nothing, but they are still consumed.
     */
    protected boolean canMove = true;//是否 可移动
    /**
     * Action codes posted as the third PanViewEvent argument.
     */
    public static final int DOWN = 0;
    public static final int MOVE = 1;
    public static final int UP = 2;

    public Panview(Context context) {
        this(context, null);
    }

    public Panview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Panview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ts = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PaneView,
                defStyleAttr, 0);
        // Walks every attribute set in the layout: index 0 sets count and re-centers curIndex,
        // index 1 sets canMove (0 means movable), and index 2 sets type, which picks
        // innerbgPaint's color in init.
        int n = ts.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ts.getIndex(i);
            switch (attr) {
                case 1:
                    canMove = ts.getInteger(attr, 0) == 0;
                    break;
                case 0:
                    count = ts.getInteger(attr, 25);
                    curIndex = count / 2;
                    break;
                case 2:
                    type = ts.getInteger(attr, 0);
                    break;
            }

        }
        ts.recycle();
    }


    /**
     * Must run after the size is known, since every length is a fraction of mWidth or mHeight.
     */
    public void init() {
        innerRect = new RectF[count];
        outBgGrayRect = new RectF();
        outBgBlackRect = new RectF();
        actRect = new RectF();
        middleBgRect = new RectF[count];

        innerbgPaint = new Paint();
        innerbgPaint.setColor(Color.parseColor(type == 0 ? "#006400" : "#424242"));
        innerbgPaint.setStyle(Paint.Style.FILL);
        innerbgPaint.setStrokeWidth(mWidth * 0.01f);
        innerMiddlePaint = new Paint();
        innerMiddlePaint.setColor(Color.parseColor("#FF3030"));
        innerMiddlePaint.setStyle(Paint.Style.FILL);
        innerMiddlePaint.setStrokeWidth(mWidth * 0.01f);

        middlebgPaint = new Paint();
        middlebgPaint.setColor(Color.parseColor("#006400"));
        middlebgPaint.setStyle(Paint.Style.FILL);

        outbgGrayPaint = new Paint();
        outbgGrayPaint.setColor(Color.parseColor("#5B5B5B"));
        outbgGrayPaint.setStyle(Paint.Style.FILL);

        outbgBlackPaint = new Paint();
        outbgBlackPaint.setColor(Color.parseColor("#141414"));
        outbgBlackPaint.setStyle(Paint.Style.FILL);

        actBgPaint = new Paint();
        actBgPaint.setColor(Color.parseColor("#8B1A1A"));
        actBgPaint.setStyle(Paint.Style.FILL);

        touchPaint = new Paint();
        touchPaint.setColor(Color.parseColor("#76EE00"));
        touchPaint.setStyle(Paint.Style.FILL);
        touchPaint.setStrokeWidth(mWidth * 0.02f);

        blackBgLeft = mWidth * 0.005f;
        blackBgRight = mWidth * 0.995f;
        blackBgTop = mHeight * 0.08f;
        blackBgBottom = mHeight * 0.92f;

        actWidth = mWidth * 0.99f - mWidth * 0.01f;
        actHeight = mHeight * 0.95f - mHeight * 0.05f;

        startLeft = mWidth * 0.015f;
        startTop = mHeight * 0.15f;

        endBottom = mHeight * 0.85f;
        // Worked example with mWidth 500: actWidth is 490, middleSpace is 4.9 rounded to two
        // decimals, and totalSpace reserves 25 gaps (122.5) whatever count is, leaving 367.5, so
        // middleAverage is 14.7 with 25 bars and average is 20.
        middleSpace = Math.round(actWidth * 0.01f * 100) / (float) 100;//小数点两位

        totalSpace = actWidth * 0.01f * 25f;

        actWidth -= totalSpace;
        middleAverage = Math.round((actWidth / count) * 100) / (float) 100;//小数点两位

        average = mWidth / count;

        midCount = count / 2;//中间点索引

        for (int i = 0; i < count; i++) {
            innerRect[i] = new RectF();
            middleBgRect[i] = new RectF();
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
        setMeasuredDimension((int) (mWidth + 0.5f), (int) (mHeight + 0.5f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    //绘制所有区域矩形
    public void drawAllRect(Canvas canvas) {
        // Every rectangle is rebuilt on each draw from values set in init, so init must already
        // have run; endRight carries the previous bar's right edge into the next iteration.
        float endRight = 0;
        outBgGrayRect.left = 0;
        outBgGrayRect.right = mWidth;
        outBgGrayRect.top = 0;
        outBgGrayRect.bottom = mHeight;

        outBgBlackRect.left = blackBgLeft;
        outBgBlackRect.right = blackBgRight;
        outBgBlackRect.top = blackBgTop;
        outBgBlackRect.bottom = blackBgBottom;

        actRect.left = mWidth * 0.01f;
        actRect.right = middleSpace;
        actRect.top = mHeight * 0.05f;
        actRect.bottom = mHeight * 0.95f;

        canvas.drawRect(outBgGrayRect, outbgGrayPaint);
        canvas.drawRect(outBgBlackRect, outbgBlackPaint);
        canvas.drawRect(actRect, actBgPaint);

        // The first bar starts at startLeft, and each later bar begins middleSpace after the
        // previous bar's right edge; with the numbers above, bars begin at 7.5, 27.1 and so on,
        // and bar 0 ends at 22.2.
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                middleBgRect[i].left = startLeft;
                middleBgRect[i].right = startLeft + middleAverage;
                innerRect[i].left = startLeft;
                innerRect[i].right = startLeft + middleAverage;
            } else {
                middleBgRect[i].left = endRight + middleSpace;
                middleBgRect[i].right = middleBgRect[i].left + middleAverage;
                innerRect[i].left = endRight + middleSpace;
                innerRect[i].right = middleBgRect[i].left + middleAverage;
            }
            middleBgRect[i].top = startTop;
            middleBgRect[i].bottom = endBottom;
            innerRect[i].top = startTop;
            innerRect[i].bottom = endBottom;
            endRight = middleBgRect[i].right;

            // The background bar is drawn first, and innerRect, which has the same bounds, is
            // painted over it, so the inner paint is what shows.
            canvas.drawRect(middleBgRect[i], middlebgPaint);

            // No offset from the center: only the center bar is red.
            if (curIndex == midCount) {
                if (i == count / 2) {
                    canvas.drawRect(innerRect[i], innerMiddlePaint);
                } else {
                    canvas.drawRect(innerRect[i], innerbgPaint);
                }
            } else if (curIndex < midCount) {
                if (i < midCount) {
                    if (i < curIndex) {
                        canvas.drawRect(innerRect[i], innerbgPaint);
                    } else {
                        canvas.drawRect(innerRect[i], touchPaint);
                    }
                } else {
                    if (i == midCount) {
                        canvas.drawRect(innerRect[i], innerMiddlePaint);
                    } else {
                        canvas.drawRect(innerRect[i], innerbgPaint);
                    }
                }

            } else {
                // Selection right of the center: bars midCount + 1 through curIndex use
                // touchPaint; for example, curIndex 15 fills bars 13, 14 and 15.
                if (i < midCount) {
                    canvas.drawRect(innerRect[i], innerbgPaint);
                } else {
                    if (i == midCount) {
                        canvas.drawRect(innerRect[i], innerMiddlePaint);
                    } else {
                        if (i > curIndex) {
                            canvas.drawRect(innerRect[i], innerbgPaint);
                        } else {
                            canvas.drawRect(innerRect[i], touchPaint);
                        }
                    }
                }

            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAllRect(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this view receives the rest of each gesture after ACTION_DOWN,
        // even when canMove is false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (canMove) {
                    downX = event.getX();
                    downY = event.getY();
                    // DOWN jumps the selection straight to the touched slot and posts it before
                    // any redraw.
                    curIndex = getIndexFromX(downX);
                    EventBus.getDefault().post(new PanViewEvent(curIndex, page, DOWN));
                    // While connected, no redraw happens here; the new selection appears at the
                    // next redraw, for example one from setCurIndex.
                    if (!StaticData.IS_CONNECT)
                        invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canMove) {
                    float distanceX = downX - event.getX();
                    // The index is taken from the last position shifted by the delta: moving
                    // right by d reads downX + d, so the selection follows the finger.
                    float dragX = downX - distanceX;
                    curIndex = getIndexFromX(dragX);
                    EventBus.getDefault().post(new PanViewEvent(curIndex, page, MOVE));
                    // Storing the current x makes the next MOVE delta relative to this event and
                    // not to the first touch.
                    downX = event.getX();
                    if (!StaticData.IS_CONNECT)
                        invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (canMove) {
                    // UP posts the last selected index without changing it or redrawing.
                    EventBus.getDefault().post(new PanViewEvent(curIndex, page, UP));
                }
                break;
        }
        return true;
    }

    //点击处位置计算刻度值
    public int getIndexFromX(float x) {
        // Clamps to 0..count-1 using even slots of width average; with average 20 and 25 bars, x
        // 15 gives 0, x 130 gives 6 and x 490 gives 24.
        int index = 0;
        if (x < average) {
            index = 0;
        } else if (x > average * (count - 1)) {
            index = count - 1;
        } else {
            index = (int) (x / average);
        }
        return index;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setCurIndex(int curIndex) {
        // Sets the selection from outside without posting an event, then redraws; the value is not
        // clamped, and drawing only compares indices against it.
        this.curIndex = curIndex;
        invalidate();
    }
}
