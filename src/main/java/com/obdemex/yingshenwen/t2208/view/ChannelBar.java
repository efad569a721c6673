/*
 * Draws a vertical channel fader strip: a background image, a title, a draggable thumb, a 40-block
 * level meter (one column or a left/right pair) and five status blocks near the top. init works
 * out all the geometry as fractions of the view size each time the size changes. onDraw reads that
 * geometry plus the state set through the public setters. Dragging the thumb turns its top edge
 * into a gear from 0 to total and posts it on the EventBus as a ChGainEvent, and reSet does the
 * reverse, placing the thumb from a gear. The meterPaint object is shared by the unlit meter
 * blocks and the status blocks, which recolour it while drawing.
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

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.ChDragChangeBgEvent;
import com.obdemex.yingshenwen.t2208.event.ChGainEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * init must have run (through onSizeChanged) before onDraw, onTouchEvent or setMColor, since all
 * of them use rectangles and paints it creates.
 */
public class ChannelBar extends BaseCustomView {
    protected Paint Mpaint;
    /**
     * 最后一次按下的位置
     */
    private float downX, downY;
    /**
     * 是否处于移动状态
     */
    private boolean isDrag;
    private boolean isLongF;

    /**
     * Hit-test margin that checkEdge adds on every side of the thumb; init sets it to the thumb
     * height divided by 1.2, about 121.7 px for a 1000 px tall view.
     */
    private float strongM;
    private Rect mBound;
    private String mText = "M";

    private Rect topBound;
    /**
     * getWidth*0.35
     */
    private float topTextSmallLeft;
    private float topTextMediumLeft;
    private float topTextLargeLeft;
    private float topTextTop;
    private String topText = "Main";
    private float lTopStart;/*1.5% from the top to the pX*/
    private float lTopEnd;
    private float lBlockAvg;
    private float lBloSpace;
    private float MSpace;

    private float mHeight;
    private float mWidth;

    /**
     * Blocks per meter column; with 40 blocks, getPaintColor's bands give 28 green, 9 yellow and 3
     * red.
     */
    protected int metBloNum = 40;
    private float meterTop;
    private float meterRight;
    private float meterBottom;
    private float meterAverageHeight;

    protected Paint meterPaint;
    protected Paint redPaint;
    protected Paint greenPaint;
    protected Paint bluePaint;
    protected Paint yellowPaint;
    protected Paint bgPaint;
    private float meterMaxT;
    /**
     * These bitmaps are decoded when the view is built, and onDraw stretches the whole image into
     * bgRect or thumbRect.
     */
    private Bitmap bgImg = decodeBitmapResource(getResources(), R.mipmap.longfader);
    private Bitmap clickBgImg = decodeBitmapResource(getResources(), R.mipmap.blue_longfader);

    private Bitmap thumbImg = decodeBitmapResource(getResources(), R.drawable.thumb_gray);

    protected RectF bgRect;
    protected RectF MRect;
    protected RectF thumbRect;
    protected RectF[] rBlockRects;
    protected RectF[] lTopBlockRects;
    protected RectF[] lBotBlockRects;

    private Rect bgSrc;
    private Rect thumbSrc;

    private float thumbR;
    private float thumbL;
    /**
     * top
     */
    private float thumbDefT;
    /**
     * bottom
     */
    private float thumbDefB;
    private float thumbMaxT;
    private float thumbMaxB;
    /**
     * Thumb height in pixels; resetThumb and onDraw keep bottom equal to top plus this value.
     */
    private float thumRealHeight;

    protected int total = 80;
    public static final int SINGLE = 0;
    public static final int DOUBLE = 1;
    public static final int GRAY = 0;
    public static final int GREEN = 1;
    public static final int YELLOW = 2;
    public static final int RED = 3;
    protected int style;
    protected int index;

    /**
     * Current gear from 0 to total, written by a drag (through getCurID) or by reSet, and sent in
     * each ChGainEvent.
     */
    protected int ID;
    private float step;

    public ChannelBar(Context context) {
        this(context, null);
    }

    public ChannelBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMColor(int color) {
        this.Mpaint.setColor(getResources().getColor(color));
    }

    public ChannelBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float metSpace;
    /**
     * 表格默认左边界
     */
    private float metDefL;
    /**
     * 表格右边界
     */
    private float metDefR;
    private float mainLeftEdge;
    private float mainRightEdge;
    private float mainRightStart;

