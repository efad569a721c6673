/*
 * Custom view that draws a channel strip over a background bitmap. It shows a lime fader bar whose
 * height follows a level from 0 to 80, a 12-block right meter lit bottom-up in green, yellow and
 * red, a 10-block left meter lit red from the top down, a label and an optional gate LED.
 * onMeasure fixes the size, and onSizeChanged runs init to lay out every rectangle as fractions of
 * that size. onDraw paints from the counts and level set by the public setters, while touches on
 * the bar move thumbRect between fixed limits when canMove is true.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdemex.yingshenwen.t2208.R;

public class MeterFader extends BaseCustomView {
    private Bitmap bgImg;
    private Rect bgSrc;
    protected RectF bgRect;
    protected RectF thumbRect;
    Paint yellowPaint;
    protected RectF[] rBlockRects;
    protected RectF[] lBlockRects;
    /**
     * Block counts; they size the meter arrays and divide the meter heights in init.
     */
    private int rightBloNum = 12, leftBloNum = 10;

    protected RectF SRect;
    /**
     * Number of fader steps between thumbMaxB and thumbMaxT; onDraw separately tests the literal
     * 80 as the top level.
     */
    private int total = 80;
    private float step;
    private int currentId;
    private float gateRight, gateTop, gateBottom;
    private float metRSpace, metLSpace;
    private Rect topBound;
    private float topTextLeftShort, topTextLeftMid, ttlL, topTextY;

    Paint topTextPaint;
    Paint meterPaint;
    Paint greenPaint;
    Paint redPaint;
    Paint Mpaint;
    private float leftBlockLeft, leftBlockRight;
    private float rightBlockLeft, rightBlockRight;
    private float metRRealH, metLRealH;//10,12块总bar的高度
    private float metRAverageH, metLAverageH;//10,12块每次bar的高度
    private float rightDefTop, rightDefBottom, leftDefTop, leftDefBottom;
    private float thumbL, thumbR;//thumb的左右位置
    private float thumbDefT, thumbDefB, thumbMaxT, thumbMaxB;//thumb的上下位置
    private float meterRMaxT, meterLMaxT;//bar最后一块的top值

    boolean isDrag;
    private int leftCount = 0, rightCount = 0;
    private float downX, downY;
    boolean canMove = true, showGateLed = false;
    private float mWidth, mHeight;
    private String topText = "CH0A";
    private int ledType;
    public final int GRAY = 0, GREEN = 1, RED = 2;
    public MeterFader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeterFader(Context context) {
        this(context, null);
    }

    public MeterFader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the bitmap is prepared here; all rectangles and paints come from init, so onDraw
        // depends on onSizeChanged having run.
        bgImg = decodeBitmapResource(getResources(), R.mipmap.meterfade);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthValue = MeasureSpec.getSize(widthMeasureSpec);
        int heightValue = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY specs set the size; in other modes the previous mWidth/mHeight stay, and
        // they start at 0.
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthValue;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightValue;
        }

        setMeasuredDimension((int) (mWidth + 0.5), (int) (mHeight + 0.5));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Paints and rectangles are rebuilt on every size change because every position is a
        // fraction of the view size.
        init();
    }

    public void init() {
        //图片在x  y轴缩放时会受影响
        bgSrc = new Rect(0, 0, bgImg.getWidth(), bgImg.getHeight());
        bgRect = new RectF(0, 0, mWidth, mHeight);
        rBlockRects = new RectF[rightBloNum];
        lBlockRects = new RectF[leftBloNum];
        topBound = new Rect();
        meterPaint = new Paint();
        meterPaint.setColor(getResources().getColor(R.color.gray));
        meterPaint.setStyle(Paint.Style.FILL);
        meterPaint.setStrokeWidth(2f);
        meterPaint.setAntiAlias(true);

        Mpaint=new Paint();
        Mpaint.set(meterPaint);
        Mpaint.setColor(getResources().getColor(R.color.lime));

        greenPaint = new Paint();
        greenPaint.set(meterPaint);
        greenPaint.setColor(getResources().getColor(R.color.lime));
        redPaint = new Paint();
        redPaint.set(meterPaint);
        redPaint.setColor(getResources().getColor(R.color.red));

        yellowPaint = new Paint();
        yellowPaint.set(meterPaint);
        yellowPaint.setColor(getResources().getColor(R.color.yellow));

        topTextPaint = new Paint();
        topTextPaint.set(meterPaint);
        topTextPaint.setTextSize(mWidth * 0.13f);
        topTextPaint.setColor(Color.WHITE);
        // topBound is measured from the label text as it is at this moment only.
        topTextPaint.getTextBounds(topText, 0, topText.length(), topBound);
        meterRMaxT = mHeight * 0.13f;
        rightBlockLeft = mWidth * 0.84f;
        rightBlockRight = mWidth * 0.92f;
        rightDefBottom = mHeight * 0.77f;
        metRRealH = rightDefBottom - meterRMaxT;
        // Blocks fill three quarters of the span; with mHeight 1000 the span is 640, each block is
        // 40 tall and each gap is 12.
        metRAverageH = metRRealH / rightBloNum * 0.75f;
        metRSpace = metRAverageH * 0.3f;
        rightDefTop = rightDefBottom - metRAverageH;

        meterLMaxT = mHeight * 0.17f;
        leftBlockLeft = mWidth * 0.07f;
        leftBlockRight = mWidth * 0.16f;
        leftDefBottom = mHeight * 0.68f;
        metLRealH = leftDefBottom - meterLMaxT;
        metLAverageH = metLRealH / leftBloNum * 0.75f;
        metLSpace = metLAverageH * 0.3f;
        leftDefTop = leftDefBottom - metLAverageH;

        thumbRect = new RectF();
        thumbL = mWidth * 0.4f;
        thumbR = mWidth * 0.57f;
        thumbDefT = mHeight * 0.63f;
        thumbDefB = mHeight * 0.79f;
        thumbMaxT = mHeight * 0.25f;
        thumbMaxB = mHeight * 0.79f;
        thumbRect.top = thumbDefT;
        thumbRect.bottom = thumbDefB;
        thumbRect.left = thumbL;
        thumbRect.right = thumbR;
        // Gate and label positions use getWidth/getHeight rather than mWidth/mHeight.
        gateRight = getWidth() * 0.17f;
        gateTop = getHeight() * 0.71f;
        gateBottom = getHeight() * 0.78f;
        topTextLeftShort = getWidth() * 0.37f;
        topTextLeftMid = getWidth() * 0.34f;
        ttlL = getWidth() * 0.23f;
        topTextY = getHeight() * 0.95f;
        SRect = new RectF(mWidth * 0.06f, gateTop, gateRight, gateBottom);
        // With mHeight 1000 the bar travels 540 pixels, so each level step is 6.75.
        step = (thumbMaxB - thumbMaxT) / (total);
        for (int i = 0; i < rBlockRects.length; i++) {
            rBlockRects[i] = new RectF();
            // Blocks stack upward from rightDefBottom, one block height plus one gap apart; with
            // mHeight 1000, block 0 spans 730 to 770 and block 11 spans 158 to 198.
            rBlockRects[i].bottom = (i == 0) ? rightDefBottom : rightDefBottom - metRAverageH * i - i * metRSpace;
            rBlockRects[i].top = rBlockRects[i].bottom - metRAverageH;
            rBlockRects[i].left = rightBlockLeft;
            rBlockRects[i].right = rightBlockRight;
        }
        for (int i = 0; i < lBlockRects.length; i++) {
            lBlockRects[i] = new RectF();
            // Left blocks stack downward from meterLMaxT, so index 0 is the topmost and leftCount
            // lights them from the top; with mHeight 1000 they are 49.725 apart and block 9 ends
            // near 656.
            lBlockRects[i].top = (i == 0) ? meterLMaxT : meterLMaxT + metLAverageH * i + i * metLSpace;
            lBlockRects[i].bottom = lBlockRects[i].top + metLAverageH;
            lBlockRects[i].left = leftBlockLeft;
            lBlockRects[i].right = leftBlockRight;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar is rebuilt from currentId on every draw, with its bottom fixed at thumbMaxB. The
        // 0 and 80 branches give the same ends as the formula, and with mHeight 1000 a level of 40
        // puts the top at 520.
        if (currentId == 0) {
            thumbRect.top = thumbMaxB;
        } else if(currentId == 80){
            thumbRect.top = thumbMaxT;
        } else{
            thumbRect.top = thumbMaxB - currentId * step;
        }
        thumbRect.bottom = thumbMaxB;
        canvas.drawBitmap(bgImg, bgSrc, bgRect, null);
        canvas.drawRect(thumbRect, Mpaint);
        // Labels under four characters start at 0.37 of the width, those of four to six characters
        // at 0.34, and longer ones at 0.23; the default CH0A takes the middle position.
        canvas.drawText(topText, (topText.length() < 4) ? topTextLeftShort : ((topText.length() >= 4 && topText.length() < 7) ? topTextLeftMid : ttlL)
                , topTextY, topTextPaint);

        for (int i = 0; i < rBlockRects.length; i++) {
            if (i < rightCount) {
                // Lit right blocks 0 to 7 are green, 8 to 10 yellow and 11 red; unlit blocks use
                // the gray paint.
                if (i < 8) {
                    canvas.drawRect(rBlockRects[i], greenPaint);
                } else if (i >= 8 && i <= 10) {
                    canvas.drawRect(rBlockRects[i], yellowPaint);
                } else {
                    canvas.drawRect(rBlockRects[i], redPaint);
                }
            } else {
                canvas.drawRect(rBlockRects[i], meterPaint);
            }
        }
        for (int i = 0; i < lBlockRects.length; i++) {
            if (i < leftCount) {
                canvas.drawRect(lBlockRects[i], redPaint);
            } else {
                canvas.drawRect(lBlockRects[i], meterPaint);
            }
        }
        if (showGateLed){
            // Any type other than GRAY or GREEN draws red.
            canvas.drawRect(SRect, (ledType==GRAY) ? meterPaint : ((ledType==GREEN) ? greenPaint : redPaint));
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A drag starts only when the press lands inside the current thumbRect.
                isDrag = checkEdge(downX, downY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrag && canMove) {
                    // A positive offset means the finger moved up since the last event; the
                    // reference point then moves to the current position.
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
        // Returning true for every action keeps the whole gesture on this view.
        return true;
    }

    public boolean checkEdge(float x, float y) {
        return x >= thumbRect.left && x <= thumbRect.right && y >= thumbRect.top && y <= thumbRect.bottom;
    }

    public void resetThumb(float offset) {
        // Moving up stops at thumbMaxT by snapping to the full bar, and moving down past thumbDefB
        // snaps back to the default rectangle. A zero offset takes the downward branch and changes
        // nothing.
        if (offset > 0) {
            thumbRect.top -= offset;
            thumbRect.bottom -= offset;
            if (thumbRect.top <= thumbMaxT) {
                thumbRect.top = thumbMaxT;
                thumbRect.bottom = thumbMaxB;
            }
        } else {
            thumbRect.top += Math.abs(offset);
            thumbRect.bottom += Math.abs(offset);
            if (thumbRect.bottom >= thumbDefB) {
                thumbRect.top = thumbDefT;
                thumbRect.bottom = thumbDefB;
            }
        }
    }

    public void reSet(int id) {
        currentId = id;
        this.invalidate();
    }

    public void setTopTv(String s) {
        // The change shows at the next redraw, because this setter does not invalidate; setShowLed
        // and setGateLedType behave the same way.
        topText = s;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setLeftRightCount(int left, int right) {
        rightCount = right;
        // Only the left count is capped at its 10 blocks; a right count of 12 or more lights the
        // whole right meter.
        leftCount = (left > 10) ? 10 : left;
        this.invalidate();
    }

    public void setShowLed(boolean b){
        showGateLed = b;
    }

    public void setGateLedType(int type){
        ledType = type;
    }
}
