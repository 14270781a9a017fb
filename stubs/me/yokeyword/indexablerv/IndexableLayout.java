// Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableLayout: an A-Z indexed list
// (RecyclerView + letter bar) sorted by the pinyin of each entity's getFieldIndexBy(), headers on top.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexableLayout extends FrameLayout {
    private static final int MODE_ALL_LETTERS = 1;

    // No title row stays pinned at the top while scrolling in this stub, unlike the library, which
    // keeps the current letter's title stuck there.
    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IndexableHeaderAdapter> headers = new ArrayList<>();
    private final List<EntityWrapper> items = new ArrayList<>();
    private List<EntityWrapper> sortedRows = new ArrayList<>();
    private IndexableAdapter adapter;
    private TextView overlay;
    private int compareMode;
    private int sortVersion;

    public IndexableLayout(Context context, AttributeSet attrs) {
        // This stub ignores the AttributeSet, so the XML attributes for the index bar's colours
        // and sizes have no effect here, unlike the library, which reads them.
        super(context, attrs);
        // No layout manager is set here, so the list lays out no rows until setLayoutManager is
        // called, unlike the library, which starts with a LinearLayoutManager.
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        sortedRows = new ArrayList<>();
        refresh();
        if (adapter.datas != null) {
            sortAndShow(adapter);
        }
    }

    /** 0: sort by first letter only, keeping the given order within a letter; 1: by the whole pinyin. */
    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headers.add(headerAdapter);
        refresh();
    }

    /** Shows the touched index letter large in the middle of the list. */
    public void setOverlayStyle_Center() {
        if (overlay != null) {
            return;
        }
        overlay = new TextView(getContext());
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(8));
        overlay.setBackground(bg);
        overlay.setVisibility(GONE);
        addView(overlay, new LayoutParams((int) dp(72), (int) dp(72), Gravity.CENTER));
    }

    void sortAndShow(IndexableAdapter<?> source) {
        final int version = ++sortVersion;
        final List<IndexableEntity> datas = new ArrayList<IndexableEntity>(source.datas);
        final IndexableAdapter.IndexCallback callback = source.callback;
        final int mode = compareMode;
        new Thread(() -> {
            final List<EntityWrapper> rows = sort(datas, mode);
            mainHandler.post(() -> {
                if (version != sortVersion) {
                    return;
                }
                sortedRows = rows;
                refresh();
                if (callback != null) {
                    callback.onFinished(rows);
                }
            });
        }, "IndexableLayout-sort").start();
    }

    private static List<EntityWrapper> sort(List<IndexableEntity> datas, int mode) {
        List<EntityWrapper> contents = new ArrayList<>();
        final List<String> pinyins = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String field = entity.getFieldIndexBy();
            String pinyin = Pinyin.toPinyin(field == null ? "" : field.trim(), "");
            entity.setFieldPinyinIndexBy(pinyin);
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            String index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            contents.add(new EntityWrapper(index, index, entity, i, EntityWrapper.TYPE_CONTENT, null));
            pinyins.add(pinyin.toUpperCase());
        }
        Collections.sort(contents, (a, b) -> {
            int byLetter = sortKey(a.index) - sortKey(b.index);
            return byLetter != 0 || mode != MODE_ALL_LETTERS ? byLetter
                    : pinyins.get(a.originalPosition).compareTo(pinyins.get(b.originalPosition));
        });
        List<EntityWrapper> rows = new ArrayList<>();
        String last = null;
        for (EntityWrapper w : contents) {
            if (!w.index.equals(last)) {
                rows.add(new EntityWrapper(w.index, w.index, null, -1, EntityWrapper.TYPE_TITLE, null));
                last = w.index;
            }
            rows.add(w);
        }
        return rows;
    }

    /** '#' (anything not A-Z) goes after Z. */
    private static int sortKey(String index) {
        return "#".equals(index) ? 'Z' + 1 : index.charAt(0);
    }

    private void refresh() {
        items.clear();
        List<String> letters = new ArrayList<>();
        if (adapter != null) {
            for (IndexableHeaderAdapter h : headers) {
                if (h.datas == null || h.datas.isEmpty()) {
                    continue;
                }
                letters.add(h.index);
                if (h.indexTitle != null) {
                    items.add(new EntityWrapper(h.index, h.indexTitle, null, -1, EntityWrapper.TYPE_TITLE, h));
                }
                for (Object data : h.datas) {
                    items.add(new EntityWrapper(h.index, null, data, -1, h.getItemViewType(), h));
                }
            }
            for (EntityWrapper w : sortedRows) {
                if (w.itemType == EntityWrapper.TYPE_TITLE) {
                    letters.add(w.index);
                }
                items.add(w);
            }
        }
        indexBar.setLetters(letters);
        rowAdapter.notifyDataSetChanged();
    }

    private void onIndexTouched(String letter) {
        if (overlay != null) {
            overlay.setText(letter);
            overlay.setVisibility(letter == null ? GONE : VISIBLE);
        }
        if (letter == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (letter.equals(items.get(i).index)) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            if (viewType != EntityWrapper.TYPE_CONTENT) {
                for (IndexableHeaderAdapter h : headers) {
                    if (h.getItemViewType() == viewType) {
                        return h.onCreateContentViewHolder(parent);
                    }
                }
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && adapter.contentClickListener != null) {
                    EntityWrapper w = items.get(position);
                    adapter.contentClickListener.onItemClick(v, w.originalPosition, position, w.data);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper w = items.get(position);
            if (w.itemType == EntityWrapper.TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, w.indexTitle);
            } else if (w.header != null) {
                w.header.onBindContentViewHolder(holder, w.data);
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) w.data);
            }
        }
    }

    /** The letter column on the right; touching or dragging over it jumps to that section. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float rowHeight;
        private List<String> letters = new ArrayList<>();
        private int touched = -1;

        IndexBar(Context context) {
            super(context);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            rowHeight = paint.getTextSize() * 1.5f;
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(resolveSize((int) (paint.getTextSize() * 2), widthMeasureSpec),
                    resolveSize((int) (rowHeight * letters.size()), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
            for (int i = 0; i < letters.size(); i++) {
                paint.setColor(i == touched ? 0xFF2B8CFF : 0xFF666666);
                canvas.drawText(letters.get(i), getWidth() / 2f, h * i + (h + paint.getTextSize()) / 2 - paint.descent() / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touched = -1;
                onIndexTouched(null);
            } else {
                int i = (int) (event.getY() / getHeight() * letters.size());
                i = Math.max(0, Math.min(letters.size() - 1, i));
                if (i != touched) {
                    touched = i;
                    onIndexTouched(letters.get(i));
                }
            }
            invalidate();
            return true;
        }
    }
}