    /**
     * 表格默认底部位置
     */
    private float metDefB;
    /**
     * 表格默认顶部位置
     */
    private float metDefT;


    /**
     * 表格拼接后长度
     */
    private float metRealH;

    private float metAverageH;

    /**
     * Rebuilds every paint and rectangle. It uses mWidth/mHeight from onMeasure, except for the
     * left meter and title positions, which use getWidth/getHeight.
     */
    public void init() {
        meterPaint = new Paint(); //灰色版
        meterPaint.setColor(getResources().getColor(R.color.gray));
        meterPaint.setStyle(Paint.Style.FILL);
        meterPaint.setStrokeWidth(2);
        meterPaint.setAntiAlias(true);

        redPaint = new Paint();
        redPaint.set(meterPaint);
        redPaint.setColor(getResources().getColor(R.color.red));

        yellowPaint = new Paint();
        yellowPaint.set(meterPaint);
        yellowPaint.setColor(getResources().getColor(R.color.yellow));

        greenPaint = new Paint();
        greenPaint.set(meterPaint);
        greenPaint.setColor(getResources().getColor(R.color.lime));

        //M 文字
        mBound = new Rect();
        topBound = new Rect();
        Mpaint = new Paint();
        Mpaint.set(meterPaint);
        Mpaint.setColor(getResources().getColor(R.color.white));
        // The text size follows the width and must be set before getTextBounds measures mText.
        Mpaint.setTextSize(mWidth * 0.1f);
        Mpaint.getTextBounds(mText, 0, mText.length(), mBound);
        topTextPaint = new Paint();
        topTextPaint.set(Mpaint);
        topTextPaint.setTextSize(mWidth * 0.14f);
        topTextPaint.getTextBounds(topText, 0, topText.length(), topBound);
        bluePaint = new Paint();
        bluePaint.set(meterPaint);
        bluePaint.setColor(getResources().getColor(R.color.blue));
        //最外边长方形
        bgRect = new RectF(0, 0, mWidth, mHeight);
        //底图的归处
        bgSrc = new Rect(0, 0, bgImg.getWidth(), bgImg.getHeight());
        meterRight = getWidth() * 0.13f;
        meterTop = getHeight() * 0.58f;
        meterBottom = getHeight() * 0.95f;
        // The five lower-left blocks share 85% of the meterTop to meterBottom span, with a gap of
        // 15% of a block between them.
        meterAverageHeight = (meterBottom - meterTop) / 5 * 0.85f;
        MSpace = meterAverageHeight * 0.15f;
        //M
        topTextSmallLeft = getWidth() * 0.35f;
        topTextMediumLeft = getWidth() * 0.3f;
        topTextLargeLeft = getWidth() * 0.2f;
        topTextTop = getHeight() * 0.04f;


        MRect = new RectF(0, meterTop, meterRight, meterBottom);//M表范围
        thumbRect = new RectF();
        //拖轮位置归位
        thumbL = mWidth * 0.33f;
        thumbR = mWidth * 0.6f;
        thumbDefT = mHeight * 0.83f;
        thumbDefB = mHeight * 0.976f;
        // Example for a 1000 px tall view: the thumb runs from 830 to 976, so it is 146 px tall
        // and strongM is 146 / 1.2, about 121.7.
        strongM = (thumbDefB - thumbDefT) / 1.2f;
        thumRealHeight = thumbDefB - thumbDefT;
        thumbMaxT = mHeight * 0.05f;
        meterMaxT = mHeight * 0.11f;
        // Keeps the thumb height when it is pinned at the top: 50 + 146 = 196 for a 1000 px view.
        thumbMaxB = thumbMaxT + (thumbDefB - thumbDefT);
        thumbRect.top = thumbDefT;
        thumbRect.bottom = thumbDefB;
        thumbRect.left = thumbL;
        thumbRect.right = thumbR;
        thumbSrc = new Rect(0, 0, (int) mWidth, (int) mHeight);

        //小表归位-----------------------
        metDefL = mWidth * 0.82f;
        mainLeftEdge = mWidth * 0.89f;
        mainRightStart = mWidth * 0.91f;
        metDefR = mWidth * 0.98f;
        metDefB = mHeight * 0.96f;
        metRealH = metDefB - meterMaxT;
        // Each block is half of its share of metRealH and the gap equals the block, so blocks
        // repeat every 2 * metAverageH; for 1000 px, metRealH = 960 - 110 = 850, a block is 10.625
        // and the pitch is 21.25.
        metAverageH = metRealH / metBloNum * 0.5f;
        metSpace = metAverageH;
        metDefT = metDefB - metSpace;

        lTopStart = mHeight * 0.015f;
        lTopEnd = mHeight * 0.19f;
        lBlockAvg = (lTopEnd - lTopStart) / 5 * 0.82f;
        lBloSpace = lBlockAvg * 0.18f;

        rBlockRects = new RectF[metBloNum];
        mainLeftBlockRects = new RectF[metBloNum];
        mainRightBlockRects = new RectF[metBloNum];
        lTopBlockRects = new RectF[5];
        lBotBlockRects = new RectF[5];

        // Pixels per gear: (830 - 50) / 80 = 9.75 for a 1000 px tall view.
        step = (thumbDefT - thumbMaxT) / total;
        for (int i = 0; i < rBlockRects.length; i++) {
            rBlockRects[i] = new RectF();
            mainLeftBlockRects[i] = new RectF();
            mainRightBlockRects[i] = new RectF();
            // Block i sits i pitches above block 0, and the i == 0 branch gives the same value as
            // the general formula; block 39 spans 120.625 to 131.25 for 1000 px, just below
            // meterMaxT at 110.
            rBlockRects[i].bottom = i == 0 ? metDefB : (metDefB - metAverageH * i - metSpace * i);
            rBlockRects[i].top = i == 0 ? metDefT : (metDefT - metAverageH * i - metSpace * i);
            rBlockRects[i].left = metDefL;
            rBlockRects[i].right = metDefR;
            //left and right---------------------------------------------------------------------
            mainLeftBlockRects[i].bottom = i == 0 ? metDefB : (metDefB - metAverageH * i - metSpace * i);
            mainLeftBlockRects[i].top = i == 0 ? metDefT : (metDefT - metAverageH * i - metSpace * i);
            mainLeftBlockRects[i].left = metDefL;
            mainLeftBlockRects[i].right = mainLeftEdge;
            mainRightBlockRects[i].bottom = i == 0 ? metDefB : (metDefB - metAverageH * i - metSpace * i);
            mainRightBlockRects[i].top = i == 0 ? metDefT : (metDefT - metAverageH * i - metSpace * i);
            mainRightBlockRects[i].left = mainRightStart;
            mainRightBlockRects[i].right = metDefR;
        }

        for (int j = 0; j < lTopBlockRects.length; j++) {
            lTopBlockRects[j] = new RectF();
            // Status blocks are numbered from the bottom up, so block 0 ends at lTopEnd; for 1000
            // px a block is 28.7 tall with a gap of about 5.17, and block 4 reaches up to about
            // 25.8.
            lTopBlockRects[j].bottom = (j == 0) ? lTopEnd : (lTopEnd - lBlockAvg * j - lBloSpace * j);
            lTopBlockRects[j].top = (j == 0) ? lTopEnd - lBlockAvg : lTopEnd - lBlockAvg - lBlockAvg * j - lBloSpace * j;
            lTopBlockRects[j].left = 0;
            lTopBlockRects[j].right = meterRight;
        }

        for (int j = 0; j < lBotBlockRects.length; j++) {
            lBotBlockRects[j] = new RectF();
            // The lower-left group is stacked the same way, upward from meterBottom.
            lBotBlockRects[j].bottom = (j == 0) ? meterBottom : (meterBottom - meterAverageHeight * j - MSpace * j);
            lBotBlockRects[j].top = (j == 0) ? meterBottom - meterAverageHeight : meterBottom - meterAverageHeight - meterAverageHeight * j - MSpace * j;
            lBotBlockRects[j].left = 0;
            lBotBlockRects[j].right = meterRight;
        }
    }

