/*
 * Draws a pannable grid of episode thumbnails on a SurfaceView. setSeriseDatas stores a list of
 * columns, bumps dataVersion and clears connector state, then layoutItems runs. layoutItems
 * inflates item_video_series for each bean, renders it off-screen to a bitmap, gives it pixel
 * bounds from its column i and row j, and chains connector lines between items whose feature
 * isLight() is 1. drawContent paints the background, then the connectors, then the bitmaps.
 * onTouchEvent shifts every bean's bounds and every line by a clamped drag delta, and sends an
 * unmoved touch to the SeriseClickListener. Preview images that load later re-render an item and
 * redraw, unless the data has since been replaced.
 */
package com.dalvodor.qakqak.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ImageLoader;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseViewBean;
import com.dalvodor.qakqak.model.bean.LineBean;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

public class InteractionVideoSeriseView extends SurfaceView implements SurfaceHolder.Callback {
    private int columnCount = 5;
    /**
     * The outer list is a column, because its index drives the x offset, and the inner list is a
     * row. The bounds stored in each bean are screen coordinates that dragging changes in place.
     */
    private List<List<InteractionVideoSeriseViewBean>> seriseDatas;
    private Paint paint;
    private Path path;
    private SurfaceHolder holder;
    private LayoutClickListener clickListener;
    /**
     * Pointer position at which the last drag step was applied.
     */
    private float lastX, lastY;
    /**
     * Set on DOWN and cleared once a move exceeds 1px; ACTION_UP treats the touch as a tap only
     * while this is still true.
     */
    private boolean touching = false;
    /**
     * Drag limits: maxLeft and maxTop are the paddings, maxRight is the last item's right edge
     * plus itemGapX, and maxBottom is the largest item bottom seen.
     */
    private float maxLeft = 0, maxTop = 0, maxRight = 0, maxBottom = 0;
    private int itemGapX = SizeUtils.dp2px(70.0f);
    private int itemGapY = SizeUtils.dp2px(40.0f);
    private int paddingLeft = SizeUtils.dp2px(28.0f);
    private int paddingTop = SizeUtils.dp2px(5.0f);
    private SeriseClickListener seriseClickListener;
    private List<LineBean> lines = new ArrayList<>();
    /**
     * Working state for chaining connectors in layoutItems; a zero lineStartX together with a zero
     * lineEndY means no start point is pending yet.
     */
    private float lineStartX = 0, lineStartY = 0, lineEndX = 0, lineEndY = 0;
    private boolean isDragging = false;
    /**
     * Incremented by every setSeriseDatas call; each image callback captures it, so a bitmap that
     * arrives for replaced data is dropped.
     */
    private int dataVersion = 0;

