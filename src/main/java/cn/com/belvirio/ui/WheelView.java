/*
 * Vertical picker wheel that draws the adapter's items as one multi-line text layout shifted by a
 * pixel scroll offset. On top it draws the selected item, an optional label, a centre highlight
 * and top and bottom shadow gradients. Touches go through a GestureDetector to the wheel gesture
 * listener, and scrolling moves scrollOffset. Each full item height crossed changes currentItem
 * and notifies change listeners. On release the wheel snaps to an item with a Scroller driven by
 * messages to the scroll handler, and scroll listeners hear when scrolling starts and ends.
 * Layouts are nulled by invalidateLayouts and rebuilt lazily on the next draw.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import cn.com.belvirio.activity.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WheelView extends View
{

    private String               label;
    // shadow gradient: opaque dark edge fading to transparent grey
    private static final int     GRADIENT_COLORS[]  = { 0xff111111, 0x00aaaaaa, 0x00aaaaaa };
    private static final int     LABEL_COLOR        = 0xf0000000;
    private static final int     ITEM_COLOR         = 0xff000000;
    private GradientDrawable     topShadow;
    private GradientDrawable     bottomShadow;
    /**
     * True between startScrolling and stopScrolling. While set, the items layout contains the
     * current item and selectedLayout is dropped.
     */
    boolean                      isScrolling;
    private TextPaint            itemPaint;
    private StaticLayout         labelLayout;
    private StaticLayout         itemsLayout;
    Scroller                     scroller;
	private static final int     SCROLL_DURATION    = 400;
    private StaticLayout         selectedLayout;
    /**
     * Start y handed to the Scroller: scrollToItem sets it to the current scrollOffset, and
     * finishScrolling resets it to 0.
     */
    int                          lastScrollOffset;
    private Drawable             centerDrawable;
    private GestureDetector      gestureDetector;
    /**
     * Pixel shift of the wheel from the current item's rest position. scrollByPixels folds it back
     * whenever it crosses whole items, and invalidateLayouts zeroes it.
     */
    int                          scrollOffset;
    WheelAdapter                 adapter            = null;
    /**
     * itemWidth and labelWidth are computed by measureWidth and reused by onDraw when layouts must
     * be rebuilt.
     */
    private int                  itemWidth          = 0;
    private int                  labelWidth         = 0;
    private int                  visibleItems       = 5;
    /**
     * Cached line height; 0 means it has not yet been measured from a layout.
     */
    private int                  itemHeight         = 0;
    int                          currentItem        = 0;
    /**
     * When true, item indices wrap around the adapter's count instead of stopping at the ends.
     */
    boolean                      cyclic             = false;
	private static final int     PADDING            = 40;
    private List<WheelChangedListener> changingListeners = new LinkedList<WheelChangedListener>();
    private List<WheelScrollListener> scrollListeners  = new LinkedList<WheelScrollListener>();
    private static final int     MARGIN             = 20;
    private static final int     TEXT_OFFSET        = 10;
    private static final int     GAP                = 8;
	private static final  int FLAG_SET = 1;
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
 private static final int    EXTRA_OFFSET = 10;
   /**
    * Created in each constructor before init runs, because init hands it to the GestureDetector.
    */
   private GestureDetector.SimpleOnGestureListener gestureListener;
    private TextPaint labelPaint; 
    
    public WheelView(Context context)
    {
        super(context);
        // The message ids are final fields without initialisers, so every constructor must assign
        // them, along with the handler that receives them.
        gestureListener = new WheelGestureListener(this);
        MSG_SCROLL = 0;
        MSG_FLING = 1;
        scrollHandler = new WheelScrollHandler(this);
        init(context);
       
    }

    public WheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        gestureListener = new WheelGestureListener(this);
        MSG_SCROLL = 0;
        MSG_FLING = 1;
        scrollHandler = new WheelScrollHandler(this);

      
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        gestureListener = new WheelGestureListener(this);
        MSG_SCROLL = 0;
        MSG_FLING = 1;
        scrollHandler = new WheelScrollHandler(this);

      
        init(context);
    }

    private void init(Context context)
    {
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is off, so holding a finger on the wheel produces no long-press callback.
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    public WheelAdapter getAdapter()
    {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter)
    {
        this.adapter = adapter;
        invalidateLayouts();
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator)
    {
        // The old Scroller is stopped before being replaced, so no running snap continues on the
        // discarded instance.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    public int getVisibleItems() {
		return visibleItems;
	}

	public void setVisibleItems(int viewcount) {
		// Only redraws: layouts and the cached item height built for the old count stay until
		// something else rebuilds them.
		this.visibleItems = viewcount;
		invalidate(); 
	}

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String newLabel)
    {
        // A changed or first label drops labelLayout so buildLayouts creates it again with the new
        // text.
        if(label == null || !label.equals(newLabel))
        {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    public void addChangingListener(WheelChangedListener listener)
    {
        changingListeners.add(listener);
    }

    public void removeChangingListener(WheelChangedListener listener)
    {
        changingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue)
    {
        WheelChangedListener listener;
        // The loop body fetches the next listener and the update clause calls it, so each listener
        // runs once in registration order. Adding or removing listeners during the callback breaks
        // the LinkedList iteration.
        for(Iterator iterator = changingListeners.iterator(); iterator.hasNext(); listener.onChanged(this, oldValue, newValue))
            listener = (WheelChangedListener)iterator.next();

    }

    public void addScrollListener(WheelScrollListener listener)
    {
        scrollListeners.add(listener);
    }

    public void removeScrollListener(WheelScrollListener listener)
    {
        scrollListeners.remove(listener);
    }

    protected void notifyScrollingStarted()
    {
        WheelScrollListener listener;
        for(Iterator iterator = scrollListeners.iterator(); iterator.hasNext(); listener.onScrollingStarted(this))
            listener = (WheelScrollListener)iterator.next();

    }

    protected void notifyScrollingFinished()
    {
        WheelScrollListener listener;
        for(Iterator iterator = scrollListeners.iterator(); iterator.hasNext(); listener.onScrollingFinished(this))
            listener = (WheelScrollListener)iterator.next();

    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public void setCurrentItem(int index, boolean animated)
    {
        // Out-of-range indices are ignored on a non-cyclic wheel and wrapped on a cyclic one. For
        // example, with 10 items, -3 becomes 7 and 23 becomes 3.
        if(adapter == null || adapter.getItemCount() == 0)
            return;
        if(index < 0 || index >= adapter.getItemCount())
        {
            if(!cyclic)
                return;
            for(; index < 0; index += adapter.getItemCount());
            index %= adapter.getItemCount();
        }
        if(index != currentItem)
            if(animated)
            {
                // The animated path does not set currentItem here; scrollByPixels updates it as
                // the scroll passes each item.
                scrollToItem(index - currentItem, SCROLL_DURATION);
            } else
            {
                // Layouts are nulled before the change, so the next draw builds text around the
                // new current item.
                invalidateLayouts();
                int old = currentItem;
                currentItem = index;
                notifyChangingListeners(old, currentItem);
                invalidate();
            }
    }

    public void setCurrentItem(int index)
    {
        setCurrentItem(index, false);
    }

    public boolean getCyclic()
    {
        return cyclic;
    }

    public void setCyclic(boolean cyclic)
    {
        this.cyclic = cyclic;
        invalidate();
        invalidateLayouts();
    }

    private void invalidateLayouts()
    {
        itemsLayout = null;
        selectedLayout = null;
        // Resetting the offset puts the wheel exactly on the current item, so any partial scroll
        // must be saved before this runs.
        scrollOffset = 0;
    }

    /**
     * Paints, the centre drawable and the shadows are created once. The background resource is set
     * again on every call, which means on every measureWidth.
     */
    private void initResources()
    {
        if(itemPaint == null)
        {
            itemPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.setTextSize(40F);
        }
        if(labelPaint == null)
        {
            labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DITHER_FLAG | TextPaint.FAKE_BOLD_TEXT_FLAG);
            labelPaint.setTextSize(40F);
            labelPaint.setShadowLayer(0.1F, 0F, 0.1F, 0xffc0c0c0);
        }
        if(centerDrawable == null)
            centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
        if(topShadow == null)
            topShadow = new GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
        if(bottomShadow == null)
            bottomShadow = new GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
        setBackgroundResource(R.drawable.wheel_bg);
    }

    private int getDesiredHeight(Layout layout)
    {
        if(layout == null)
            return 0;
        // For example, an item height of 60 with 5 visible items gives 300 - 40 - 15 = 245.
        // Without a layout the result is 0.
        int desired = getItemHeight() * visibleItems - 40 - 15;
        desired = Math.max(desired, getSuggestedMinimumHeight());
        return desired;
    }

    private String getItemText(int index)
    {
        if(adapter == null || adapter.getItemCount() == 0)
            return null;
        int count = adapter.getItemCount();
        // Returns null for an empty adapter or an out-of-range index on a non-cyclic wheel. A
        // cyclic wheel wraps, so with 5 items, -1 maps to 4.
        if((index < 0 || index >= count) && !cyclic)
            return null;
        for(; index < 0; index += count);
        index %= count;
        return adapter.getItem(index);
      
    }
    public int getCurrentItemValue()
	{
		if (adapter == null || adapter.getItemCount() == 0) {
			return 0;
		}
		int count = adapter.getItemCount();
		if ((currentItem < 0 || currentItem >= count) && !cyclic) {
			return 0;
		} else {
			// This normalises currentItem itself as a side effect before asking the adapter for
			// that item's text length.
			while (currentItem < 0) {
				currentItem += count;
			}
			currentItem = currentItem % count;
			return adapter.getTextLength(currentItem);
		}
	}
    private String buildText(boolean useCurrent)
    {
        StringBuilder itemsText = new StringBuilder();
        // For example, with 5 visible items addItems is 3, so lines currentItem-3 through
        // currentItem+3 give 7 lines joined by 6 newlines. The extra line on each side can scroll
        // into view.
        int addItems = visibleItems / 2 + 1;
        for(int n = currentItem - addItems; n <= currentItem + addItems; n++)
        {
            // When useCurrent is false the current line stays empty, because selectedLayout draws
            // it instead. Missing items also leave empty lines, so every line keeps its position.
            if(useCurrent || n != currentItem)
            {
                String text = getItemText(n);
                if(text != null)
                    itemsText.append(text);
            }
            if(n < currentItem + addItems)
                itemsText.append("\n");
        }

        return itemsText.toString();
    }

    private int getMaxTextLength()
    {
        WheelAdapter adapter = getAdapter();
        if(adapter == null)
            return 0;
        String maxText = null;
        int addItems = visibleItems / 2;
        // Scans from currentItem - visibleItems/2, not below 0, up to currentItem + visibleItems,
        // not beyond the count. For example, current 2 with 5 visible scans items 0 to 6.
        for(int n = Math.max(currentItem - addItems, 0); n < Math.min(currentItem + visibleItems, adapter.getItemCount()); n++)
        {
            String text = adapter.getItem(n);
            if(text != null && (maxText == null || maxText.length() < text.length()))
                maxText = text;
        }

        return maxText == null ? 0 : maxText.length();
    }

    final int getItemHeight()
    {
        if(itemHeight != 0)
            return itemHeight;
        if(itemsLayout != null && itemsLayout.getLineCount() > 2)
        {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        } else
        {
            return getHeight() / visibleItems;
        }
    }

    private int measureWidth(int specSize, int specMode)
    {
        boolean recalculate;
        initResources();
        int maxLength = getMaxTextLength();
        if(maxLength > 0)
            itemWidth = (int)((float)maxLength * FloatMath.ceil(Layout.getDesiredWidth("0", itemPaint)));
        else
            itemWidth = 0;
        itemWidth += TEXT_OFFSET;
        labelWidth = 0;
        if(label != null && label.length() > 0)
            labelWidth = (int)FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
        // 0x40000000 is MeasureSpec.EXACTLY and 0x80000000 is MeasureSpec.AT_MOST. An exact spec
        // always splits the given width, and AT_MOST splits only when the wanted width does not
        // fit.
        if(specMode == 0x40000000)
            recalculate = true;
        else
        {
            int widthSize = itemWidth + labelWidth + MARGIN;
            if(labelWidth > 0)
                widthSize += GAP;
            widthSize = Math.max(widthSize, getSuggestedMinimumWidth());
            if(specMode == 0x80000000 && specSize < widthSize)
            {
                recalculate = true;
            } else
            {
                specSize = widthSize;
                recalculate = false;
            }
        }
        if(recalculate)
        {
            // split the available width between items and label
            int widthSize = specSize - GAP - MARGIN;
            // When no space is left both widths are zeroed, so the no-label branch sets itemWidth
            // to widthSize + GAP. Layouts are built only if that result is positive.
            if(widthSize <= 0)
            {
                labelWidth = itemWidth = 0;
            }
            if(labelWidth > 0)
            {
                itemWidth = (int)((double)itemWidth * widthSize / (itemWidth + labelWidth));
                labelWidth = widthSize - itemWidth;
            } else
            {
                itemWidth = widthSize + GAP;
            }
        }
        if(itemWidth > 0)
        {
            itemWidth += PADDING;
            buildLayouts(itemWidth, labelWidth);
        }
        // The returned width is the spec size plus PADDING, also in the exact case.
        return specSize + PADDING;
    }

    private void buildLayouts(int width, int labelWidth)
    {
        // A layout is recreated only when missing or wider than needed; otherwise it is widened in
        // place. Text is right-aligned when a label follows and centred otherwise.
        if(itemsLayout == null || itemsLayout.getWidth() > width)
            itemsLayout = new StaticLayout(buildText(isScrolling), itemPaint, width, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 15F, false);
        else
            itemsLayout.increaseWidthTo(width);
        // While scrolling, the current item is part of itemsLayout and selectedLayout is dropped.
        // When idle, the current item is drawn separately with labelPaint.
        if(!isScrolling && (selectedLayout == null || selectedLayout.getWidth() > width))
        {
            String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
            selectedLayout = new StaticLayout(text != null ? text : "", labelPaint, width, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1.0F, 15F, false);
        } else
        if(isScrolling)
            selectedLayout = null;
        else
            selectedLayout.increaseWidthTo(width);
        if(labelWidth > 0)
        {
            if(labelLayout == null || labelLayout.getWidth() > labelWidth)
                labelLayout = new StaticLayout(label, labelPaint, labelWidth, android.text.Layout.Alignment.ALIGN_NORMAL, 1.0F, 15F, false);
            else
                labelLayout.increaseWidthTo(labelWidth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = android.view.View.MeasureSpec.getSize(heightMeasureSpec);
        int width = measureWidth(widthSize, widthMode);
        int height;
        // An exact height is taken as given. Otherwise the desired height is used, capped by an
        // AT_MOST size.
        if(heightMode == 0x40000000)
            height = heightSize;
        else
        {
            height = getDesiredHeight(itemsLayout);
            if(heightMode == 0x80000000)
                height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Layouts nulled by invalidateLayouts are rebuilt here. A wheel never measured is measured
        // against its current width as exact; otherwise the stored widths are reused.
        if(itemsLayout == null)
            if(itemWidth == 0)
                measureWidth(getWidth(), 0x40000000);
            else
                buildLayouts(itemWidth, labelWidth);
        if(itemWidth > 0)
        {
            canvas.save();
            canvas.translate(10F, -20F);
            drawItems(canvas);
            drawLabels(canvas);
            canvas.restore();
        }
        // The centre highlight and shadows are drawn after the text, so they sit on top of it.
        drawCenter(canvas);
        drawShadows(canvas);
    }

    private void drawShadows(Canvas canvas)
    {
        // Each shadow covers one item's share of the height: height / visibleItems.
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    private void drawLabels(Canvas canvas)
    {
        labelPaint.setColor(LABEL_COLOR);
        labelPaint.drawableState = getDrawableState();
        Rect bounds = new Rect();
        itemsLayout.getLineBounds(visibleItems / 2, bounds);
        if(labelLayout != null)
        {
            canvas.save();
            canvas.translate(itemsLayout.getWidth() + GAP, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }
        if(selectedLayout != null)
        {
            canvas.save();
            // The selected text moves with scrollOffset so it stays aligned with the items drawn
            // beneath it.
            canvas.translate(0.0F, bounds.top + scrollOffset);
            selectedLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawItems(Canvas canvas)
    {
        canvas.save();
        int top = itemsLayout.getLineTop(1);
        canvas.translate(0.0F, -top + scrollOffset);
        itemPaint.setColor(ITEM_COLOR);
        itemPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    private void drawCenter(Canvas canvas)
    {
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        WheelAdapter adapter = getAdapter();
        // Every event is consumed so the view keeps receiving the rest of the gesture.
        if(adapter == null)
            return true;
        // An ACTION_UP the detector does not handle snaps the wheel to an item.
        if(!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
            finishScrolling();
        return true;
    }

    /**
     * The adapter must be non-null here; this method does not check it.
     */
    void scrollByPixels(int distance)
    {
        scrollOffset += distance;
        // For example, with item height 60, current item 5 and an offset of 0, moving 130 px gives
        // count 2 and pos 3, and the offset left over is 130 - 120 = 10.
        int count = scrollOffset / getItemHeight();
        int pos = currentItem - count;
        if(cyclic && adapter.getItemCount() > 0)
        {
            for(; pos < 0; pos += adapter.getItemCount());
            pos %= adapter.getItemCount();
        } else
        if(isScrolling)
        {
            // While scrolling a non-cyclic wheel, pos is clamped at the ends and count shrinks so
            // the extra pixels stay in the offset. For example, current 1 with count 2 becomes pos
            // 0, count 1 and an offset of 70.
            if(pos < 0)
            {
                count = currentItem;
                pos = 0;
            } else
            if(pos >= adapter.getItemCount())
            {
                count = currentItem - adapter.getItemCount() + 1;
                pos = adapter.getItemCount() - 1;
            }
        } else
        {
            pos = Math.min(Math.max(pos, 0), adapter.getItemCount() - 1);
        }
        // setCurrentItem calls invalidateLayouts, which zeroes scrollOffset, so the offset is
        // saved first and restored minus the items passed.
        int offset = scrollOffset;
        if(pos != currentItem)
            setCurrentItem(pos, false);
        else
            invalidate();
        scrollOffset = offset - getItemHeight() * count;
        if(scrollOffset > getHeight())
            scrollOffset = scrollOffset % getHeight() + getHeight();
    }

    final void sendScrollMessage(int message)
    {
        // Pending messages of both kinds are removed first, so only one of them drives the scroll
        // handler at a time.
        cancelScrollMessages();
        scrollHandler.sendEmptyMessage(message);
    }

    final void cancelScrollMessages()
    {
        scrollHandler.removeMessages(MSG_SCROLL);
        scrollHandler.removeMessages(MSG_FLING);
    }

    final void finishScrolling()
    {
        if(adapter != null)
        {
            // The snap animation starts from y 0, so the last-offset baseline is reset to match.
            lastScrollOffset = 0;
            int offset = scrollOffset;
            int itemHeight = getItemHeight();
            boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemCount() : currentItem > 0;
            // Past half an item, the target is the neighbouring item, provided the wheel is cyclic
            // or there is an item on that side. For example, with item height 60, an offset of 40
            // becomes 40 - 61 = -21, while an offset of 20 stays 20.
            if((cyclic || needToIncrease) && Math.abs((float)offset) > (float)itemHeight / 2.0F)
                offset = offset < 0 ? offset + itemHeight + 1 : offset - itemHeight - 1;
            // Offsets of 1 px or less end scrolling at once instead of starting an animation.
            if(Math.abs(offset) > 1)
            {
                scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
                sendScrollMessage(1);
            } else
            {
                stopScrolling();
            }
        }
    }

    final void startScrolling()
    {
        if(!isScrolling)
        {
            // Listeners hear only the first start of a scroll run.
            isScrolling = true;
            notifyScrollingStarted();
        }
    }

    void stopScrolling()
    {
        if(isScrolling)
        {
            notifyScrollingFinished();
            isScrolling = false;
        }
        // Layouts are rebuilt even when no scroll was running, which also returns scrollOffset to
        // 0.
        invalidateLayouts();
        invalidate();
    }

    public void scrollToItem(int items, int duration)
    {
        scroller.forceFinished(true);
        lastScrollOffset = scrollOffset;
        // For example, 2 items at 60 px with scrollOffset 10 starts the Scroller at 10 and moves
        // it by 110, ending at 120.
        int offset = items * getItemHeight();
        scroller.startScroll(0, lastScrollOffset, 0, offset - lastScrollOffset, duration);
        sendScrollMessage(0);
        startScrolling();
    }

    /**
     * Created in each constructor; it receives the message ids 0 and 1 sent by scrollToItem and
     * finishScrolling.
     */
    Handler scrollHandler;
    private final int MSG_SCROLL;
    private final int MSG_FLING;

}
