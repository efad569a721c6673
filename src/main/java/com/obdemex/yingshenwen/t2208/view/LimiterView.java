/*
 * Draws a dynamics-processor transfer curve over a stretched background image and lets the user
 * drag its threshold by touch. onMeasure stores the exact size and onSizeChanged calls init, which
 * builds the paints, the three curve points and the pixel size of one threshold step.
 * calculateLimiter places those points from the slider type, the threshold position and the ratio
 * position. onDraw strokes the two segments and fills the polygon they close with the bottom-right
 * corner. A touch maps the finger's X (Exp type) or Y (Dyn type) to a threshold index, posts a
 * LimiterEvent and redraws, unless the view is locked or only switches fragments.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.LimiterEvent;
import com.obdemex.yingshenwen.t2208.event.SwitchFragEvent;

import org.greenrobot.eventbus.EventBus;

public class LimiterView extends BaseCustomView {
    /**
     * Grid column and row counts; init divides the measured size by them to fill xPoints (12
     * entries) and yPoints (11 entries).
     */
    public static final int hNum = 12;
    public static final int vNum = 11;
    private double aspectRatio;
    private Bitmap mImage;
    private Rect backgroundRect;
    private double mBackgroundHeight;
    private double mBackgroundWidth;
    private double cellSize;

    private double width;
    private double height;//canvas对象的长度
    private double cutY;//竖线顶点◇坐标
    Point[] dPoints;
    private double verticalStep;//单位段：用于纵坐标每格距离间隔
    private double offsetY;
    private double slopeDx;
    private double ratioInv;
    /**
     * Slider type codes; calculateLimiter switches on the literals 1 and 2, so these values must
     * stay in step with those cases, and a type matching neither leaves dPoints unchanged.
     */
    private int GDSLIDER_Gate = 20;
    private int GDSLIDER_Exp = 1;
    private int GDSLIDER_Dyn = 2;
    private int dp_GDSliderType = GDSLIDER_Dyn;
    /**
     * 25 entries, so valid indexes are 0 to 24; the Exp branch reads the entry at gateRatioPos.
     */
    public static double dynExpRatioTable[] = {1.0, 1.2, 1.3, 1.5, 1.7, 2.0, 2.2, 2.3, 2.5,
            3.0, 3.5, 4.0, 4.5, 5.0, 5.5, 5.6, 5.9, 6.0, 6.2, 6.5, 7.0, 7.2, 7.4, 7.8, 8.0};
    /**
     * Indexed by dp_gdRatioPos in the Dyn branch; 25 entries match positions 0 to dp_gdRatioMax
     * (24), and a larger position throws ArrayIndexOutOfBoundsException.
     */
    public static double dynRatioTable[] = {1.0, 1.2, 1.3, 1.5, 1.7, 2.0, 2.2, 2.3, 2.5,
            3.0, 3.5, 4.0, 4.5, 5.0, 5.5, 6.0, 6.5, 7.0, 7.5, 8.0, 8.5, 9.0, 9.5, 10.0, 20.0};
    private int DefaultGDRatioMax = 24;
    private int dp_gdRatioMax = DefaultGDRatioMax;
    private int dp_gateRatioMax = 24;   //扩展门限率max
    private int DefaultGDRatioPos = 0;

    private int DefaultGDThreshold = 0;
    /**
     * The threshold maximum is chosen per type in the constructor and sets the number of threshold
     * steps, and with it both cellSize and verticalStep.
     */
    private int DefaultGATEThresdMax = 84; //门限最大值
    private int DefaultCOMPThresdMax = 50;
    private int dp_gdThresholdMax = DefaultGATEThresdMax;

    private int DefaultGDGainMax = 24;
    private int dp_gdGainMax = DefaultGDGainMax;
    private int DefaultGDGainPos = 0;
    private int dp_gdGainPos = DefaultGDGainPos;

    private int dp_gdRatioPos = 0;
    /**
     * Starts equal to dp_gateRatioMax and nothing in this class reassigns it, so the Exp curve
     * uses ratio 8.0 and the vertical-segment branch in calculateLimiter runs.
     */
    private int gateRatioPos = 24;
    private int dp_gdThresholdPos = 0;
    Paint paint;
    Paint pathPaint;
    protected float[] xPoints = new float[hNum];
    protected float[] yPoints = new float[vNum];
    Path path;
    public boolean showAsImg; // swift to fragment



    public LimiterView(Context context) {
        this(context, null);
    }

    public LimiterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimiterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LimiterStyle, defStyleAttr, 0);
        // Only attributes actually set in XML or a style are visited, so absent ones keep the
        // field defaults.
        int n = a.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int key = a.getIndex(i);
            switch (key) {
                case R.styleable.LimiterStyle_limitBgImage:
                    mImage = decodeBitmapResource(getResources(),a.getResourceId(key,0));
                    break;
                case R.styleable.LimiterStyle_limitSwiftFrag:
                    showAsImg = a.getBoolean(key,false);
                    break;
                case R.styleable.LimiterStyle_limitType:
                    int type = a.getInteger(key,1);
                    // limitType 1 selects Exp and any other value selects Dyn; the threshold
                    // maximum follows, 84 for Exp and 50 for Dyn.
                    dp_GDSliderType = (type==1?GDSLIDER_Exp:GDSLIDER_Dyn);
                    dp_gdThresholdMax = (dp_GDSliderType==GDSLIDER_Exp?DefaultGATEThresdMax:DefaultCOMPThresdMax);
                    break;

            }
        }
        // Returns the TypedArray to its pool; it must not be read after this.
        a.recycle();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpceMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpce = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpce = MeasureSpec.getSize(heightMeasureSpec);

        // Only EXACTLY specs update the stored size; other modes keep the previous values (0
        // before any exact measure), and the +0.5 rounds to the nearest pixel.
        if (widthSpceMode == MeasureSpec.EXACTLY) {
            mBackgroundWidth = widthSpce;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mBackgroundHeight = heightSpce;
        }
        setMeasuredDimension((int) (mBackgroundWidth + 0.5), (int) (mBackgroundHeight + 0.5));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // init rebuilds geometry from mBackgroundWidth and mBackgroundHeight, so it relies on
        // onMeasure having stored them first.
        init();
    }


    private void init() {
        // Integer division truncates, so a width of 500 gives xUnit 41 and xPoints running from 0
        // to 451.
        int xUnit = (int) (mBackgroundWidth / (hNum));
        int yUnit = (int) (mBackgroundHeight / (vNum));

        for (int i = 0; i < hNum; i++) {
            xPoints[i] = i * xUnit;
            // yPoints has one slot fewer than xPoints, so the last loop pass fills only xPoints.
            if (i < vNum)
                yPoints[i] = i * yUnit;
        }

        backgroundRect = new Rect();
        backgroundRect.left = 0;
        backgroundRect.top = 0;
        backgroundRect.right = (int) (mBackgroundWidth + 0.5);
        backgroundRect.bottom = (int) (mBackgroundHeight + 0.5);
        width = mBackgroundWidth;
        height = mBackgroundHeight;
        dPoints = new Point[3];
        Point pA = new Point();
        Point pB = new Point();
        Point pC = new Point();
        dPoints[0] = pA;
        dPoints[1] = pB;
        dPoints[2] = pC;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(dp_GDSliderType == GDSLIDER_Exp ? "#FFA500" : "#00EE00"));//绿色GDSLIDER_Dyn  #FFA500橙色GDSLIDER_Exp
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        pathPaint = new Paint();
        pathPaint.setColor(Color.parseColor(dp_GDSliderType == GDSLIDER_Exp ? "#FFA500" : "#00EE00"));//绿色GDSLIDER_Dyn  #FFA500橙色GDSLIDER_Exp
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStrokeWidth(5);

        path = new Path();
        // Exp thresholds run along the horizontal axis and Dyn along the vertical one; with 840 px
        // and a maximum of 84, cellSize is 10 px per step, which getIndexFromX uses.
        double tempL = dp_GDSliderType == GDSLIDER_Exp ? mBackgroundWidth : mBackgroundHeight;
        cellSize = tempL/dp_gdThresholdMax;
        calculateLimiter();

    }

    /**
     * Every setter except setDp_gdThresholdPos and setLock ends here, recomputing the points
     * before requesting a redraw.
     */
    public void freshLimiter() {
        calculateLimiter();
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGraphic(canvas);
    }

    public void drawGraphic(Canvas canvas) {
        // The background is drawn first so the curve and fill land on top of it.
        canvas.drawBitmap(mImage, null, backgroundRect, null);

        canvas.drawLine((float) dPoints[0].X, (float) dPoints[0].Y, (float) dPoints[1].X, (float) dPoints[1].Y, paint);
        canvas.drawLine((float) dPoints[1].X, (float) dPoints[1].Y, (float) dPoints[2].X, (float) dPoints[2].Y, paint);

        ////////////////paint selected zone
        path.reset();
        // The fill polygon runs p0, p1, p2, then the bottom-right corner and closes back to p0.
        path.moveTo((float) dPoints[0].X, (float) dPoints[0].Y);
        path.lineTo((float) dPoints[1].X, (float) dPoints[1].Y);
        path.lineTo((float) dPoints[2].X, (float) dPoints[2].Y);
        path.lineTo((float) mBackgroundWidth, (float) mBackgroundHeight);
        path.close();
        canvas.drawPath(path, pathPaint);
    }

    public void setDp_gdRatioPos(int dpGdRatioPos) {
        dp_gdRatioPos = dpGdRatioPos;
        freshLimiter();
    }


    public void setThresRatioPos(int dpGdThresholdPos, int dpGdRatioPos) {
        dp_gdThresholdPos = dpGdThresholdPos;
        dp_gdRatioPos = dpGdRatioPos;
        freshLimiter();
    }

    /**
     * Stores the value without redrawing; it shows at the next freshLimiter call.
     */
    public void setDp_gdThresholdPos(int dpGdThresholdPos) {
        dp_gdThresholdPos = dpGdThresholdPos;
    }

    public void calculateLimiter() {
        // Lets this run before init has created the points, for example when a setter is called
        // before the first layout.
        if (dPoints == null) {
            dPoints = new Point[3];
            dPoints[0] = new Point();
            dPoints[1] = new Point();
            dPoints[2] = new Point();
        }
        switch (dp_GDSliderType) {
            case 1: // GDSLIDER_Exp
                // Example, 840 by 840 px with a maximum of 84 and threshold 42: verticalStep 10,
                // offsetY 420, ratioInv 1/8, slopeDx 52.5, so p0 is (367.5, 840) and p1 is (420,
                // 420) before the checks below.
                aspectRatio = height / width;
                ratioInv = 1.0 / dynExpRatioTable[gateRatioPos];
                verticalStep = height / dp_gdThresholdMax;
                offsetY = (dp_gdThresholdMax - dp_gdThresholdPos) * verticalStep;
                slopeDx = ratioInv * (height - offsetY);
                dPoints[0].X = width - slopeDx - offsetY / aspectRatio;
                dPoints[0].Y = height;

                dPoints[1].X = dPoints[0].X + slopeDx;
                dPoints[1].Y = offsetY;


                // Threshold 0 puts p0 and p1 at the bottom-left, leaving one diagonal to the
                // top-right; the maximum moves p1 to the top-right corner.
                if (dp_gdThresholdPos == 0) {
                    dPoints[0].X = dPoints[1].X = 0;
                    dPoints[0].Y = dPoints[1].Y = height;
                } else if (dp_gdThresholdPos == dp_gdThresholdMax) {
                    dPoints[1].X = width;
                    dPoints[1].Y = 0;
                }
                if (gateRatioPos == dp_gateRatioMax) {
                    // Puts p0 under the knee, so the first segment is vertical; in the example p0
                    // becomes (420, 840).
                    dPoints[0].X = dPoints[1].X;
                }
                dPoints[2].X = width;
                dPoints[2].Y = 0;

                break;
            case 2: // GDSLIDER_Dyn
                // p0 is pinned to the bottom-left; cutY is the knee's distance from the top, equal
                // to height at threshold 0 and 0 at the maximum.
                aspectRatio = height / width;
                ratioInv = 1.0 / dynRatioTable[dp_gdRatioPos];
                verticalStep = height / dp_gdThresholdMax;
                cutY = ((dp_gdThresholdMax - dp_gdThresholdPos) * verticalStep);
                dPoints[0].X = 0;
                dPoints[0].Y = height;


                ////////////////threshold ==0  && Ratio ==0
                if ((dp_gdThresholdPos == 0) && (dp_gdRatioPos == 0)) {

                    dPoints[1].X = 0.0;
                    dPoints[1].Y = height;
                    dPoints[2].X = width;
                    dPoints[2].Y = 0;

                } else if ((dp_gdRatioPos == 0) && (dp_gdThresholdPos > 0) && (dp_gdThresholdPos < dp_gdThresholdMax)) {
                    // At ratio 1:1 the knee sits on the bottom-left to top-right diagonal, so the
                    // curve stays one straight line.
                    dPoints[1].X = (width - cutY / aspectRatio);
                    dPoints[1].Y = cutY;
                    dPoints[2].X = width;
                    dPoints[2].Y = 0;
                    /////ratio==0 threshold==max
                } else if ((dp_gdRatioPos == 0) && (dp_gdThresholdPos == dp_gdThresholdMax)) {
                    dPoints[1].X = dPoints[2].X = width;
                    dPoints[1].Y = dPoints[2].Y = 0;
                    /////ratio>0&ratio<max  threshold>0&threshold<max
                } else if ((dp_gdRatioPos > 0) && (dp_gdRatioPos < dp_gdRatioMax) && (dp_gdThresholdPos > 0) && (dp_gdThresholdPos < dp_gdThresholdMax)) {
                    // Example, 500 by 500 px with a maximum of 50, threshold 20 and ratio position
                    // 9 (3.0): cutY 300 and p1 (200, 300), then p2.Y is 300 - 300/3 = 200.
                    dPoints[1].X = ((height - cutY) / aspectRatio);
                    dPoints[1].Y = cutY;
                    dPoints[2].X = width;
                    dPoints[2].Y = cutY - ratioInv * (dPoints[2].X - dPoints[1].X);
                    /////ratio>0&ratio<max  threshold==max
                } else if ((dp_gdRatioPos > 0) && (dp_gdRatioPos < dp_gdRatioMax) && (dp_gdThresholdPos == dp_gdThresholdMax)) {
                    dPoints[1].X = dPoints[2].X = width;
                    dPoints[1].Y = dPoints[2].Y = 0;
                    /////ratio>0&ratio<max  threshold==0
                } else if ((dp_gdThresholdPos == 0) && (dp_gdRatioPos > 0) && (dp_gdRatioPos < dp_gdRatioMax)) {
                    dPoints[1].X = 0;
                    dPoints[1].Y = height;
                    dPoints[2].X = width;
                    // With ratio 2.0 on a 500 px square, the line rises from the bottom-left to p2
                    // at (500, 250).
                    dPoints[2].Y = height - ratioInv * dPoints[2].X;
                    /////ratio ==max   threshold ==max
                } else if ((dp_gdRatioPos == dp_gdRatioMax) && (dp_gdThresholdPos == dp_gdThresholdMax)) {
                    dPoints[1].X = dPoints[2].X = width;
                    dPoints[1].Y = dPoints[2].Y = 0;
                    /////ratio ==max   threshold ==0
                } else if ((dp_gdRatioPos == dp_gdRatioMax) && (dp_gdThresholdPos == 0)) {
                    // A maximum ratio with threshold 0 flattens the whole curve along the bottom
                    // edge.
                    dPoints[1].X = dPoints[2].X = width;
                    dPoints[1].Y = dPoints[2].Y = height;
                    /////ratio ==max   threshold< max && threshold>0
                } else if ((dp_gdRatioPos == dp_gdRatioMax) && (dp_gdThresholdPos < dp_gdThresholdMax) && (dp_gdThresholdPos > 0)) {
                    // At the maximum ratio the curve runs flat from the knee, so p2 keeps cutY; a
                    // threshold outside 0 to the maximum matches no branch and leaves p1 and p2
                    // unchanged.
                    dPoints[1].X = ((height - cutY) / aspectRatio);
                    dPoints[1].Y = cutY;
                    dPoints[2].X = width;
                    dPoints[2].Y = cutY;
                }
                break;
            default:
                break;
        }


        // Keeps the first point from starting left of the view.
        if (dPoints[0].X < 0)
            dPoints[0].X = 0;
    }


    /**
     * Mutable pixel coordinates with the origin at the top-left and Y growing downward.
     */
    public class Point {
        double X = 0.0;
        double Y = 0.0;
    }

    /**
     * Last touch position, overwritten on every move.
     */
    protected float downX, downY;
    public boolean lock;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // In image mode a press only posts a request to switch to the fragment for this
                // slider type and leaves the threshold alone.
                if(showAsImg){
                    EventBus.getDefault().post(new SwitchFragEvent(dp_GDSliderType));
                }else {
                    // A locked view still consumes the press but changes nothing.
                    if (lock) return true;
                    downX = event.getX();
                    downY = event.getY();
                    // The index is posted before the redraw, so listeners receive the same value
                    // the curve shows.
                    dp_gdThresholdPos = getIndexFromX(dp_GDSliderType == GDSLIDER_Exp ? downX : downY,dp_GDSliderType);
                    EventBus.getDefault().post(new LimiterEvent(dp_gdThresholdPos,dp_GDSliderType));
                    freshLimiter();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                if(showAsImg)return true;
                if (lock) return true;

                    // offsetX equals the new X minus downX, so downX + offsetX follows the
                    // finger.
                    double offsetX = event.getX() - downX;
                    // These locals shadow the field offsetY used by calculateLimiter.
                    double offsetY = event.getY() - downY;
                    dp_gdThresholdPos = getIndexFromX(dp_GDSliderType == GDSLIDER_Exp ? (downX + offsetX):(downY+offsetY),dp_GDSliderType);
                    EventBus.getDefault().post(new LimiterEvent(dp_gdThresholdPos,dp_GDSliderType));
                    // The next move offset is then measured from this position.
                    downX = event.getX();
                    downY = event.getY();
                    freshLimiter();

                break;
        }

        // Returning true for every action keeps the gesture's later events coming, even while
        // locked or in image mode.
        return true;
    }

    /**
     * Exp example with cellSize 10 and maximum 84: x 5 gives 0, x 425 gives 42, x 836 (past 835)
     * gives 84; the Dyn example with cellSize 10 and maximum 50 maps y 5 to 50, y 125 to (int)37.5
     * = 37 and y 497 to 0.
     */
    public int getIndexFromX(double offsetX,int type){
        int index =0;
        if(type ==this.GDSLIDER_Exp){
            if(offsetX<cellSize)
                return index;
            if(offsetX>(cellSize/2+(dp_gdThresholdMax-1)*cellSize))
                return dp_gdThresholdMax;
            index =  (int)(offsetX/cellSize);

        }else{
            if(offsetX<cellSize)
                return dp_gdThresholdMax;
            if(offsetX>(cellSize/2+(dp_gdThresholdMax-1)*cellSize))
                return index;
            index =(int)(dp_gdThresholdMax-offsetX/cellSize);

        }
        return index;
    }

    /**
     * Sets the threshold and redraws, but unlike the touch path it posts no LimiterEvent.
     */
    public void fresh(int pos) {
        dp_gdThresholdPos = pos;
        freshLimiter();
    }
    /**
     * The lock is checked only in onTouchEvent; programmatic setters still redraw.
     */
    public void setLock(boolean lk){
        lock = lk;
    }

}