    /**
     * reSet sets manually so that the next onDraw places the thumb from ID; onDraw clears it, so
     * later frames keep the dragged position.
     */
    private boolean manually = false;
    /**
     * Set by setStyle for styles 6 and 7; such bars follow a drag only while dcaMoveFlag is true.
     */
    private boolean isDcaBar = false;
    private boolean isSel = false;
    private boolean dcaMoveFlag = true;
    /**
     * hide1 to hide5 suppress status blocks 0 to 4; block 4 starts hidden.
     */
    private boolean hide1 = false;
    private boolean hide2 = false;
    private boolean hide3 = false;
    private boolean hide4 = false;
    private boolean hide5 = true;
    private boolean gateFlag = false;
    private boolean compFlag = false;
    private boolean eqFlag = false;
    private boolean v48Flag = false;

    /**
     * meterCount applies in SINGLE mode and leftMeter/rightMeter in any other mode; each is the
     * number of lit blocks counted from the bottom.
     */
    protected int meterCount;
    protected int leftMeter, rightMeter;
    protected int meterType = 0;
    protected RectF[] mainLeftBlockRects;
    protected RectF[] mainRightBlockRects;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMod = MeasureSpec.getMode(widthMeasureSpec);
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMod == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightMod == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        setMeasuredDimension((int) (mWidth + .5), (int) (mHeight + .5));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ID 0 puts the thumb at rest, ID 80 at thumbMaxT, and anything else at thumbDefT - ID *
        // step; ID 40 with step 9.75 gives 830 - 390 = 440.
        if (manually) {
            if (ID == 0) {
                thumbRect.top = thumbDefT;
            } else if (ID == 80) {
                thumbRect.top = thumbMaxT;
            } else {
                thumbRect.top = thumbDefT - ID * step;
            }
            thumbRect.bottom = thumbRect.top + thumRealHeight;
        }
        canvas.drawBitmap(isSel ? clickBgImg : bgImg, null, bgRect, null);

