/*
 * Draws a vertical level meter of stacked blocks with a draggable thumb bitmap, and maps the
 * thumb's vertical position to a step value from 0 to totalNum and an angle from 0 to angleMax.
 * onSizeChanged runs init, which lays out the block rectangles and the thumb from the measured
 * size, and onDraw then lights the blocks below the thumb. Touches drag the thumb only after a 300
 * ms hold, posting EventBus events with the new step, the angle and the page, click and button
 * indices. Callers can instead place the thumb from a step via reSet or setCurHeight, which flag
 * the next draw to recompute its position.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.obdemex.yingshenwen.t2208.BaseActivity;
import com.obdemex.yingshenwen.t2208.R;
import com.obdemex.yingshenwen.t2208.event.VoiceBarID;
import com.obdemex.yingshenwen.t2208.event.VoiceBarIDWithAngle;
import com.obdemex.yingshenwen.t2208.event.VoicebarDragEvent;
import com.obdemex.yingshenwen.t2208.util.StaticData;
import com.obdemex.yingshenwen.t2208.util.VDebug;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VoiceBar extends BaseCustomView {
    private float mHeight;
    private float mWidth;
    protected Paint bloBgPaint;
    protected Paint bloForePaint;
    /**
     * One rectangle per block, with index 0 at the bottom; foreBgRect holds copies of the same
     * bounds, painted over in the lit colour.
     */
    protected RectF[] bgRect;
    protected RectF[] foreBgRect;
    private int max=12;
    private int curMax=8;
    private float midX;
    private float bloRadius;
    private float bloLeftX;
    private float bloRightX;
    private float bloSpace;
    private float average;
    /**
     * Set by setCurHeight so the next draw places the thumb from ID; drawGraphic clears it again.
     */
    private boolean menually;
    protected RectF thumbRect;
    private float downX,downY;
    private boolean isDrag;
    private float thumRealHeight;
    /**
     * avgTop is pixels of travel per step, step is steps per pixel and angleStep is angle units
     * per pixel, all measured over the thumb's travel from thumDefTop up to 0.
     */
    private float avgTop,step,angleStep;
    private int ID,curAngelID;
    private float thumDefTop,thumDefBot;
    private int backColor;
    private int foreColor;
    public Context context;
    private float drawTop;
    private float drawBot;
    private Bitmap thumb;
    private Rect src;
    /**
     * totalNum is the highest step value and angleMax the highest angle; both are reached when the
     * thumb top is at 0.
     */
    private int  totalNum=60,pageIndex,clickIndex,btnIndex,style,angleMax=300;
    private float volumnStep;
    /**
     * When true, a press still posts the drag event but moves never shift the thumb.
     */
    private boolean lock;
    public VoiceBar(Context context) {
        this(context, null);
    }

    public VoiceBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        backColor=getResources().getColor(R.color.forestgreen);
        foreColor=getResources().getColor(R.color.lime);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VoicebarStyle, defStyleAttr, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);
            // indices within R.styleable.VoicebarStyle
            switch (attr) {
                // Index 0 is the lit colour, 1 the unlit colour, 2 the thumb drawable and 3 the
                // block count.
                case 0:
                    foreColor=ta.getColor(attr,getResources().getColor(R.color.lime));
                    break;
                case 1:
                    backColor=ta.getColor(attr,getResources().getColor(R.color.forestgreen));
                    break;
                case 2:
                    thumb = decodeBitmapResource(getResources(), ta.getResourceId(attr,R.drawable.thumb_gray));
                    break;
                case 3:
                    max=ta.getInteger(attr,12);
                    break;
            }
        }

        // Falls back to the default thumb drawable when the attribute is absent.
        if (thumb==null) {
            thumb=BitmapFactory.decodeResource(getResources(),R.drawable.thumb_gray);
        }
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //获取宽和高的值
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);

        //根据具体的 MeasureSpec 进行处理
        //对于EXACTLY,已经是准确值（如dp值或者match_parent） 则直接使用该值
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthVal;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightVal;
        }
        VDebug.println("width===" + mWidth + "---mheigt--" + mHeight);
        // Only EXACTLY specs update mWidth and mHeight; in other modes the previously stored
        // values, initially 0, are reported, rounded to the nearest pixel.
        setMeasuredDimension((int) (0.5+mWidth), (int) (0.5+mHeight));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        VDebug.println("h===" + h + "---w--" + w);
        // All geometry derives from mWidth and mHeight, so it is rebuilt whenever the size
        // changes.
        init();
    }

    public void init() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int heightPixels = dm.heightPixels;
        // densityHeight and the navigation bar height are only written to the debug log.
        float densityHeight = heightPixels / mHeight;
        VDebug.println("-------naviheight---" + getNavigationBarHeight());
        VDebug.println("heightPixels===" + heightPixels + "====mheight====" + mHeight + "===density===" + densityHeight);
        midX=mWidth/2;
        bloRadius=0.12f*mWidth;
        bloLeftX=midX-bloRadius;
        bloRightX=midX+bloRadius;
        bloSpace=0.01f*mHeight;
        // Example: mHeight 600 and max 12 give bloSpace 6 and block height 44, so each block plus
        // its gap takes 50 px.
        average=mHeight/max-bloSpace;
        bloBgPaint=new Paint();
        bloBgPaint.setColor(backColor);
        bloBgPaint.setStyle(Paint.Style.FILL);
        bloBgPaint.setStrokeWidth(2);
        bloBgPaint.setAntiAlias(true);
        bloForePaint=new Paint();
        bloForePaint.set(bloBgPaint);
        bloForePaint.setColor(foreColor);
        bgRect=new RectF[max];
        foreBgRect=new RectF[max];
        // The thumb rests in the bottom 12% of the height and is twice the block width, reaching
        // bloRadius past each block edge; for height 600 its top is 528 and its bottom 600.
        thumDefTop=mHeight*0.88f;
        thumDefBot=mHeight;
        thumbRect=new RectF();
        thumbRect.left=bloLeftX-bloRadius;
        thumbRect.right=bloRightX+bloRadius;
        thumbRect.top=thumDefTop;
        thumbRect.bottom=thumDefBot;
        thumRealHeight=thumbRect.bottom-thumbRect.top;
        // With totalNum 60 and thumDefTop 528, avgTop is 8.8 px per step.
        step=totalNum/thumDefTop;
        avgTop=thumDefTop/totalNum;
        src = new Rect(0,0,(int)mWidth,(int)mHeight);
        angleStep=angleMax/thumDefTop;
        VDebug.println("voicebar ====mheight==="+mHeight);
        int num=0;
        // Block i, counted from 1 at the bottom, has its bottom at
        // mHeight-average*(i-1)-bloSpace*i; with the numbers above, block 1 spans 550..594 and
        // block 2 spans 500..544.
        for (int i = 1; i <max+1 ; i++) {
            bgRect[num]=new RectF();
            foreBgRect[num]=new RectF();
            bgRect[num].top=i==1?mHeight-average*i-bloSpace:mHeight-average*i-bloSpace*i;
            bgRect[num].bottom=i==1?mHeight-bloSpace:mHeight-average*(i-1)-bloSpace*i;
            bgRect[num].left=bloLeftX;
            bgRect[num].right=bloRightX;
            foreBgRect[num].set(bgRect[num]);
            num++;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
            drawGraphic(canvas);
    }

    public void drawGraphic(Canvas canvas) {
        curMax=0;
        if (menually) {
            // Step ID sits ID*avgTop above the rest position, e.g. ID 30 of 60 gives top
            // 528-264=264.
            thumbRect.top=thumDefTop-ID*avgTop;
            thumbRect.bottom=thumbRect.top+thumRealHeight;
        }
        // Counts blocks whose upper neighbour's top is at or below the thumb top; tops fall with
        // index, so these form a prefix. With the example layout and thumb top 264, indices 0..4
        // qualify, curMax is 5 and blocks 0..5 are lit; at rest curMax is 0 and only block 0 is
        // lit.
        for (int i = 0; i < max; i++) {
            if (i<(max-1)&&bgRect[i+1].top>=thumbRect.top) {
                curMax++;
            }
        }
        for(int i=0;i<max;i++){
                canvas.drawRect(bgRect[i],bloBgPaint);
                if (i<=curMax) {
                    canvas.drawRect(foreBgRect[i], bloForePaint);
                }
        }
        // The bitmap is scaled into the thumb rectangle.
        canvas.drawBitmap(thumb,null,thumbRect,null);
        // Cleared so later draws keep the position set by dragging.
        menually=false;
    }
    private boolean finish;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The delay task runs on the executor shared through BaseActivity, which is
                // recreated with five threads if it was shut down; moves drag the thumb only after
                // the task sets finish, so a press must be held first.
                if (BaseActivity.scheduledExecutorService.isShutdown()) {
                    BaseActivity.scheduledExecutorService=new ScheduledThreadPoolExecutor(5);
                }
                BaseActivity.scheduledExecutorService.schedule(new TimerTask() {
                    @Override
                    public void run() {
                            finish=true;
                    }
                }, 300, TimeUnit.MILLISECONDS);
                downX = event.getX();
                downY = event.getY();
                // A hit posts the drag event even when locked, carrying lock so receivers can tell
                // the two cases apart.
                isDrag = checkEdge(downX, downY);
                if (isDrag) {
                    EventBus.getDefault().post(new VoicebarDragEvent(pageIndex,clickIndex,style,lock));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!lock&&isDrag&&finish) {
                    // Moves of 5 px or less are ignored, and the down point is reset after each
                    // applied move so deltas stay incremental. A positive delta means the finger
                    // moved up, which raises the thumb and the step.
                    if (Math.abs(downY-event.getY())>5) {
                        resetThumb(downY-event.getY());
                        ID=getCurID(thumbRect.top);
                        curAngelID=getCurAngel(thumbRect.top);
                        EventBus.getDefault().post(new VoiceBarID(ID,pageIndex,clickIndex,btnIndex));
                        EventBus.getDefault().post(new VoiceBarIDWithAngle(ID,pageIndex,clickIndex,btnIndex,curAngelID));
                        downX=event.getX();
                        downY=event.getY();
                        // While connected this method does not repaint; the thumb is drawn again
                        // only when the view is invalidated elsewhere, such as by setCurHeight.
                        if (!StaticData.IS_CONNECT) {
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Ends the drag and resets the hold flag.
                isDrag=false;
                finish=false;
                break;
        }
        return true;
    }

    /**
     * Moves the thumb to step id with the same mapping drawGraphic uses, without redrawing or
     * changing ID.
     */
    public void calTop(int id) {
        thumbRect.top=thumDefTop-id*avgTop;
        thumbRect.bottom=thumbRect.top+thumRealHeight;
        VDebug.println("id====" + id + "---avgtop==" + avgTop + "--thumbRect.top-----=" + thumbRect.top + "----thumbRect.bottom--=" + thumbRect.bottom);
    }


    public boolean checkEdge(float curX, float curY) {
        // Horizontally the hit area is the thumb's width; vertically it runs from half the top to
        // 1.5 times the bottom, so it grows as the thumb moves down, e.g. top 528 and bottom 600
        // accept y from 264 to 900.
        if (curX>=thumbRect.left&&curX<=thumbRect.right&&curY>=(thumbRect.top-thumbRect.top*0.5)&&curY<=(thumbRect.bottom+thumbRect.bottom*0.5)) {
            return  true;
        }else {

            return false;
        }
    }

    public void resetThumb(float curY) {
        // Clamps at both ends: going above 0 pins the top at 0 with the bottom one thumb height
        // below, and reaching the view bottom snaps back to the rest rectangle.
        if (curY>0) {
            thumbRect.top-=curY;
            thumbRect.bottom-=curY;
            if (thumbRect.top<=0) {
                thumbRect.top=0;
                thumbRect.bottom=thumDefBot-thumDefTop;
            }
        }else {
            thumbRect.top+=Math.abs(curY);
            thumbRect.bottom+=Math.abs(curY);
            VDebug.println("thumbRect.bottom====" + thumbRect.bottom);
            if (thumbRect.bottom>=mHeight) {
                thumbRect.top=thumDefTop;
                thumbRect.bottom=thumDefBot;
            }
        }

    }
    public void setTotal(int total) {
        this.totalNum=total;
        // Depends on thumDefTop set by init; before layout it is still 0.
        step=totalNum/thumDefTop;
        avgTop=thumDefTop/totalNum;
    }

    public void setPageIndex(int pageIndex) {
            this.pageIndex=pageIndex;
    }

    public int getCurID(float top) {
        if (top>=thumDefTop) {
            return 0;
        }else if (top<=0) {
             return totalNum;
        }else {
            // Top 264 with totalNum 60 and thumDefTop 528 gives 264*60/528=30, so the step is
            // 60-30=30; truncating toRange rounds the step up toward totalNum.
            int toRange= (int) (top*step);
            return totalNum-toRange;
        }
    }

    public int getCurAngel(float top) {
        if (top>=thumDefTop) {
            return 0;
        }else if (top<=0) {
             return angleMax;
        }else {
            // Same mapping onto 0..angleMax: top 264 gives 300-150=150.
            int toRange= (int) (top*angleStep);
            return angleMax-toRange;
        }
    }

    public void reSet(int total,int curId,int clickIndex,int btnIndex) {
        this.clickIndex=clickIndex;
        this.btnIndex=btnIndex;
        setTotal(total);
        // Total is set before setCurHeight so the redraw uses the new avgTop.
        setCurHeight(curId);
    }

    public void setCurHeight(int id) {
        // The thumb is not moved here; drawGraphic recomputes it from ID on the next draw.
        menually=true;
        this.ID=id;
        invalidate();
    }

    public void setStyle(int style) {
        this.style=style;
    }

    public void setLock(boolean lock) {
        this.lock=lock;
    }
    private int getNavigationBarHeight() {
        Resources resources = context.getResources();
        // Looked up by name among the platform's dimension resources; the result only reaches the
        // debug log in init.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
}
