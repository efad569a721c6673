/*
 * Inflates the copy-button layout, binds its background container and label, and offers two
 * setters that change only those views. The page sets the label text and switches the background
 * between two drawables as the block is chosen.
 */
package com.obdemex.yingshenwen.t2208.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdemex.yingshenwen.t2208.R;

/**
 * Block button of the copy page: a label on a background that shows whether the block is
 * selected. It has no click handling of its own; the page listens on this view.
 */
public class CopyBtnConstraint extends ConstraintLayout {
    @BindView(R.id.copy_btn_cs)
    ConstraintLayout csBg;
    @BindView(R.id.copy_btn_tv)
    TextView tvName;
    Context mCt;

    public CopyBtnConstraint(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCt = context;
        // Inflate before bind: the ids must already exist in this view, or bind fails.
        LayoutInflater.from(context).inflate(R.layout.copybtn, this, true);
        ButterKnife.bind(this);
    }

    public void setText(String text) {
        tvName.setText(text);
    }

    /**
     * 1 shows the block as selected; any other value as not selected.
     */
    public void setBgStatus(int flag) {
        // Any flag other than exactly 1 falls back to the unselected drawable, so 0, 2 or -1 all
        // show linegradientbg, and only 1 shows clickgradient.
        csBg.setBackground(mCt.getResources().getDrawable(flag == 1 ? R.drawable.clickgradient : R.drawable.linegradientbg));
    }
}