        // The title's x depends on its length: under 4 characters at 35% of the width, 4 to 6 at
        // 30% (the default "Main"), and 7 or more at 20%; topTextTop is the baseline.
        if (topText.length() < 4) {//TOP TITLE 控制
            canvas.drawText(topText, topTextSmallLeft, topTextTop, topTextPaint);
        } else if (topText.length() >= 4 && topText.length() < 7) {
            canvas.drawText(topText, topTextMediumLeft, topTextTop, topTextPaint);
        } else {
            canvas.drawText(topText, topTextLargeLeft, topTextTop, topTextPaint);
        }
        canvas.drawBitmap(thumbImg, null, thumbRect, null);

        // A count of zero paints every block gray without calling getPaintColor; otherwise the
        // blocks below the count are lit.
        if (meterType == SINGLE) {
             for (int i = 0; i < rBlockRects.length; i++) {
                 if (meterCount != 0) {
                     canvas.drawRect( rBlockRects[i], getPaint(getPaintColor(i, meterCount)));
                  } else {
                    canvas.drawRect( rBlockRects[i] , meterPaint);
                }
            }
        } else {
            for (int i = 0; i < rBlockRects.length; i++) {
                if (leftMeter != 0) {
                    canvas.drawRect( mainLeftBlockRects[i], getPaint(getPaintColor(i, leftMeter)));
                } else {
                    canvas.drawRect( mainLeftBlockRects[i] , meterPaint);
                }
                if (rightMeter != 0) {
                    canvas.drawRect( mainRightBlockRects[i], getPaint(getPaintColor(i, rightMeter)));
                } else {
                    canvas.drawRect( mainRightBlockRects[i] , meterPaint);
                }
            }
        }

