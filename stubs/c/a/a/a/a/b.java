package c.a.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: one row layout per item, made as
 * the VH type argument and bound by n; an empty view while there are no items; item taps; and,
 * for adapters marked c_2, a load-more module with its footer row.
 */
public abstract class b<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int ROW = 0;
    private static final int EMPTY = 1;
    private static final int FOOTER = 2;

    /** The items, in list order. */
    public List<T> c_3 = new ArrayList<>();
    /** Told when a row is tapped. */
    public c.a.a.a.a.c.a h;
    /** The load-more module once p() made it, else null. */
    public c.a.a.a.a.a.a i;
    /** Position of the last row shown with an animation; -1 for none (rows are not animated here). */
    public int g_3 = -1;
    /** The context of the list this adapter is attached to. */
    public Context j;
    private final int layoutId;
    private RecyclerView recyclerView;
    private FrameLayout emptyLayout;
    /** Each scroll of the list checks whether the next page is due. */
    private final RecyclerView.OnScrollListener loadMoreCheck = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            if (i != null) {
                i.b();
            }
        }
    };

    public b(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Binds an item to its row. */
    protected abstract void n(BaseViewHolder holder, Object item);

    /** Adds items at the end. */
    public void m(Collection<? extends T> items) {
        c_3.addAll(items);
        notifyDataSetChanged();
    }

    /** Sets the view shown in place of the rows while there are no items. */
    public void u(View view) {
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
    public View q(int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null || holder.getItemViewType() != ROW ? null : holder.itemView.findViewById(viewId);
    }

    /** The load-more module, made on first use; only adapters marked c_2 have one. */
    public c.a.a.a.a.a.a p() {
        if (!(this instanceof c.a.a.a.a.a.c_2)) {
            throw new IllegalStateException(getClass().getName() + " has no load-more module");
        }
        if (i == null) {
            i = new c.a.a.a.a.a.a(this);
        }
        return i;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        recyclerView = view;
        j = view.getContext();
        view.addOnScrollListener(loadMoreCheck);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        view.removeOnScrollListener(loadMoreCheck);
    }

    @Override
    public int getItemCount() {
        if (c_3.isEmpty()) {
            return emptyLayout != null ? 1 : 0;
        }
        return c_3.size() + (i != null && i.footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return c_3.isEmpty() ? EMPTY : position < c_3.size() ? ROW : FOOTER;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            return new BaseViewHolder(emptyLayout);
        }
        if (viewType == FOOTER) {
            return new BaseViewHolder(i.createFooter(parent));
        }
        return newHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == FOOTER) {
            i.bindFooter(holder.itemView);
        } else if (type == ROW) {
            if (h != null) {
                holder.itemView.setOnClickListener(view -> h.a(this, view, position));
            }
            n(holder, c_3.get(position));
        }
    }

    /** A holder of the VH type argument (BaseViewHolder when the adapter names none). */
    private BaseViewHolder newHolder(View view) {
        Class<?> type = BaseViewHolder.class;
        for (Class<?> k = getClass(); k != b.class; k = k.getSuperclass()) {
            Type superType = k.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == b.class) {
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
