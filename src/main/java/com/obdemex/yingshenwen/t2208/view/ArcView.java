/*
 * A gauge view. It draws a grey 300° track that starts at 120°, a thinner bisque arc sweeping
 * mAngle degrees over it, a centre bitmap and a black dot. Every measure pass stores exact sizes
 * and then calls init, which rebuilds every paint and rectangle from mWidth and mHeight. onDraw
 * works out the dot's position from mAngle each frame. mAngle is a public field with no setter, so
 * whoever changes it must also invalidate the view to see the change.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obdemex.yingshenwen.t2208.R;

public class ArcView extends View {
    /**
     * This value is a sweep, not an end angle: canvas angles run clockwise from 3 o'clock, so 120
     * + 300 = 420 ends at 60°, which leaves a 60° gap at the bottom.
     */
    private static final int endAngle = 300;
    public float mWidth, mHeight, circleProgress;//进度
    public float mAngle = 0;
    public float pointWidth;//小圆点的大小，也是其线宽
    private static final int startAngle = 120;//动画开始角度
    private Paint arcOutpaint;//外弧线
    private Paint arcInnerPaint;//内弧线
    private Paint pointPaint;
    public float outArcWidth, outArcHeight, arcOutPaintWidth;//外弧线边界
    private RectF outArcRect;//外弧线边界
    private RectF innerArcRect;//内弧线边界
    public float arcInnerPaintWidth;//真正内弧线的绘制距离，既是setStrokeWidth（）
    public float endInnerSpace;//结束位置距离
    public float arcMargin;//边缘留白
    public float pWidSpace;//进度文字左长距离
    public float pHigSpace;//进度文字高间距
    private Bitmap round;//中心图片
    private Paint picPaint;
    public float startSpace;//外弧线起始距离
    public float startInerSpace;//内弧线开始距离
    private int count;//当前几象限
    private double defaultAngel = 30;//起始角度
    private double xWidth, yHeight, circleRadius, pointX, pointY;

    private Rect bitmapRect;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VolumnbarStyle, defStyleAttr, 0);
        int mySizeIndex = typedArray.getIndexCount();
        for (int i = 0; i < mySizeIndex; i++) {
            // getIndex returns the attribute's position within VolumnbarStyle, so case 1 reads
            // only the second attribute of that styleable as the bitmap resource.
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 1://中心图片属性
                    round = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(attr, 0));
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
            // arcOutPaintWidth here still holds the value from the previous init, because init
            // runs after this block; on the first pass it is 0, which makes pointWidth 0.
            pointWidth = arcOutPaintWidth * 0.15f;
            arcMargin = mWidth * 0.15f;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        }
        // If a mode is not EXACTLY, that dimension keeps its earlier value, which is 0 before any
        // exact measure.
        init();
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(outArcRect, startAngle, endAngle, false, arcOutpaint);///外圆弧
        // The inner arc shares the outer arc's rectangle with a stroke 35% as wide, so it runs
        // along the middle of the grey track.
        canvas.drawArc(innerArcRect, startAngle, mAngle, false, arcInnerPaint);///内圆弧
        canvas.drawBitmap(round, null, bitmapRect, picPaint);
        calculatePointXY();
        canvas.drawCircle((float) pointX, (float) pointY, pointWidth, pointPaint);

    }

    private void init() {
        //init arcOutPaint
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
        pWidSpace = mWidth * 0.14f;
        pHigSpace = mWidth * 0.01f;

        // For example, with mWidth 200 the outer stroke is 20, the inset is 10, and the inner
        // stroke is 7. The rectangle runs from 10 to 190, so the stroke's outer edge meets the
        // view's edges.
        arcOutPaintWidth = mWidth * 0.1f;//外弧线宽度
        startSpace = arcOutPaintWidth / 2;//起始，终点距离
        arcInnerPaintWidth = arcOutPaintWidth * 0.35f;//内弧的真实setStrokeWidth()
        endInnerSpace = startInerSpace + arcInnerPaintWidth;//终点距离
        arcOutpaint.setStrokeWidth(arcOutPaintWidth);//外画笔宽度
        arcOutpaint.setStyle(Paint.Style.STROKE);
        arcOutpaint.setColor(getResources().getColor(R.color.gray));//外画笔颜色
        arcOutpaint.setAntiAlias(true);

        arcInnerPaint.set(arcOutpaint);//复制外画笔设置
        arcInnerPaint.setColor(getResources().getColor(R.color.bisque));//内画笔颜色
        arcInnerPaint.setStrokeWidth(arcInnerPaintWidth);//内画笔宽度

        outArcWidth = mWidth;
        outArcHeight = mHeight;
        outArcRect = new RectF(startSpace, startSpace, outArcWidth - startSpace, outArcHeight - startSpace);
        innerArcRect = new RectF(startSpace, startSpace, outArcWidth - startSpace, outArcHeight - startSpace);
        bitmapRect = new Rect((int) (mWidth * 0.1), (int) (mHeight * 0.1), (int) (mWidth * 0.9), (int) (mHeight * 0.9));
        // With mWidth 200 and arcMargin 30: (200 - (20 + 0.5 + 30) * 2) / 2 = 49.5. The dot's
        // centre offset, circleRadius + 20 + 30 = 99.5, lands at about the view's middle.
        circleRadius = (mWidth - (arcOutPaintWidth + 0.5F + arcMargin) * 2) / 2;
    }

    /**
     * 计算当前positon应该显示的（x，y）
     */
    private void calculatePointXY() {
        // The running angle is measured from straight down and turns clockwise on screen. mAngle 0
        // gives 30°, which matches the arc's 120° start.
        defaultAngel = 30;//起始角度
        count = 0;//算第几象限,默认为第1象限
        System.out.println("mProgress-----" + mAngle);//mAngle= 0~300;
        defaultAngel += mAngle;//最终角度
        // Each quadrant subtracts its base angle. For example, mAngle 120 gives 150°, so
        // defaultAngel becomes 60 and count becomes 1. Angles above 330° (mAngle over 300) match
        // no branch and stay in the first-quadrant formulas.
        if (defaultAngel > 90 && defaultAngel <= 180) {//第二象限
            defaultAngel = mAngle - 60;
            count = 1;
        } else if (defaultAngel > 180 && defaultAngel <= 270) {//第3象限
            defaultAngel = mAngle - 150;
            count = 2;
        } else if (defaultAngel > 270 && defaultAngel <= 330) {//第四象限
            defaultAngel = mAngle - 240;
            count = 3;
        }
        //x点对应
        if (count == 0 | count == 3) {
            // Quadrants 0 and 3 take the sine of the local angle. Quadrants 1 and 2 take its
            // cosine, written as sin(90 - a), so xWidth is always the offset on the axis the later
            // switch expects.
            xWidth = Math.sin(defaultAngel * Math.PI / 180) * circleRadius;
        } else {
            xWidth = Math.sin((90 - defaultAngel) * Math.PI / 180) * circleRadius;
        }
        // The other leg comes from Pythagoras, so it is never negative; the switch supplies the
        // sign.
        yHeight = Math.sqrt(circleRadius * circleRadius - xWidth * xWidth);
        switch (count) {
            case 0:
                pointX = circleRadius + arcOutPaintWidth + arcMargin - xWidth ;
                pointY = circleRadius + arcOutPaintWidth + arcMargin + yHeight ;
                break;
            case 1:
                // For mAngle 120: xWidth = sin(30°)·r = 0.5r and yHeight ≈ 0.866r, which puts the
                // dot up and to the left of centre. That is the same spot as 240° on the canvas.
                pointX = circleRadius + arcOutPaintWidth + arcMargin - xWidth ;
                pointY = circleRadius + arcOutPaintWidth + arcMargin - yHeight ;
                break;
            case 2:
                pointX = circleRadius + arcOutPaintWidth + arcMargin + yHeight ;
                // In quadrant 2 the roles of the legs swap: yHeight moves the dot right and xWidth
                // moves it up, so the local angle 0 (mAngle 150) puts the dot straight above the
                // centre.
                pointY = circleRadius + arcOutPaintWidth + arcMargin - xWidth ;
                break;
            case 3:
                pointX = circleRadius + arcOutPaintWidth + arcMargin + yHeight ;
                // At the limit mAngle 300 the local angle is 60°, giving (c + 0.5r, c + 0.866r),
                // which is the arc's end at 60°.
                pointY = circleRadius + arcOutPaintWidth + arcMargin + xWidth ;
                break;
            default:
                break;
        }
    }
}