        // setColor recolours the shared meterPaint before every block, even a hidden one; index 4
        // has no case, so block 4 keeps block 3's colour.
        for (int i = 0; i < lTopBlockRects.length; i++) {
            setColor(i);
            if (i == 0) {
                if (!hide1) {
                    canvas.drawRect( lTopBlockRects[i] , meterPaint);
                 }
            }
            if (i == 1) {
                if (!hide2) {
                     canvas.drawRect( lTopBlockRects[i] , meterPaint);
                }
            }
            if (i == 2) {
                if (!hide3) {
                    canvas.drawRect( lTopBlockRects[i] , meterPaint);
                }
            }
            if (i == 3) {
                if (!hide4) {
                    canvas.drawRect( lTopBlockRects[i] , meterPaint);
                }
            }
            if (i == 4) {
                if (!hide5) {
                    canvas.drawRect( lTopBlockRects[i] , meterPaint);
                }
            }
            // Puts meterPaint back to gray so the unlit meter blocks are gray on the next frame.
            if (i == lTopBlockRects.length - 1) {
                meterPaint.setColor(getResources().getColor(R.color.gray)); //init
            }
        }
        manually = false;
    }

    /**
     * Set true by a task on BaseActivity's executor 330 ms after a press and cleared on release;
     * moves before it is set do nothing.
     */
    private boolean finish = false;

    /**
     * 拖动事件
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        int eventId = event.getAction();
        switch (eventId) {
            case MotionEvent.ACTION_DOWN:
                // The shared executor is replaced if it was shut down, since a shut-down executor
                // cannot accept the new task.
                if (BaseActivity.scheduledExecutorService.isShutdown()) {
                    BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
                }

                final TimerTask timerTask1 = new TimerTask() {
                    public void run() {
                        finish = true;
                    }
                };
                BaseActivity.scheduledExecutorService.schedule(timerTask1, 330, TimeUnit.MILLISECONDS);

                downX = event.getX();
                downY = event.getY();
                // Whether the gesture moves the thumb is decided once, at the press position.
                isDrag = checkEdge(downX, downY);
                // The background-change event is posted on every press, whether or not it hit the
                // thumb.
                EventBus.getDefault().post(new ChDragChangeBgEvent(index, style));

                break;
            case MotionEvent.ACTION_MOVE:
                if (this.isDrag && finish) {
                    if (isDcaBar) {
                        if (dcaMoveFlag) {
                            // A move of 5 px or less is skipped without updating downY, so small
                            // moves add up until they pass 5 px.
                            if (Math.abs(downY - event.getY()) > 5) {
                                // downY - y is positive when the finger moves up, which raises the
                                // thumb and the gear.
                                resetThumb(downY - event.getY());
                                ID = getCurID(thumbRect.top);
                                EventBus.getDefault().post(new ChGainEvent(ID, style, index));
                                downX = event.getX();
                                downY = event.getY();
                                // When StaticData.IS_CONNECT is true there is no invalidate here,
                                // so the new position shows only at a redraw started elsewhere,
                                // such as reSet.
                                if (!StaticData.IS_CONNECT) {
                                    invalidate();
                                }
                            }
                        }
                    } else {
                        if (Math.abs(downY - event.getY()) > 5) {
                            resetThumb(downY - event.getY());
                            ID = getCurID(thumbRect.top);
                            VDebug.println("ID==========" + ID);
                            EventBus.getDefault().post(new ChGainEvent(ID, style, index));
                            downX = event.getX();
                            downY = event.getY();
                            if (!StaticData.IS_CONNECT) {
                                invalidate();
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release ends the drag and clears finish, so the next press waits again.
                isDrag = false;
                finish = false;
                break;
        }
        return true;
    }

    /**
     * 检查按下位置是否在拖轮附近
     *
     * @param downX 点击范围
     * @param downY
     * @return
     */
    public boolean checkEdge(float downX, float downY) {
        // The hit box is thumbRect grown by strongM on each side.
        if ((downX >= thumbRect.left - strongM && downX <= thumbRect.right + strongM) && (downY >= thumbRect.top - strongM && downY <= thumbRect.bottom + strongM)) {
            return true;
        }
        return false;
    }

    /**
     * 按距离移动拖轮，并限制在上下边界内
     *
     * @param distance 正数向上，负数向下
     */
    public void resetThumb(float distance) {
        // Positive distance moves up and is clamped at the top. Example: top 100 moved by 80 gives
        // 20, which is above 50, so the thumb is pinned to 50..196.
        if (distance > 0) {
            thumbRect.top = thumbRect.top - distance;
            thumbRect.bottom = thumbRect.bottom - distance;
            if (thumbRect.top <= thumbMaxT) {
                thumbRect.top = thumbMaxT;
                thumbRect.bottom = thumbMaxB;
            }
        }
        else {
            thumbRect.top = thumbRect.top + Math.abs(distance);
            thumbRect.bottom = thumbRect.bottom + Math.abs(distance);
            // Downward moves stop at the rest position, with the bottom at thumbDefB.
            if (thumbRect.bottom >= thumbDefB) {
                thumbRect.top = thumbDefT;
                thumbRect.bottom = thumbDefB;
            }
        }
    }

    /**
     * 根据拖轮顶部位置换算当前档位
     *
     * @param top 拖轮顶部位置
     * @return int     currentID
     */
    public int getCurID(float top) {
        // The gear is the distance above rest divided by step and truncated; top 500 gives (830 -
        // 500) / 9.75 = 33.8, so 33.
        int ID = 0;
        if (top >= thumbDefT) {
            ID = 0;
        } else if (top <= thumbMaxT) {
            ID = total;
        } else {
            float space = thumbDefT - top;
            ID = (int) ((space) / step);
        }
        return ID;
    }

    protected Paint topTextPaint;

    /**
     * Only stores the text; it shows at the next redraw.
     */
    public void setTitle(String text) {
        this.topText = text;
    }

    /**
     * Drives the thumb from outside; level should be in 0..total to match getCurID's range.
     */
    public void reSet(int level) {
        this.manually = true;
        this.ID = level;
        invalidate();
    }

    /**
     * Indices 0 to 4 map to hide1 to hide5 and other indices are ignored; there is no invalidate,
     * so the change appears at the next redraw.
     */
    public void setHide(boolean yes, int index) {        //true hides the block
        if (index == 0) {
            hide1 = yes;
         }
        if (index == 1) {
            hide2 = yes;
         }
        if (index == 2) {
            hide3 = yes;
        }
        if (index == 3) {
            hide4 = yes;
        }
        if (index == 4) {
            hide5 = yes;
        }
    }

    /**
     * These four on/off setters choose the status block colours through setColor and request a
     * redraw.
     */
    public void setGateOnOff(boolean gateFlag) {
        this.gateFlag = gateFlag;
        invalidate();

    }

    public void setCompOnOff(boolean compFlag) {
        this.compFlag = compFlag;
        invalidate();
    }

    public void setEQOnOff(boolean eqFlag) {
        this.eqFlag = eqFlag;
        invalidate();
    }

    public void setV48OnOff(boolean v48Flag) {
        this.v48Flag = v48Flag;
        invalidate();
    }

    /**
     * Block 0 shows v48 in red, 1 EQ in blue, 2 comp in lime and 3 gate in yellow, each gray when
     * off; other indices leave the paint unchanged.
     */
    public void setColor(int i) {
        switch (i) {
            case 0:
                meterPaint.setColor(getResources().getColor(v48Flag ? R.color.red : R.color.gray));
                break;
            case 1:
                meterPaint.setColor(getResources().getColor(eqFlag ? R.color.blue : R.color.gray));
                break;
            case 2:
                meterPaint.setColor(getResources().getColor(compFlag ? R.color.lime : R.color.gray));
                break;
            case 3:
                meterPaint.setColor(getResources().getColor(gateFlag ? R.color.yellow : R.color.gray));
                break;
             default:
                break;
        }
    }

    /**
     * isDcaBar is only ever set to true here; a later call with another style leaves it true.
     */
    public void setStyle(int style, int index) {
        this.style = style;
        this.index = index;
        if (style == 6 || style == 7) {
            isDcaBar = true;
        }

    }

    /**
     * Chooses the highlighted background image on the next draw.
     */
    public void setClick(boolean selected) {
        this.isSel = selected;
        invalidate();
    }

    /**
     * Only affects DCA bars: while false, drags on them are ignored.
     */
    public void setDcaMove(boolean flag) {
        this.dcaMoveFlag = flag;
    }

    public boolean getDcaMove() {
        return dcaMoveFlag;
    }

    /**
     * Number of lit blocks in SINGLE mode; 0 draws the column all gray.
     */
    public void setMeterCount(int count) {
        meterCount = count;
        invalidate();
    }

    public void setMainLeftRightMet(int mainLeftMet, int mainRightMet) {
        this.leftMeter = mainLeftMet;
        this.rightMeter = mainRightMet;
        invalidate();
    }

    /**
     * There is no invalidate; the new mode shows at the next redraw.
     */
    public void setMeterType(int type) {
        meterType = type;
    }

     /**
      * GRAY, GREEN and YELLOW return their shared paint, and any other code returns red. A new
      * gray paint is used only while the shared one is still null, before init.
      */
     public Paint getPaint(int color) {
        if (color == GRAY) {
            if (meterPaint != null) {
                return meterPaint;
            }
        } else if (color == GREEN) {
            if (greenPaint != null) {
                return greenPaint;
            }
        } else if (color == YELLOW) {
            if (yellowPaint != null) {
                return yellowPaint;
            }
        } else {
            if (redPaint != null) {
                return redPaint;
            }
        }
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.gray));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * 块 0-27 为绿色，28-36 为黄色，其余为红色；超出电平的块为灰色
     */
    public int getPaintColor(int block, int level) {
        if (block >= 0 && block < 28) {
            return block < level ? GREEN : GRAY;
        }
        if (block >= 28 && block < 37) {
            return block < level ? YELLOW : GRAY;
        }
        return block < level ? RED : GRAY;
    }

}
