/*
 * Draws an audio equalizer's frequency response and lets the user drag the handle of each filter.
 * Filter settings live in parallel arrays: freqs, gains, qfactors and types, plus the table
 * indices freqIDs and gainIDs. XCoverFFTCaculate turns each filter into a row of curPoints, and
 * fftPoints holds the pointwise sum of those rows. A touch drag runs resetParam, which snaps the
 * handle to the nearest frequency and gain table entries, recomputes that row and the sum, and
 * posts the new indices on EventBus; EQBot2FFTEvent, copyToShow and copyToShowForOne push values
 * the other way. onDraw paints the grid, the summed curve, a translucent area for each filter and
 * then the handles.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.EQBot2FFTEvent;
import com.obdemex.yingshenwen.t2208.event.FFT2EQBotEvent;
import com.obdemex.yingshenwen.t2208.event.FFTChangeEQPosEvent;
import com.obdemex.yingshenwen.t2208.event.SwitchFragEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.XCoverFFTCaculate;

import java.util.Arrays;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Layout values such as the margins, radii, paints and path are set in init, which needs the
 * measured size, so they stay unset until onSizeChanged has run.
 */
public class FFTView extends BaseCustomView {

    /**
     * Number of samples in each response row; curPoints rows, fftPoints and tempPoint all have
     * this length, and freqToLogPosX maps SAMPLERATE to log position NFFT.
     */
    public static final int NFFT = 1024;
    public static final int SAMPLERATE = 24000;


    /**
     * Range of log positions shown across the plot width. Traced through logPosX_ToFreq, 233 is
     * about 9.9 Hz and 1000 is about 18.9 kHz.
     */
    public static final double FXMin = 233;
    public static final double FXMax = 1000;

    /**
     * One handle per filter, in the same order as the parameter arrays; the last two entries are
     * the pass-filter handles.
     */
    public  PointEQ[] points;

    /**
     * Set in init as fractions of the width; preRadius is how far a selected band handle grows on
     * each side.
     */
    public  float eqRadius;
    public  float preRadius;
    public  float hlpRadius;

    private RectF innerRect;
    private RectF bgRect;

    /**
     * Drawable ids for the default and pressed handles, one per filter.
     */
    private int[] imgDefCircle;
    private int[] imgPreCircle;

    /**
     * Created in the constructor from EQNum before the styled attributes are read, so both arrays
     * have defaultNum slots and only the first EQNum are filled.
     */
    private Bitmap[] imgDef;
    private Bitmap[] imgPre;

    private float bottomHeight;
    private float topHeight;
    private float leftSpace;
    private float rightSpace;
    public int defaultNum = 10;
    /**
     * Number of filters: 10 when fftType is 0, otherwise 6. It must be set before initDomain,
     * because initDomain sizes every per-filter array from it.
     */
    public int EQNum = defaultNum;

    private float realWidth,realHeight;
    private float verTextX,verTextY;

    protected int gridColor;
    private Paint textPaint;
    private Paint mainPaint;
    private Paint bgPaint;
    private Paint pathPaint;

    //draw fft point and lines
    public double[] fftPoints;
    public float masterGain;
    //grid related
    public float horGridLineDelta=12;//12 db per line
    public int horGridNum=5;
    /**
     * The plot height spans FYMin at its bottom to FYMax at its top, 72 dB in total.
     */
    public int FYMax = 36;
    public int FYMin = -36;
    /**
     * A drag beyond +24 dB or below -24 dB clamps the gain to the last or first QGain entry.
     */
    public int gainEdge=24;

    /**
     * 0 selects the 10-filter layout; any other value selects the 6-filter layout.
     */
    public int fftType;
    /**
     * When true the view only displays: no handles are drawn, drags are ignored, and every press
     * posts SwitchFragEvent(3).
     */
    private boolean showOnly;


    private float lFreqEdge = 19.7f;
    private float rFreqEdge = 20160;

    /**
     * 短点击和不重复滑动进行EQ编号和与编号相对应参数的更改.
     */
    public int index = -1;
    /**
     * View size. onMeasure writes it for exact specs, and init reads it again from the measured
     * size.
     */
    private float mWidth,mHeight;
    private float delX,delY;
    /**
     * Last touch position. It is updated on every move, so the 3 px drag threshold compares
     * consecutive events, not the distance from the press.
     */
    private float downX;
    private float downY;

    //实时显示
    protected PointF p1, p2;//用来描绘曲线，循环赋值
    /**
     * Reused for every filter area; it is reset before each one.
     */
    private Path path;

    public FFTView(Context context) {
        this(context, null);
    }

