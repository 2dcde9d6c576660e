// Stand-in for com.rd.PageIndicatorView (pageindicatorview is not served): draws app:piv_count dots in a row,
// the selected one in the selected colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private int count;
    private int selection;
    private int selectedColor = Color.DKGRAY;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only piv_count is read, matched by attribute name alone; other library attributes such
        // as piv_radius and piv_selectedColor are ignored here, and unselected dots are always
        // light grey.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("piv_count".equals(attrs.getAttributeName(i))) {
                count = attrs.getAttributeIntValue(i, 0);
            }
        }
    }

    public void setSelected(int position) {
        selection = position;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : Color.LTGRAY);
            canvas.drawCircle(getPaddingLeft() + (4 * i + 2) * radius, getHeight() / 2f, radius, paint);
        }
    }
}
