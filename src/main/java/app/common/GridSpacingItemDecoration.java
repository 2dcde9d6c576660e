/*
 * Sets RecyclerView item offsets so grid cells get equal gaps, splitting spacing across each row's
 * columns; the first headerCount adapter positions get no offset.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;
    public int headerCount;

    public GridSpacingItemDecoration(int spanCount, int spacing,
                                     boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // A view without an adapter position gets NO_POSITION, -1, which also falls into the
        // zero-offset branch. spanCount must be non-zero, since the column math divides by it.
        int position = parent.getChildAdapterPosition(view)- headerCount;
        if (position >= 0) {
            int column = position % spanCount;
            if (includeEdge) {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 30/10, 20/20
                // and 10/30, so every gap totals 30, outer edges included.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // The same case without edges gives 0/20, 10/10 and 20/0, so inner gaps stay 30
                // and outer edges are 0; only rows after the first get top spacing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
