// Stand-in for MagicIndicator's LinePagerIndicator: a line under the selected title that follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final List<PositionData> positions = new ArrayList<>();
    private float lineHeight;
    private float roundRadius;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only the first colour is used; the library's LinePagerIndicator blends between the given
     * colours as the pager scrolls from one title to the next.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    public void setLineHeight(float height) {
        lineHeight = height;
    }

    public void setRoundRadius(float radius) {
        roundRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty() || position < 0 || position >= positions.size()) return;
        PositionData current = positions.get(position);
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        line.left = current.mLeft + (next.mLeft - current.mLeft) * positionOffset;
        line.right = current.mRight + (next.mRight - current.mRight) * positionOffset;
        line.bottom = getHeight();
        line.top = line.bottom - lineHeight;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions.clear();
        positions.addAll(dataList);
        onPageScrolled(selected, 0f, 0);
    }
}
