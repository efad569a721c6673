/*
 * A gauge view sized to the shorter of its two sides. That side becomes the circle's diameter, and
 * the circle is centred along the longer side by biasRatios. onMeasure fixes the sizes, and
 * onSizeChanged calls init to build the paints and rectangles from them. onDraw draws a grey 300°
 * track from 120°, an orange arc sweeping mAngle degrees, the centre bitmap and a black dot that
 * orbits inside the bitmap. Callers change the angle through fresh, which stores it and requests a
 * redraw.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.util.VDebug;

public class ArcView2 extends BaseCustomView {
    private static final int startAngle = 120;//动画开始角度
    private static final int endAngle = 300;
    public float mWidth, mHeight, circleProgress;//进度
    public float mAngle = 0;
    public float pointWidth, averageRatio;//小圆点的大小，也是其线宽；宽高平均值
    private Paint arcOutpaint;//外弧线
    private Paint arcInnerPaint;//内弧线
    private Paint pointPaint;
    public float outArcWidth, outArcHeight, arcOutPaintWidth, biasRatios;//外弧线边界,偏移值
    private RectF outArcRect;//外弧线边界
    private RectF innerArcRect;//内弧线边界
    public float arcInnerPaintHeight, arcOutPaintHeight, arcInnerPaintWidth;
    public float arcMargin;//边缘留白
    public float textSize;
    public float textHeight;
    private Bitmap round;//中心图片
    private Paint picPaint;
    public float circleActParam;//直径
    public float circleRadius;
    private int count;//当前几象限
    private double defaultAngel = 30;//起始角度
    private double xWidth, yHeight, horCircleRadius, verCircleRadius, pointX, pointY;
    public boolean flag;
    private Rect bitmapRect;
    private Paint backgroundPaint;
    private Rect background;

    public ArcView2(Context context) {
        this(context, null);
    }

    public ArcView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VolumnbarStyle, defStyleAttr, 0);
        int mySizeIndex = typedArray.getIndexCount();
        for (int i = 0; i < mySizeIndex; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 1://中心图片属性
                    // Only the attribute at position 1 of VolumnbarStyle is read. It is decoded in
                    // RGB_565 by BaseCustomView.decodeBitmapResource.
                    round = decodeBitmapResource(getResources(), typedArray.getResourceId(attr, 0));
                    break;
            }
        }
        typedArray.recycle();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        if (mWidth > mHeight) {
            flag = true;
        } else {
            flag = false;
        }
        // For example, a 300×200 view gives flag true, circleActParam 200 and biasRatios (300 · (1
        // - 200/300)) / 2 = 50, so the circle's square spans x 50 to 250.
        if (flag) {//以较短边为直径，并在较长方向上居中
            circleActParam = mHeight;
            biasRatios = (mWidth * (1 - circleActParam / mWidth)) / 2;
        } else {
            circleActParam = mWidth;
            biasRatios = (mHeight * (1 - circleActParam / mHeight)) / 2;
        }
        averageRatio = (mWidth + mHeight) / 2;
        VDebug.println("biasratios===" + biasRatios + "---------width===" + mWidth + "-------height===" + mHeight);
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // init depends on circleActParam, biasRatios and flag from onMeasure; the rectangles are
        // rebuilt only when the size actually changes.
        init();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(outArcRect, startAngle, endAngle, false, arcOutpaint);///外圆弧
        canvas.drawBitmap(round, null, bitmapRect, picPaint);
        // A zero sweep draws nothing, so at mAngle 0 only the track, the bitmap and the dot show.
        if (mAngle == 0) {
            canvas.drawArc(innerArcRect, 0, 0, false, arcInnerPaint);///内圆弧
        } else {
            canvas.drawArc(innerArcRect, startAngle, mAngle, false, arcInnerPaint);///内圆弧
        }
        // The dot is placed by calculatePointXY inside the unshifted square, so the offset along
        // the longer side must be added when it is drawn.
        calculatePointXY();
        // The offset along the longer side is added here because calculatePointXY works within the
        // unshifted square.
        canvas.drawCircle((float) pointX + (flag ? biasRatios : 0), (float) pointY + (flag ? 0 : biasRatios), pointWidth, pointPaint);
    }

    /**
     * 设置内弧角度并重绘
     *
     * @param newp 内弧扫过的角度
     */
    public void fresh(int newp) {
        mAngle = newp;
        invalidate();
    }

    private void init() {
        // For a diameter of 200, bgPadding is 20. The outer stroke is 20 wide on a rectangle inset
        // by 20, which gives an arc radius of 80. The inner stroke is 20 / 1.8 ≈ 11.1, so it sits
        // within the track.
        int bgPadding = (int) (circleActParam * 0.1F);
        arcOutPaintWidth = circleActParam;
        arcOutPaintHeight = circleActParam;
        pointWidth = circleActParam * 0.01F;//圆点半径
        arcMargin = (mWidth + mHeight) / 50f;
        backgroundPaint = new Paint();
        arcOutpaint = new Paint();
        arcInnerPaint = new Paint();
        picPaint = new Paint();
        pointPaint = new Paint();
        pointPaint.setColor(Color.BLACK);//圆点颜色
        pointPaint.setStrokeWidth(pointWidth);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointPaint.setAntiAlias(true);
        picPaint.setAntiAlias(true);
        picPaint.setFilterBitmap(true);
        // Both of these are half the diameter.
        arcInnerPaintWidth = arcOutPaintWidth / 2;
        arcInnerPaintHeight = arcOutPaintHeight / 2;
        arcOutpaint.setStrokeWidth(bgPadding);//外画笔宽度
        arcOutpaint.setStyle(Paint.Style.STROKE);
        arcOutpaint.setColor(Color.parseColor("#B5B5B5"));//外画笔颜色
        arcOutpaint.setAntiAlias(true);
        arcInnerPaint.set(arcOutpaint);//复制外画笔设置
        arcInnerPaint.setStrokeWidth(bgPadding / 1.8f);//内画笔宽度
        backgroundPaint.setColor(Color.RED);
        backgroundPaint.setStrokeWidth(3f);
        backgroundPaint.setStyle(Paint.Style.FILL);
        arcInnerPaint.setColor(getResources().getColor(R.color.arcorange));//内画笔颜色
        outArcWidth = outArcHeight = circleActParam;
        float biasX = flag ? biasRatios : 0;
        float biasY = flag ? 0 : biasRatios;
        outArcRect = new RectF(biasX + bgPadding, biasY + bgPadding, outArcWidth + biasX - bgPadding, outArcHeight + biasY - bgPadding);
        innerArcRect = new RectF(biasX + bgPadding, biasY + bgPadding, outArcWidth + biasX - bgPadding, outArcHeight + biasY - bgPadding);
        // The bitmap fills the middle 70% of the circle's square, from 15% to 85% of the diameter
        // (30 to 170 plus the bias when the diameter is 200).
        bitmapRect = new Rect((int) (biasX + circleActParam * 0.15), (int) (biasY + circleActParam * 0.15), (int) (biasX + circleActParam * 0.85), (int) (biasY + circleActParam * 0.85));
        background = new Rect(0, 0, (int) mWidth, (int) mHeight);
        horCircleRadius = circleActParam / 2;
        verCircleRadius = circleActParam / 2;
        // The dot's orbit radius is d - d/1.18 ≈ 0.153d, about 30.5 for d = 200, which keeps the
        // dot inside the bitmap rather than on the arc.
        circleRadius = circleActParam - circleActParam / 1.18f;
    }

    /**
     * 计算当前positon应该显示的（x，y）
     */
    private void calculatePointXY() {
        // The canvas angle is 120 + mAngle, the same convention drawArc uses, so the dot follows
        // the end of the orange arc.
        defaultAngel = 120;//起始角度
        defaultAngel += mAngle;//最终角度
        // Converts degrees to radians using 3.14 for pi. For example, mAngle 0 with d = 200 gives
        // about (84.8, 126.4) before the bias is added.
        pointX = horCircleRadius + circleRadius * Math.cos(defaultAngel * 3.14 / 180);
        pointY = horCircleRadius + circleRadius * Math.sin(defaultAngel * 3.14 / 180);
    }
}
