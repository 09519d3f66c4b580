package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: one row layout per item, made as
 * the VH type argument and bound by convert; an empty view while there are no items; item taps; and,
 * for adapters marked LoadMoreModule, a load-more module with its footer row.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int ROW = 0;
    private static final int EMPTY = 1;
    private static final int FOOTER = 2;

    /** The items, in list order. */
    public List<T> data = new ArrayList<>();
    /** Told when a row is tapped. */
    public OnItemClickListener mOnItemClickListener;
    /** The load-more module once getLoadMoreModule() made it, else null. */
    public BaseLoadMoreModule mLoadMoreModule;
    /** Position of the last row shown with an animation; -1 for none (rows are not animated here). */
    public int mLastPosition = -1;
    private Context context;
    private final int layoutId;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    /** Each scroll of the list checks whether the next page is due. */
    private final RecyclerView.OnScrollListener loadMoreCheck = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            if (mLoadMoreModule != null) {
                mLoadMoreModule.autoLoadMore();
            }
        }
    };

    public BaseQuickAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Binds an item to its row. */
    protected abstract void convert(BaseViewHolder holder, Object item);

    /** Adds items at the end. */
    public void addData(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** Sets the view shown in place of the rows while there are no items. */
    public void setEmptyView(View view) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(view.getContext());
        }
        emptyLayout.removeAllViews();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        emptyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
        emptyLayout.addView(view);
        notifyDataSetChanged();
    }

    /** The view of this id in the shown row of this item, or null when that row is not shown. */
    public View getViewByPosition(int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null || holder.getItemViewType() != ROW ? null : holder.itemView.findViewById(viewId);
    }

    /** The load-more module, made on first use; only adapters marked LoadMoreModule have one. */
    public BaseLoadMoreModule getLoadMoreModule() {
        if (!(this instanceof LoadMoreModule)) {
            throw new IllegalStateException(getClass().getName() + " has no load-more module");
        }
        if (mLoadMoreModule == null) {
            mLoadMoreModule = new BaseLoadMoreModule(this);
        }
        return mLoadMoreModule;
    }

    /** The context of the list this adapter is attached to. */
    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
        context = view.getContext();
        view.addOnScrollListener(loadMoreCheck);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        view.removeOnScrollListener(loadMoreCheck);
    }

    @Override
    public int getItemCount() {
        if (data.isEmpty()) {
            return emptyLayout != null ? 1 : 0;
        }
        return data.size() + (mLoadMoreModule != null && mLoadMoreModule.footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? EMPTY : position < data.size() ? ROW : FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            return new BaseViewHolder(emptyLayout);
        }
        if (viewType == FOOTER) {
            return new BaseViewHolder(mLoadMoreModule.createFooter(parent));
        }
        return newHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == FOOTER) {
            mLoadMoreModule.bindFooter(holder.itemView);
        } else if (type == ROW) {
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(this, view, position));
            }
            convert(holder, data.get(position));
        }
    }

    /** A holder of the VH type argument (BaseViewHolder when the adapter names none). */
    private BaseViewHolder newHolder(View view) {
        Class<?> type = BaseViewHolder.class;
        for (Class<?> k = getClass(); k != BaseQuickAdapter.class; k = k.getSuperclass()) {
            Type superType = k.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == BaseQuickAdapter.class) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[1];
                if (argument instanceof Class) {
                    type = (Class<?>) argument;
                }
                break;
            }
        }
        try {
            return (BaseViewHolder) type.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + type.getName(), e);
        }
    }
}
