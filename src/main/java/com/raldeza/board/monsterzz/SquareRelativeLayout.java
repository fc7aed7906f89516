/*
 * RelativeLayout that measures itself square by passing its width measure spec for the height too.
 */
package com.raldeza.board.monsterzz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a width spec of exactly 120px, the height is also measured as 120px, whatever the
     * parent offers for height.
     */
    @Override
    protected void onMeasure(int wMeasureSpec, int hMeasureSpec) {
        // width spec used for both dimensions to keep the layout square
        super.onMeasure(wMeasureSpec, wMeasureSpec);
    }
}
