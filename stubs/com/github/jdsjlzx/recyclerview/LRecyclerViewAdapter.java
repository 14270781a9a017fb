// Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter): wraps the app's adapter between header rows and footer rows.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rows: refresh header, added headers, the inner adapter's rows, added footers, load-more footer. */
@SuppressWarnings("unchecked")
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 100;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 10000;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /** Set by LRecyclerView.setAdapter; the footer is null while load-more is off. */
    View refreshHeader;
    View loadMoreFooter;
    private OnItemClickListener itemClickListener;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        inner = innerAdapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headerCount(), count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headerCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headerCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + headerCount(), to + headerCount());
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(fullWidth(view));
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(fullWidth(view));
        notifyDataSetChanged();
    }

    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /** Clicks report the row's position in the inner adapter, headers left out. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return (refreshHeader == null ? 0 : 1) + headers.size();
    }

    public boolean isHeader(int position) {
        return position < headerCount();
    }

    public boolean isFooter(int position) {
        return position >= headerCount() + inner.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerCount() + inner.getItemCount() + footers.size() + (loadMoreFooter == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return refreshHeader == null ? TYPE_HEADER + position : position == 0 ? TYPE_REFRESH_HEADER : TYPE_HEADER + position - 1;
        }
        int footer = position - headerCount() - inner.getItemCount();
        if (footer < 0) return inner.getItemViewType(position - headerCount());
        return footer < footers.size() ? TYPE_FOOTER + footer : TYPE_LOAD_MORE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_REFRESH_HEADER) view = refreshHeader;
        else if (viewType == TYPE_LOAD_MORE_FOOTER) view = loadMoreFooter;
        else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) view = footers.get(viewType - TYPE_FOOTER);
        else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) view = headers.get(viewType - TYPE_HEADER);
        if (view == null) return inner.onCreateViewHolder(parent, viewType);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isHeader(position) || isFooter(position)) return;
        inner.onBindViewHolder(holder, position - headerCount(), payloads);
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headerCount();
                    if (position >= 0 && itemClickListener != null) itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    /** Under a GridLayoutManager, header and footer rows take the whole width. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeader(position) || isFooter(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }
}