    public FFTView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * showType has to be read before initDomain, because it sets fftType and EQNum, which choose
     * the array sizes and the default bands. lock starts true, so drags do nothing until
     * setLock(false) is called.
     */
    public FFTView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imgDef = new Bitmap[EQNum];
        imgPre = new Bitmap[EQNum];
        lock = true;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FFTStyle, defStyleAttr, 0);

        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++){
            int attr = typedArray.getIndex(i);
            switch (attr){
                case R.styleable.FFTStyle_showOnly:
                    showOnly = typedArray.getBoolean(attr,false);
                    break;
                case R.styleable.FFTStyle_showType:
                    fftType = typedArray.getInteger(attr,0);
                    EQNum = (fftType==0 ? 10 : 6);
                    break;
                default:break;
            }
        }
        initDomain();
        typedArray.recycle();
    }

    /**
     * Allocates per-filter state and default parameters, then creates the handles. At this point
     * the handle radii are still zero; init pushes the real radii into them once the size is
     * known. Only the 6-filter branch fills freqIDs and gainIDs with default table indices.
     */
    public void initDomain(){
        fftCalculate = new XCoverFFTCaculate();
        fftPoints = new double[NFFT];
        points = new PointEQ[EQNum];
        drawPathColors = new int[EQNum];
        tempPoint = new double[NFFT];
        curPoints = new double[EQNum][NFFT];
        dataType = new int[]{0,0};

        // In each layout, the last two entries are the pass filters at 19.7 Hz and 20160 Hz; the
        // rest are bands.
        if(fftType==0){
            freqs = new double[] {55.7, 111.4, 222.7, 445.4, 1000, 1790, 3570, 7130, 19.7, 20160};
            gains = new double[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            qfactors = new double[] {3.0, 3.0, 3.0, 3.0, 3.0, 3.0, 3.0, 3.0, 3.0, 3.0};
            types = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

            // Every color has alpha 80 of 255, so overlapping filter areas stay visible through
            // one another.
            drawPathColors[0] = Color.argb(80, 32, 149, 175);
            drawPathColors[1] = Color.argb(80, 59, 89, 185);
            drawPathColors[2] = Color.argb(80, 157, 116, 226);
            drawPathColors[3] = Color.argb(80, 176, 58, 193);
            drawPathColors[4] = Color.argb(80, 245, 16, 22);
            drawPathColors[5] = Color.argb(80, 255, 248, 0);
            drawPathColors[6] = Color.argb(80, 108, 206, 53);
            drawPathColors[7] = Color.argb(80, 219, 144, 65);
            drawPathColors[8] = Color.argb(80, 0, 255, 0);
            drawPathColors[9] = Color.argb(80, 28, 163, 97);

        }else{
            freqs = new double[] {78.7,300,1150,4930, 19.7, 20160};
            // Indices into StaticData.T2208_Freq_Tab and StaticData.QGain. 0 and 128 are the
            // frequency clamps used in resetParam, and gain index 24 is the middle of the 0..48
            // clamp range.
            freqIDs = new int[]{25,50,75,102,0,128};
            gains = new double[] {0, 0, 0, 0, 0, 0};
            gainIDs = new int[]{24,24,24,24,24,24};
            qfactors = new double[] {3.0, 3.0, 3.0, 3.0, 3.0, 3.0};
            types = new int[] {1, 1, 1, 1, 1, 1};

            drawPathColors[0] = Color.argb(80, 32, 149, 175);
            drawPathColors[1] = Color.argb(80, 59, 89, 185);
            drawPathColors[2] = Color.argb(80, 157, 116, 226);
            drawPathColors[3] = Color.argb(80, 176, 58, 193);
            drawPathColors[4] = Color.argb(80, 0, 255, 0);
            drawPathColors[5] = Color.argb(80, 28, 163, 97);
        }

        // The 6-filter layout uses the 9th and 10th images for its two pass filters, so the pass
        // handles look the same in both layouts.
        imgDefCircle = (fftType==0 ? new int[]{R.drawable.eq_1_default,R.drawable.eq_2_default,R.drawable.eq_3_default,R.drawable.eq_4_default,
                R.drawable.eq_5_default,R.drawable.eq_6_default,R.drawable.eq_7_default,R.drawable.eq_8_default,R.drawable.eq_9_default,
                R.drawable.eq_10_default} :
                new int[]{R.drawable.eq_1_default,R.drawable.eq_2_default,R.drawable.eq_3_default,R.drawable.eq_4_default,
                        R.drawable.eq_9_default,R.drawable.eq_10_default});
        imgPreCircle = (fftType==0 ? new int[]{R.drawable.eq_1_pressed,R.drawable.eq_2_pressed,R.drawable.eq_3_pressed,R.drawable.eq_4_pressed,
                R.drawable.eq_5_pressed,R.drawable.eq_6_pressed,R.drawable.eq_7_pressed,R.drawable.eq_8_pressed,R.drawable.eq_9_pressed,
                R.drawable.eq_10_pressed} :
                new int[]{R.drawable.eq_1_pressed,R.drawable.eq_2_pressed,R.drawable.eq_3_pressed,R.drawable.eq_4_pressed,
                        R.drawable.eq_9_pressed,R.drawable.eq_10_pressed});

        for (int i=0;i<EQNum;i++){
            imgDef[i] = decodeBitmapResource(getResources(),imgDefCircle[i]);
            imgPre[i] = decodeBitmapResource(getResources(),imgPreCircle[i]);
            // The last two handles get PointEQ type 1, so their hit box uses hlpRadius.
            points[i] = (i==EQNum-2 || i==EQNum-1 ? new PointEQ(eqRadius,hlpRadius,1) : new PointEQ(eqRadius,hlpRadius,0));
        }
    }

    /**
     * Derives the layout from the measured size and is called from onSizeChanged. For a 1000×500
     * view: leftSpace 50, rightSpace 20, topHeight 30, bottomHeight 40, eqRadius 30, hlpRadius 35
     * and preRadius 10, so the plot box spans x 50..980 and y 30..460.
     */
    public void init() {
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        this.leftSpace = mWidth * 0.05f;
        this.rightSpace = mWidth * 0.02f;
        this.topHeight = mHeight * 0.06f;
        this.bottomHeight = mHeight * 0.08f;
        this.realWidth = mWidth - this.rightSpace;
        this.realHeight = mHeight - this.bottomHeight;
        this.verTextX = mWidth * 0.01f;
        // Frequency labels sit just under the plot: 460 + 23 = 483 in the 1000×500 example.
        this.verTextY = realHeight  + (realHeight * 0.05f);

        this.gridColor = Color.GRAY;
        this.mainPaint = new Paint();
        this.mainPaint.setAntiAlias(true);
        this.mainPaint.setStyle(Paint.Style.STROKE);
        this.mainPaint.setStrokeWidth(3f);
        this.mainPaint.setColor(gridColor);

        this.bgPaint = new Paint();
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeWidth(4f);
        this.bgPaint.setColor(Color.WHITE);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setStrokeWidth(1);
        this.textPaint.setColor(Color.YELLOW);
        this.textPaint.setTextSize((int) (mWidth * 0.017));

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.WHITE);
        pathPaint.setStrokeWidth(6f);
        pathPaint.setStyle(Paint.Style.FILL);

        //--//draw rectangles
        this.innerRect = new RectF();
        this.innerRect.left = leftSpace;
        this.innerRect.top = topHeight;
        this.innerRect.right = mWidth - rightSpace;
        this.innerRect.bottom = mHeight - bottomHeight;

        bgRect = new RectF();
        bgRect.left = 0;
        bgRect.top = 0;
        bgRect.right = mWidth;
        bgRect.bottom = mHeight;

        eqRadius = mWidth * 0.03f;
        preRadius = mWidth * 0.01f;
        hlpRadius = mWidth * 0.035f;

        src = new Rect(0, 0, getWidth(), getHeight());
        // dst is reused as the target rectangle for every handle bitmap.
        dst = new RectF();
        p1 = new PointF();
        p2 = new PointF();
        path = new Path();
        // The handles were built in initDomain with zero radii; until this loop runs, every hit
        // box is a single point.
        for (int i=0;i<EQNum;i++){
            points[i].setEQRaidus(eqRadius);
            points[i].setHLPRaidus(hlpRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press selects a handle, a move drags it, and a release lets it go. The method always
        // returns true, so the view keeps receiving the rest of the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                //递推法探测按钮列表 点到第几个按钮；
                for (int i=0; i < EQNum ;i++){

                    // Hit test against each handle's square box. The loop does not break, so where
                    // boxes overlap the highest index wins, and an FFTChangeEQPosEvent is posted
                    // for each hit.
                    if (event.getX() >= points[i].getL() && event.getX() <= (points[i].getR()) && event.getY() >= points[i].getT() && event.getY() <= (points[i].getB())) {
                        index = i;
                        if(!showOnly){
                            // delayClick blocks dragging for 130 ms after the press, so small
                            // finger movement early in a tap does not move the handle. The clear
                            // runs on the shared executor, which is recreated first if it has been
                            // shut down.
                            delayClick = true;
                            if(BaseActivity.scheduledExecutorService.isShutdown()){
                                BaseActivity.scheduledExecutorService = new ScheduledThreadPoolExecutor(5);
                            }
                            BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    delayClick = false;
                                }
                            },130, TimeUnit.MILLISECONDS);
                            EventBus.getDefault().post(new FFTChangeEQPosEvent(index));
                        }
                    }
                }
                // In display-only mode every press asks for the fragment switch, whether or not it
                // hit a handle.
                if (showOnly) {
                    EventBus.getDefault().post(new SwitchFragEvent(3));
                }

                break;
            case MotionEvent.ACTION_UP:
                delayClick = false; //滑动恢复卡口
                // Clearing index also removes the pressed look on the next draw.
                index = -1;
                if(!(StaticData.IS_CONNECT))
                    invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag needs all of the following: the view is not display-only, it is unlocked,
                // the 130 ms hold has passed, a handle is selected, and the finger moved more than
                // 3 px on either axis since the previous event.
                if (!showOnly && !lock && !delayClick && index != -1 && (Math.abs(downX - event.getX()) > 3 || Math.abs(downY - event.getY()) > 3)) {
                    // Offset from the handle center to the finger, so resetParam first puts the
                    // center under the finger and then snaps it.
                    delX = event.getX() - points[index].x;
                    delY = event.getY() - points[index].y;
                    resetParam(delX, delY);

                    // Posts the snapped table indices rather than raw values; freqIDs and gainIDs
                    // must already exist for this layout.
                    EventBus.getDefault().post(new FFT2EQBotEvent(this.index,freqIDs[this.index],gainIDs[this.index]));
                }
                downX = event.getX();
                downY = event.getY();
                break;
        }
        return true;
    }

    /**
     * Moves the selected handle, snaps it to table values and rebuilds the curves. It reads the
     * field index, so it must only be called while a handle is selected.
     */
    public void resetParam(float delX,float delY) {
        // fftPoints is rebuilt from scratch below, so it is zeroed first.
        Arrays.fill(fftPoints,0);
        points[index].x += delX;
        // Pass-filter handles move only horizontally; their y is never changed here.
        if(index<EQNum-2){
            points[index].y += delY;
        }

        // Positions at or left of 20.6 Hz take table index 0, and positions at or right of 20160
        // Hz take index 128. If the scan below finds a bracketing pair, it overrides these values.
        if(points[index].x<=freqToFFTScreenPosX(20.6f)){
            freqs[index] = StaticData.T2208_Freq_Tab[0];
            freqIDs[index] = 0;

        }

        if(points[index].x>=freqToFFTScreenPosX(20160f)){
            freqs[index] = StaticData.T2208_Freq_Tab[128];
            freqIDs[index] = 128;
        }

        // Nearest-neighbour snap: find the adjacent table entries that bracket the finger's
        // frequency and keep the closer one; a tie takes the upper entry. With neighbours 1000 and
        // 1100, 1040 picks 1000 and 1050 picks 1100.
        for(int j = 0; j< StaticData.T2208_Freq_Tab.length-1; j++){

            if(StaticData.T2208_Freq_Tab[j]<=fftScreenPosXToFreq(points[index].x) && fftScreenPosXToFreq(points[index].x)<=StaticData.T2208_Freq_Tab[j+1]){

                if(Math.abs(StaticData.T2208_Freq_Tab[j]-fftScreenPosXToFreq(points[index].x))<Math.abs(StaticData.T2208_Freq_Tab[j+1]-fftScreenPosXToFreq(points[index].x)))
                {
                    freqs[index] = StaticData.T2208_Freq_Tab[j];
                    freqIDs[index] = j;
                }else{
                    freqs[index] = StaticData.T2208_Freq_Tab[j+1];
                    freqIDs[index] = j+1;
                }
                break;
            }

        }

        // Moves x onto the exact screen position of the chosen table frequency.
        points[index].x = (float) getScreenX(index);//get analog position

        if(index < EQNum-2){

            // The gain in dB comes from y relative to the plot top. With a plot height of 430, an
            // offset of 100 gives -36 + 72·330/430 ≈ 19.3 dB.
            if(fftScreenY_ToLogValueY(points[index].y - topHeight)>=gainEdge){
                gains[index] = StaticData.QGain[48];
                gainIDs[index] = 48;
            }else if(fftScreenY_ToLogValueY(points[index].y - topHeight)<=-gainEdge){
                gains[index] = StaticData.QGain[0];
                gainIDs[index] = 0;
            }else{
                // Same nearest-entry snap as for frequency, over adjacent QGain entries; a tie
                // again takes the upper entry.
                for(int i=0;i<StaticData.QGain.length-1;i++){

                    if(fftScreenY_ToLogValueY(points[index].y - topHeight)>=StaticData.QGain[i] && fftScreenY_ToLogValueY(points[index].y - topHeight)<=StaticData.QGain[i+1]){

                        if(Math.abs(StaticData.QGain[i]-fftScreenY_ToLogValueY(points[index].y - topHeight))<Math.abs(StaticData.QGain[i+1]-fftScreenY_ToLogValueY(points[index].y - topHeight)))
                        {
                            gains[index] = StaticData.QGain[i];
                            gainIDs[index] = i;
                        }else{
                            gains[index] = StaticData.QGain[i+1];
                            gainIDs[index] = i+1;
                        }
                        break;
                    }

                }
            }
            // Moves y onto the exact position of the snapped gain. masterGain is not added here.
            points[index].y = logVaule_toFFTScreenY((float) gains[index]) + topHeight;
        }

        //recalculate the FFT distribution of the updated EQParam

        if(index<EQNum-2){
            // A band's response depends on gain, frequency, Q and type. A pass filter uses only
            // its dataType and frequency; hlpType is 0 for the second-to-last filter and 1 for the
            // last.
            curPoints[index] = fftCalculate.calculateEQ_FFT(gains[index],freqs[index], qfactors[index], types[index], 0, 0);
        }else{
            hlpType = (index==EQNum-2) ? 0 : 1;
            curPoints[index]  = fftCalculate.calculateHLPF_FFT((byte) hlpType,(hlpType==0) ? dataType[0] : dataType[1],freqs[index]);
        }
        //rebuild total fftPoints
        for(int i=0;i<EQNum;i++){
            for(int j=0;j<NFFT;j++){
                fftPoints[j] += curPoints[i][j];
            }
        }

        if(!(StaticData.IS_CONNECT))
            invalidate();

    }

    //draw
    private Rect src;
    private RectF dst;
    /**
     * Copies exact sizes into mWidth and mHeight, but always reports the spec sizes as the
     * measured size whatever the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpceSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.EXACTLY) { // dp
            mWidth = widthSpecSize;
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = heightSpceSize;
        }

        setMeasuredDimension(widthSpecSize, heightSpceSize);
    }

    /**
     * Layout depends on the size, so init runs on every size change. Registering with EventBus
     * here, after init, means events are handled only once layout values exist.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.init();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back on a window after a detach: onSizeChanged does not run again for the same size.
        if (getWidth() > 0 && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Unregisters on every detach; onAttachedToWindow registers again if the view has already been
     * laid out.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Order matters: drawGrid sets pathMidHight, which drawFFTPath uses, and the handles are drawn
     * last so they sit on top of the curves.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.drawGrid(canvas);

        this.drawFFT(canvas);

        this.drawFFTPath(canvas);

        if(!showOnly)
            this.drawEQImg(canvas);
    }

    protected int[] drawPathColors;

    /**
     * Builds one closed polygon per filter and fills it with that filter's translucent color.
     * Bands start at the left edge on the 0 dB line. The second-to-last filter starts there and
     * drops to the plot bottom. The last starts on the 0 dB line at the right edge and drops to
     * the bottom. close() then joins each path back to its start.
     */
    public void drawFFTPath(Canvas canvas){
        int i,k;
        for (i=0;i<EQNum;i++){
            path.reset();
            pathPaint.setColor(drawPathColors[i]);
            if (i < EQNum -1){
                path.moveTo(leftSpace, pathMidHight);
                if (i == EQNum -2) {
                    path.lineTo(leftSpace, mHeight - bottomHeight);
                }
            }else{
                path.moveTo(mWidth - rightSpace, pathMidHight);
                path.lineTo(mWidth - rightSpace, mHeight - bottomHeight);

            }

            for (k=0; k < NFFT;k++){

                if (i < EQNum-2) {

                    // Samples left of the plot edge are skipped. Each value is shifted by
                    // masterGain, the same as the summed curve.
                    if ((logPosXToFFTScreenPos(k)+ leftSpace - rightSpace)>= this.leftSpace) {
                        path.lineTo((float) logPosXToFFTScreenPos(k)+ leftSpace - rightSpace,  logVaule_toFFTScreenY((float) curPoints[i][k] + masterGain) + topHeight);

                        // For a type 3 band, each sample at or past the right edge adds another
                        // line back to the 0 dB line.
                        if (types[i] == 3) {
                            if ((logPosXToFFTScreenPos(k)+ leftSpace - rightSpace)>= mWidth - rightSpace) {
                                path.lineTo(mWidth - rightSpace, pathMidHight);
                            }
                        }
                    }

                 }else if((i == EQNum-2)){
                    // Pass-filter samples below the plot bottom are skipped, so the filled area
                    // does not spread under the plot.
                    if ((logPosXToFFTScreenPos(k)+ leftSpace - rightSpace)>= this.leftSpace && ( logVaule_toFFTScreenY((float) curPoints[i][k] + masterGain) + topHeight)<=mHeight - bottomHeight) {
                        path.lineTo((float)logPosXToFFTScreenPos(k)+ leftSpace - rightSpace, logVaule_toFFTScreenY((float) curPoints[i][k] + masterGain) + topHeight);

                        if ((logPosXToFFTScreenPos(k)+ leftSpace - rightSpace)>= mWidth - rightSpace) {
                            path.lineTo(mWidth - rightSpace, pathMidHight);
                        }
                    }
                 }
                else

                {
                     // the last filter is traced from the right edge backwards
                     if ((logPosXToFFTScreenPos(NFFT - 1 - k)+ leftSpace - rightSpace)<= mWidth - rightSpace && (logVaule_toFFTScreenY((float) curPoints[i][NFFT - 1 - k] + masterGain) + topHeight)<=mHeight - bottomHeight) {
                         path.lineTo((float)logPosXToFFTScreenPos(NFFT - 1 -k)+ leftSpace - rightSpace, logVaule_toFFTScreenY((float) curPoints[i][NFFT - 1 - k] + masterGain) + topHeight);
                     }

                   }
            }


            path.close();
            canvas.drawPath(path, pathPaint);
        }
    }

    /**
     * Draws the summed response as NFFT-1 segments with bgPaint, which is white and 4 px wide. A
     * segment is skipped when its start point is outside the plot horizontally or below its
     * bottom, so its end point can reach slightly past an edge.
     */
    public void drawFFT(Canvas canvas){

        for (int i=0;i<NFFT-1;i++){

            p1.x = (float) logPosXToFFTScreenPos(i)+ leftSpace - rightSpace;
            p1.y = logVaule_toFFTScreenY((float) (fftPoints[i] + masterGain)) + topHeight;

            p2.x = (float) logPosXToFFTScreenPos(i+1) + leftSpace - rightSpace;
            p2.y = logVaule_toFFTScreenY((float) (fftPoints[i+1] + masterGain)) + topHeight;

            if(p1.x>this.leftSpace && p1.x<mWidth - rightSpace && p1.y<=mHeight - bottomHeight) {
                canvas.drawLine(p1.x, p1.y, p2.x, p2.y, bgPaint);
            }
        }
    }


    public float curHorGridY;
    /**
     * Horizontal lines sit at FYMin + 12·(i+1), which is -24, -12, 0, 12 and 24 dB for i from 0 to
     * 4.
     */
    public void drawGrid(Canvas canvas) {

        canvas.drawRect(bgRect, bgPaint);
        canvas.drawRect(innerRect, mainPaint);

        //set line style
        this.mainPaint.setStrokeWidth(3f);
        // This reset is needed every frame, because the 0 dB line at the end of the previous frame
        // left mainPaint white and 2 px wide.
        mainPaint.setColor(gridColor);

        //--vertical lines
        for(int i = 1; i < StaticData.GridFreqTable.length-1; i++){
            // The first and last GridFreqTable entries get no line; each label is shifted left by
            // half of rightSpace.
            float curVerGridX = (float) logPosXToFFTScreenPos((float) freqToLogPosX(StaticData.GridFreqTable[i]));
            canvas.drawLine(curVerGridX+leftSpace-rightSpace,topHeight,curVerGridX+leftSpace-rightSpace, realHeight, this.mainPaint);
            String temStr = StaticData.strGridFreqTable[i];
            canvas.drawText(temStr, curVerGridX+leftSpace-rightSpace-rightSpace/2f, verTextY,this.textPaint);
        }
        //--horizontal lines
        for(int i = 0;i < horGridNum;i ++){
            this.curHorGridY = logVaule_toFFTScreenY(FYMin+horGridLineDelta*(i+1));
            if (i!=(horGridNum -1)/2) {//need to avoid mid line appear

                canvas.drawLine(leftSpace, curHorGridY + topHeight, realWidth, curHorGridY + topHeight, this.mainPaint);
            }
            String temStr = StaticData.strGridGainTable[i];
            canvas.drawText(temStr,verTextX,curHorGridY+topHeight+topHeight/4f, this.textPaint);
        }

        //draw 0db line with white color
        float midLine = logVaule_toFFTScreenY(FYMin+horGridLineDelta*3f);
        // pathMidHight is the screen y of 0 dB that drawFFTPath needs, so it is valid only after
        // the first grid draw.
        pathMidHight = midLine + topHeight;
        this.mainPaint.setStrokeWidth(2f);
        mainPaint.setColor(Color.WHITE);
        canvas.drawLine(leftSpace,midLine+topHeight,realWidth, midLine+topHeight, this.mainPaint);
    }


    private float pathMidHight;


    public  double[] freqs;
    public  double[] gains;
    public  double[] qfactors;
    public  int[] types;

    public int[] freqIDs;
    public int[] gainIDs;//gain的表格码值数组
    /**
     * Type of the two pass filters: [0] for the second-to-last filter and [1] for the last.
     */
    public int[] dataType;
    /**
     * Computes the response row for one filter's settings.
     */
    private XCoverFFTCaculate fftCalculate;
    //per-filter FFT curves, NFFT points each, used for drawing the FFT line
    public double[][] curPoints;



    //for drawing EQ Point
    public  boolean firDraw = true;//avoid drawing multiple time

    /**
     * Scratch value set before each pass-filter computation: 0 for the second-to-last filter, 1
     * for the last.
     */
    public int hlpType;

    /**
     * On the first draw, every handle is placed from its frequency and gain through getScreenY,
     * which adds masterGain. Later draws use the stored positions as drags and updates left them.
     */
    public void drawEQImg(Canvas canvas){

        if(!firDraw) {
            for(int i=0;i<EQNum;i++){
                // A selected band handle grows by preRadius on each side; a selected pass handle
                // keeps its size and only swaps to the pressed bitmap.
                dst.left = ((i == index) ? (i < EQNum - 2 ? points[i].getL() - preRadius : points[i].getL()) : points[i].getL());
                dst.top =  ((i == index) ? (i < EQNum - 2 ? points[i].getT() - preRadius : points[i].getT()) : points[i].getT());
                dst.right = ((i == index) ? (i < EQNum - 2 ? points[i].getR() + preRadius : points[i].getR()) : points[i].getR());
                dst.bottom = ((i == index) ? (i < EQNum - 2 ? points[i].getB() + preRadius : points[i].getB()) : points[i].getB());

                if (i == index) {
                    canvas.drawBitmap(imgPre[i], null, dst, null);
                } else {
                    canvas.drawBitmap(imgDef[i], null, dst, null);
                }
            }
        }else{
            // first draw: place every point from its frequency and gain
            for (int i = 0; i < EQNum; i++) {
                points[i].x =   (float) getScreenX(i);
                points[i].y =   (float) getScreenY(i);
                dst.left = points[i].getL();
                dst.top = points[i].getT();
                dst.right = points[i].getR();
                dst.bottom =points[i].getB();

                canvas.drawBitmap(imgDef[i], null, dst, null);
            }

        }
        firDraw = false;

    }

    /**
     * Applies an update for one filter from the EQ controls, on the main thread. Indices 0 to 3
     * are treated as bands and 4 and 5 as pass filters, which matches the 6-filter layout. The
     * whole sum is rebuilt, and the view redraws whatever StaticData.IS_CONNECT is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEQBot2FFTEvent(EQBot2FFTEvent event) {
        Arrays.fill(fftPoints,0);
        freqs[event.eqIndex] = event.freq;
        gains[event.eqIndex] = event.gain;
        qfactors[event.eqIndex] = event.qFactor;
        types[event.eqIndex] = event.type;
        points[event.eqIndex].x = (float) getScreenX(event.eqIndex);
        if(event.eqIndex < EQNum-2) {
            points[event.eqIndex].y = logVaule_toFFTScreenY((float) gains[event.eqIndex]) + topHeight;
        }

        if(event.eqIndex<4) {
            types[event.eqIndex] = event.type;
            curPoints[event.eqIndex] = fftCalculate.calculateEQ_FFT(gains[event.eqIndex], freqs[event.eqIndex], qfactors[event.eqIndex], types[event.eqIndex], 0, 0);

        }
        else {

            if(event.eqIndex==4){
                dataType[0] = event.type;
            }else if(event.eqIndex==5){
                dataType[1] = event.type;
            }

            // Same choice of type and slot as in resetParam: the pass filter at index 4 uses
            // dataType[0], the one at index 5 uses dataType[1].
            hlpType = (event.eqIndex==4) ? 0 : 1;
            curPoints[event.eqIndex] = fftCalculate.calculateHLPF_FFT(hlpType,(hlpType==0) ? dataType[0] : dataType[1],freqs[event.eqIndex] );
        }
        //rebuild total fftPoints
        for(int i=0;i<EQNum;i++){
            for(int j=0;j<NFFT;j++){
                fftPoints[j] += curPoints[i][j];
            }
        }
        invalidate();
    }

    /**
     * Set on a press, and cleared by the scheduled task or on release; drags are refused while it
     * is true. The clear is written from the executor thread.
     */
    public boolean delayClick;
    /**
     * Replaces the settings of every filter, so each argument array needs at least EQNum entries.
     * Positions are set first, then all curves are recomputed with the same 0–3 band and 4–5 pass
     * split as onEQBot2FFTEvent, then the sum is rebuilt.
     */
    public void copyToShow(double[] freqs,double[] gains,double[] qs,int[] types){
        Arrays.fill(fftPoints,0);
        for (int i=0;i<EQNum;i++){
            this.freqs[i] = freqs[i];
            this.gains[i] = gains[i];
            this.qfactors[i] = qs[i];
            this.types[i] = types[i];
            points[i].x = (float) getScreenX(i);
            if(i<EQNum-2) {
                points[i].y = logVaule_toFFTScreenY((float) this.gains[i]) + topHeight;
            }
        }

        for(int i=0;i<EQNum;i++){
            if(i<4) {
                curPoints[i] = fftCalculate.calculateEQ_FFT(this.gains[i], this.freqs[i], qfactors[i], this.types[i], 0, 0);

            }
            else {
                if(i==4){
                    dataType[0] = this.types[i];
                }else if(i==5){
                    dataType[1] = this.types[i];
                }

                hlpType = i==4 ? 0 : 1;
                curPoints[i] = fftCalculate.calculateHLPF_FFT(hlpType,(hlpType==0) ? dataType[0] : dataType[1],this.freqs[i]);
            }
        }

        for(int i=0;i<EQNum;i++){
            for(int j=0;j<NFFT;j++){
                fftPoints[j] += curPoints[i][j];
            }
        }

        invalidate();
    }

    /**
     * Drags are ignored while this is true; it starts true and changes only through setLock.
     */
    private boolean lock;
    /**
     * Scratch copy of one old response row, used by copyToShowForOne.
     */
    public double[] tempPoint;
    /**
     * Updates one filter incrementally: the sum has the old row subtracted and the new row added,
     * so fftPoints must already equal the sum of curPoints. It also sets y for pass-filter
     * handles.
     */
    public void copyToShowForOne(int eqIndex,double freq,double gain,double qValue,int type){
        // keep the old curve so it can be subtracted from the total
        System.arraycopy(curPoints[eqIndex],0,tempPoint,0,curPoints[eqIndex].length);
        freqs[eqIndex] = freq;
        gains[eqIndex] = gain;
        qfactors[eqIndex] = qValue;
        types[eqIndex] = type;
        points[eqIndex].x = (float) getScreenX(eqIndex);
        points[eqIndex].y = logVaule_toFFTScreenY((float) gains[eqIndex]) + topHeight;

            if(eqIndex<4) {
                curPoints[eqIndex] = fftCalculate.calculateEQ_FFT(gains[eqIndex], freqs[eqIndex], qfactors[eqIndex], types[eqIndex], 0, 0);

            }
            else {
                if(eqIndex==4){
                    dataType[0] = types[eqIndex];
                }else if(eqIndex==5){
                    dataType[1] = types[eqIndex];
                }
                hlpType = eqIndex==4 ? 0 : 1;
                curPoints[eqIndex] = fftCalculate.calculateHLPF_FFT(hlpType,(hlpType==0) ? dataType[0] : dataType[1],freq);
            }
        // At one sample, with a sum of 5, an old value of 2 and a new value of 3, the sum becomes
        // 5 - 2 + 3 = 6.
        for(int i=0;i<NFFT;i++){
            fftPoints[i] -= tempPoint[i];
            fftPoints[i] += curPoints[eqIndex][i];
        }
        invalidate();
    }

    public float getRadius() {
        return eqRadius;
    }

    /**
     * A handle's center and its square hit box. With center (300, 200) and eqRadius 30, a type 0
     * handle's box is 270..330 by 170..230.
     */
    class PointEQ{
        private float x;
        private float y;

        private float eqRadius;

        private float hlpRadius;

        //0 stands for an EQ band point, 1 for a high/low-pass point
        private int type;

        private float left,right,top,bottom;

        public PointEQ(float eqRadius,float hlpRadius,int type){
            this.eqRadius = eqRadius;
            this.hlpRadius = hlpRadius;
            this.type = type;
        }

        public float getL(){
            return type==0 ? x - eqRadius : x - hlpRadius;
        }

        public float getT(){
            return type==0 ? y - eqRadius : y - hlpRadius;
        }

        public float getR(){

            return type==0 ? x + eqRadius : x + hlpRadius;
        }

        public float getB(){

            return type==0 ? y + eqRadius : y + hlpRadius;
        }

        public void setEQRaidus(float eqRadius){
            this.eqRadius = eqRadius;
        }

        public void setHLPRaidus(float hlpRadius){

            this.hlpRadius = hlpRadius;
        }
    }

    /**
     * Maps dB to a y offset from the plot top; callers add topHeight. FYMax maps to 0 and FYMin to
     * the plot height. With a plot height of 430, 12 dB gives 430 - 48·430/72 ≈ 143.3.
     */
    public float logVaule_toFFTScreenY(float logY){
        float screenY = mHeight - topHeight - bottomHeight;
        return screenY - (logY - FYMin) * screenY / (FYMax - FYMin);
    }

    /**
     * Same mapping over the whole view height, without margins.
     */
    public float logVaule_toFFTScreenY2(float logY){
        float screenY = mHeight;
        return screenY - (logY - FYMin) * screenY / (FYMax - FYMin);
    }

    // 坐标映射 屏幕与FFT点阵矩阵之间的转换
    public  double freqToFFTScreenPosX(float fx){
        // Gives the full screen x, including the leftSpace - rightSpace offset that getScreenX
        // also adds.
        return logPosXToFFTScreenPos((float) freqToLogPosX(fx)) + (double)leftSpace - rightSpace;
    }

    ///--根据频率计算对应的旧坐标
    public static double freqToLogPosX(float fx)
    {
        // Log position = NFFT·log10(f)/log10(SAMPLERATE). For 1000 Hz that is 1024·3/4.380 ≈
        // 701.3.
        double p1 = Math.log10((double)fx)/Math.log10((double)SAMPLERATE);
        return NFFT * p1;//logpos#fftlength
    }

    ///--根据点实际坐标计算的频率
    public  double fftScreenPosXToFreq(float screenPosX) {
        // Inverse of freqToFFTScreenPosX: screen x to log position, then to frequency.
        return logPosX_ToFreq(fftScreenPosX_ToLogPosX(screenPosX));
    }

    ///--根据点屏幕坐标（有效范围）计算对应的旧坐标
    public  double fftScreenPosX_ToLogPosX(float screenPosX) {
        // Callers in resetParam pass a full screen x that still includes the leftSpace -
        // rightSpace offset, which is removed here.
        double logPos = screenPosX - leftSpace + rightSpace;
        // Before layout the width is 0; using 1 instead avoids dividing by zero.
        double screenWidth = mWidth - leftSpace - rightSpace;
        if(screenWidth<=0)
            screenWidth = 1;
        logPos = logPos * (FXMax - FXMin) / (screenWidth) + FXMin;
        return logPos;
    }

    /**
     * Inverse of freqToLogPosX: 701.3 maps back to about 1000 Hz.
     */
    public static double logPosX_ToFreq(double idx) {
        return Math.pow(10, idx / NFFT * Math.log10((double)SAMPLERATE));
    }

    /**
     * Log position to x within the plot width, without the screen offset. In a 1000-wide view,
     * 930·(701.3 - 233)/767 ≈ 567.8, so 1000 Hz lands at 597.8 once 50 - 20 is added.
     */
    public  double logPosXToFFTScreenPos(float logPosX){
        double temp1;
        double temp2;
        temp1 = (mWidth - leftSpace - rightSpace);
        temp2 = logPosX - FXMin;
        return temp1 * temp2 / (FXMax - FXMin);
    }

    /**
     * Inverse of logVaule_toFFTScreenY: a y offset of 0 from the plot top gives FYMax, and the
     * full plot height gives FYMin.
     */
    public  float fftScreenY_ToLogValueY(float screenY){
        float screenHeigt = mHeight - topHeight - bottomHeight;
        return FYMin + (FYMax - FYMin) * (screenHeigt - screenY) / (screenHeigt);
    }

    /**
     * Full screen x of filter i's frequency.
     */
    public double getScreenX(int i){
        return logPosXToFFTScreenPos((float) freqToLogPosX((float) freqs[i])) + (double)leftSpace - rightSpace;
    }

    /**
     * Full screen y of filter i's gain, with masterGain and topHeight added.
     */
    public double getScreenY(int i){
        return logVaule_toFFTScreenY((float) gains[i] + masterGain) + topHeight;
    }

    /**
     * Passing false enables dragging.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * Maps inputs 1 to 20 to a second numbering; for example, 2 gives 9 and 5 gives 17. Any other
     * input gives 0.
     */
    public static int getFilterWithType(int type) {
        int ctype = 0;
        switch (type){
            case 1: ctype = 1;break;
            case 2: ctype = 9; break;
            case 3: ctype = 2; break;
            case 4: ctype = 10; break;
            case 5: ctype = 17;		break;
            case 6: ctype = 3;		break;
            case 7: ctype = 11;	break;
            case 8: ctype = 4;	break;
            case 9: ctype = 12;	break;
            case 10: ctype = 18;		break;
            case 11: ctype = 5;	break;
            case 12: ctype = 13;	break;
            case 13: ctype = 6;	break;
            case 14: ctype = 14;	break;
            case 15: ctype = 19;	break;
            case 16: ctype = 7;	break;
            case 17: ctype = 15;	break;
            case 18: ctype = 8;	break;
            case 19: ctype = 16;	break;
            case 20: ctype = 20;	break;
            default:
                break;
        }
        return ctype;
    }
}