    public InteractionVideoSeriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        seriseDatas = new ArrayList<>();
    }

    /**
     * The white 2dp stroke paint serves both connectors and drawBitmap, and registering the holder
     * callback makes drawing start once the surface exists.
     */
    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(SizeUtils.dp2px(2.0f));
        paint.setStyle(Paint.Style.STROKE);
        path = new Path();
        holder = getHolder();
        holder.addCallback(this);
        clickListener = new LayoutClickListener();
    }

    /**
     * lockCanvas returns null until the surface is ready, so nothing is drawn then. The finally
     * block posts the canvas even on the early return, so the background still shows. Connectors
     * are painted before bitmaps so thumbnails cover the line ends.
     */
    private void drawContent() {
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas(null);
            if (canvas != null) {
                canvas.drawColor(ColorUtils.getColor(R.color.view_video_series_bg_color));
                if (seriseDatas == null || seriseDatas.isEmpty()) {
                    return;
                }
                if (lines != null && !lines.isEmpty()) {
                    for (LineBean line : lines) {
                        drawConnector(canvas, line.getStartX(), line.getStartY(), line.getEndX(), line.getEndY());
                    }
                }
                if (seriseDatas == null || seriseDatas.isEmpty()) {
                    return;
                }
                for (int i = 0; i < seriseDatas.size(); i++) {
                    for (int j = 0; j < seriseDatas.get(i).size(); j++) {
                        canvas.drawBitmap(seriseDatas.get(i).get(j).getBitmap(), seriseDatas.get(i).get(j).getLeft(), seriseDatas.get(i).get(j).getTop(), paint);
                    }
                }
            }
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Draws an elbow: horizontal to the midpoint x, vertical, then horizontal again. For example,
     * (100,50) to (300,150) gives turnX 200 and the path (100,50)→(200,50)→(200,150)→(300,150).
     */
    private void drawConnector(Canvas canvas, float startX, float startY, float endX, float endY) {
        path.reset();
        float turnX = startX + (endX - startX) / 2;
        path.moveTo(startX, startY);
        path.lineTo(turnX, startY);
        path.lineTo(turnX, endY);
        path.lineTo(endX, endY);
        canvas.drawPath(path, paint);
    }

    private void layoutItems() {
        if (getContext() == null) {
            throw new IllegalStateException("Context is null");
        }
        if (seriseDatas == null || seriseDatas.isEmpty()) {
            return;
        }
        for (int i = 0; i < seriseDatas.size(); i++) {
            for (int j = 0; j < seriseDatas.get(i).size(); j++) {
                final InteractionVideoSeriseViewBean item = seriseDatas.get(i).get(j);
                final int version = dataVersion;
                // When the preview arrives, the callback puts it into the item's stored layout,
                // redraws that layout into a new bitmap of its measured size and repaints the
                // surface. Errors are ignored, so the bitmap without the preview stays.
                ImageLoader.INSTANCE.loadBitmap(getContext(), item.getFeature().getPreviewImg(), new ImageLoader.BitmapCallback() {
                    @Override
                    public void onLoaded(@Nullable Bitmap bitmap) {
                        if (version != dataVersion) {
                            return;
                        }
                        View layout = item.getLayout();
                        ((ImageView) layout.findViewById(R.id.img_view_item_video_series)).setImageBitmap(bitmap);
                        Bitmap bp = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        layout.draw(new Canvas(bp));
                        item.setBitmap(bp);
                        drawContent();
                    }

                    @Override
                    public void onError(@Nullable Exception e) {

                    }
                });
                // The wrapping LinearLayout is what gets measured, drawn and stored as the item's
                // layout; inflate attaches the item view inside it.
                LinearLayout innerLayout = new LinearLayout(getContext());
                innerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                View layout = View.inflate(getContext(), R.layout.item_video_series, innerLayout);
                TextView tvName = layout.findViewById(R.id.tv_item_video_series_name);
                ImageView imgPlaying = layout.findViewById(R.id.img_view_item_video_series_playing);
                // Label rules: a playing item shows only the playing icon; an unwatched one
                // (isWatch 0) shows the label with fixed text; a watched, lit item hides it; any
                // other item shows it empty.
                tvName.setVisibility(GONE);
                imgPlaying.setVisibility(GONE);
                if (seriseDatas.get(i).get(j).getFeature().isPlaying()) {
                    imgPlaying.setVisibility(VISIBLE);
                } else {
                    if (seriseDatas.get(i).get(j).getFeature().isWatch() == 0) {
                        tvName.setVisibility(VISIBLE);
                        tvName.setText("\u062a\u0627\u0644\u0644\u0627\u0646\u0645\u0649\u063a\u0627\u0646");
                    } else {
                        if (seriseDatas.get(i).get(j).getFeature().isLight() == 1) {
                            tvName.setVisibility(GONE);
                        } else {
                            tvName.setVisibility(VISIBLE);
                            tvName.setText("");
                        }
                    }
                }
                // UNSPECIFIED specs let the content take its natural size, and layout() must run
                // before draw() or nothing renders.
                innerLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                innerLayout.layout(0, 0, innerLayout.getMeasuredWidth(), innerLayout.getMeasuredHeight());
                Bitmap bp = Bitmap.createBitmap(innerLayout.getMeasuredWidth(), innerLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                innerLayout.draw(new Canvas(bp));
                int newWidth = innerLayout.getMeasuredWidth();
                int newHeight = innerLayout.getMeasuredHeight();
                seriseDatas.get(i).get(j).setBitmap(bp);
                seriseDatas.get(i).get(j).setLayout(innerLayout);
                // left = (width + itemGapX) * i + paddingLeft and top = (height + itemGapY) * j +
                // paddingTop. For example, with width 100, gap 70 and padding 28 (in px), column 2
                // starts at 170*2 + 28 = 368. The first-item branch gives the same value as the
                // formula.
                if (i == 0 && j == 0) {
                    seriseDatas.get(i).get(j).setLeft((float) paddingLeft);
                } else {
                    seriseDatas.get(i).get(j).setLeft((float) ((newWidth + itemGapX) * i + paddingLeft));
                }
                if ((j == 0)) {
                    seriseDatas.get(i).get(j).setTop((float) paddingTop);
                } else {
                    seriseDatas.get(i).get(j).setTop((float) ((newHeight + itemGapY) * j + paddingTop));
                }
                seriseDatas.get(i).get(j).setRight(seriseDatas.get(i).get(j).getLeft() + newWidth);
                seriseDatas.get(i).get(j).setBottom(seriseDatas.get(i).get(j).getTop() + newHeight);
                seriseDatas.get(i).get(j).setWidth(newWidth);
                seriseDatas.get(i).get(j).setHeight(newHeight);

                // The first lit item becomes a start point at the middle of its right edge. Each
                // later lit item closes a line at the middle of its own left edge and then becomes
                // the new start, in column-then-row order. After a line is closed, lineEndY
                // returns to 0 but lineStartX is non-zero, so the next lit item takes the else
                // branch.
                if (seriseDatas.get(i).get(j).getFeature().isLight() == 1) {
                    if (lineStartX == 0 && lineEndY == 0) {
                        lineStartX = seriseDatas.get(i).get(j).getRight();
                        lineStartY = seriseDatas.get(i).get(j).getTop() + (seriseDatas.get(i).get(j).getBottom() - seriseDatas.get(i).get(j).getTop()) / 2.0f;
                    } else {
                        lineEndX = seriseDatas.get(i).get(j).getLeft();
                        lineEndY = seriseDatas.get(i).get(j).getTop() + (seriseDatas.get(i).get(j).getBottom() - seriseDatas.get(i).get(j).getTop()) / 2.0f;
                        LineBean line = new LineBean(lineStartX, lineStartY, lineEndX, lineEndY);
                        lines.add(line);
                        lineStartX = seriseDatas.get(i).get(j).getRight();
                        lineStartY = seriseDatas.get(i).get(j).getTop() + (seriseDatas.get(i).get(j).getBottom() - seriseDatas.get(i).get(j).getTop()) / 2.0f;
                        lineEndX = 0;
                        lineEndY = 0;
                    }
                }
                maxLeft = paddingLeft;
                maxTop = paddingTop;
                // Only the last item of the last column sets maxRight.
                if (i == seriseDatas.size() - 1 && j == seriseDatas.get(seriseDatas.size() - 1).size() - 1) {
                    maxRight = seriseDatas.get(i).get(j).getRight() + itemGapX;
                }
                maxBottom = Math.max(maxBottom, seriseDatas.get(i).get(j).getBottom());
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x, y;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                x = event.getX();
                y = event.getY();
                float dx = x - lastX;
                float dy = y - lastY;
                // A move of more than 3px applies one drag step. lastX and lastY change only when
                // a step is applied, so smaller moves build up until they pass the threshold.
                if ((Math.abs(dx) > 3 || Math.abs(dy) > 3) && !isDragging) {
                    isDragging = true;
                    if (seriseDatas.isEmpty()) {
                        isDragging = false;
                        return true;
                    }
                    // The first item (column 0, row 0) stands in for the content origin. When its
                    // offset plus the view size already reaches past maxBottom or maxRight, drags
                    // in the negative direction are zeroed.
                    if (Math.abs(seriseDatas.get(0).get(0).getTop()) + getHeight() > maxBottom) {
                        if (dy < 0) dy = 0;
                    }
                    if (Math.abs(seriseDatas.get(0).get(0).getLeft()) + getWidth() > maxRight) {
                        if (dx < 0) dx = 0;
                    }
                    // Stops the content from moving past its starting padding. For example, left
                    // 20, maxLeft 28 and dx 15 make dx 8, so left lands at 28.
                    if (seriseDatas.get(0).get(0).getLeft() + dx > maxLeft) {
                        if (dx > 0) dx = maxLeft - seriseDatas.get(0).get(0).getLeft();
                    }
                    if (seriseDatas.get(0).get(0).getTop() + dy > maxTop) {
                        if (dy > 0) dy = maxTop - seriseDatas.get(0).get(0).getTop();
                    }
                    for (int i = 0; i < seriseDatas.size(); i++) {
                        for (int j = 0; j < seriseDatas.get(i).size(); j++) {
                            seriseDatas.get(i).get(j).setLeft(seriseDatas.get(i).get(j).getLeft() + dx);
                            // right and bottom are recomputed from the stored width and height,
                            // not shifted separately.
                            seriseDatas.get(i).get(j).setRight(seriseDatas.get(i).get(j).getLeft() + seriseDatas.get(i).get(j).getWidth());
                            seriseDatas.get(i).get(j).setTop(seriseDatas.get(i).get(j).getTop() + dy);
                            seriseDatas.get(i).get(j).setBottom(seriseDatas.get(i).get(j).getTop() + seriseDatas.get(i).get(j).getHeight());
                        }
                    }
                    // Connector lines move by the same delta so they stay attached to the items.
                    if (lines != null && !lines.isEmpty()) {
                        for (LineBean line : lines) {
                            line.setStartX(line.getStartX() + dx);
                            line.setStartY(line.getStartY() + dy);
                            line.setEndX(line.getEndX() + dx);
                            line.setEndY(line.getEndY() + dy);
                        }
                    }
                    isDragging = false;
                    drawContent();
                    lastX = x;
                    lastY = y;
                }
                // Any movement over 1px, even below the drag threshold, stops the gesture from
                // counting as a tap.
                if (Math.abs(dx) > 1 || Math.abs(dy) > 1) {
                    touching = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                if (touching) {
                    if (seriseDatas == null || seriseDatas.isEmpty()) {
                        break;
                    }
                    for (int i = 0; i < seriseDatas.size(); i++) {
                        for (int j = 0; j < seriseDatas.get(i).size(); j++) {
                            // The hit test uses the current, already-dragged bounds, and its edges
                            // are inclusive.
                            if (x >= seriseDatas.get(i).get(j).getLeft() && x <= seriseDatas.get(i).get(j).getRight() && y >= seriseDatas.get(i).get(j).getTop() && y <= seriseDatas.get(i).get(j).getBottom()) {
                                clickListener.onClick(seriseDatas.get(i).get(j).getLayout());
                                break;
                            }
                        }
                    }
                }
                break;
        }
        return true;
    }

    public void setSeriseClickListener(SeriseClickListener listener) {
        this.seriseClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, and layout writes positions into its beans. Null becomes an
     * empty list, and a null or empty list draws only the background.
     */
    public void setSeriseDatas(List<List<InteractionVideoSeriseViewBean>> datas) {
        this.seriseDatas = null;
        if (datas == null) {
            this.seriseDatas = new ArrayList<>();
        } else {
            this.seriseDatas = datas;
        }
        dataVersion++;
        lines.clear();
        lineStartX = 0f;
        lineStartY = 0f;
        lineEndX = 0f;
        lineEndY = 0f;
        if (datas == null || datas.isEmpty()) {
            drawContent();
            return;
        }
        layoutItems();
    }

    /**
     * Both surface callbacks repaint, so content appears once the surface exists or changes size.
     */
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        drawContent();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        drawContent();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

    }

    /**
     * Maps the tapped item's layout back to its bean by reference identity and passes the bean to
     * seriseClickListener if one is set.
     */
    private class LayoutClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < seriseDatas.size(); i++) {
                for (int j = 0; j < seriseDatas.get(i).size(); j++) {
                    if (view == seriseDatas.get(i).get(j).getLayout()) {
                        if (seriseClickListener != null) {
                            seriseClickListener.onSeriseClick(seriseDatas.get(i).get(j));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Callback that receives the bean of a tapped item.
     */
    public interface SeriseClickListener {
        void onSeriseClick(InteractionVideoSeriseViewBean series);
    }
}
