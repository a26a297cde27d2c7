/*
 * Adds load-more paging to a pull-to-refresh layout. A pull reaches OnRefreshHandler.refresh
 * through RefreshListener, which also resets the footer to idle. setAdapter attaches a
 * LoadMoreAdapter, whose extra last row is a state footer, plus a scroll listener that calls
 * onLoadMore when scrolling stops at the bottom. A click on the footer can also start loading
 * under the same conditions. finishLoadMore and showLoadMoreError set the footer state once a load
 * is over, and setOnRefreshHandler must be called before either callback can reach the handler.
 */
package com.torrevex.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrevex.R;
import com.torrevex.widget.holder.RecyclerHolder;

import java.lang.reflect.Field;

public class SuperRefreshLayout extends SwipeRefreshLayout {
	/**
	 * Each SuperRefreshLayout keeps its own handler, refreshing flag and context.
	 */
	private boolean refreshing = false;
	
	private OnRefreshHandler refreshHandler;
	private LoadMoreAdapter loadMoreAdapter;
	private Context mContext;
	private int mTouchSlop;

	public SuperRefreshLayout(Context context) {
		this(context, null);
	}

	public SuperRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setColorSchemeColors(0xFF3B93EB);
        setProgressBackgroundColorSchemeColor(Color.WHITE);
		float density = context.getResources().getDisplayMetrics().density;
		// 64dp rounded to pixels, e.g. density 1.5 gives 96.5, which the int cast truncates to 96.
		int progressViewEndOffset = (int) (64 * density + 0.5f);
		setProgressViewEndTarget(true, progressViewEndOffset);
        // Distance a sideways drag must exceed before onInterceptTouchEvent leaves the gesture to
        // the children.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnRefreshHandler(OnRefreshHandler handler) {
		refreshHandler = handler;
		// Without this internal listener a pull would never reach the handler.
		super.setOnRefreshListener(new RefreshListener());
	}

	public void forceRefresh() {
		try {
			// Shows the spinner, then sets the superclass's private mNotify field to true by
			// reflection; if the lookup or assignment throws, it falls back to calling refresh()
			// directly.
			setRefreshing(true);
            Field field = SwipeRefreshLayout.class.getDeclaredField("mNotify");
            field.setAccessible(true);
            field.set(this, true);
		} catch (Exception e) {
			if (refreshHandler != null)
				refreshHandler.refresh();
		}
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		super.setRefreshing(refreshing);
		// Caches isRefreshing() in the flag read by the footer's click handler.
		this.refreshing = isRefreshing();
	}

	public void finishLoadMore(boolean hasMore) {
		if (loadMoreAdapter == null)
			throw new RuntimeException("must call method setAdapter to bind data");
		// hasMore returns the footer to idle; otherwise it marks the end, which RefreshListener
		// resets on the next refresh.
		loadMoreAdapter.setState(hasMore ? LoadMoreAdapter.STATE_IDLE : LoadMoreAdapter.STATE_THE_END);
	}

	public void showLoadMoreError() {
		if (loadMoreAdapter == null)
			throw new RuntimeException("must call method setAdapter to bind data");
		loadMoreAdapter.setState(LoadMoreAdapter.STATE_ERROR);
	}

	public void setAdapter(@NonNull RecyclerView recyclerView, @NonNull LoadMoreAdapter adapter) {
		loadMoreAdapter = adapter;
		// Lets the footer's click handler reach this layout's refreshHandler and refreshing flag.
		adapter.layout = this;
		// onAttachedToRecyclerView reads the layout manager at this point, so a GridLayoutManager
		// must already be set for the footer to span the whole row.
		recyclerView.setAdapter(loadMoreAdapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Loads more only when scrolling has stopped, isRefreshing() is false, the footer is idle or
				// errored and the ViewCompat.canScrollVertically check is false; LOADING is set first, so later
				// scrolls do nothing until the state changes.
				if (refreshHandler != null && !isRefreshing()
				        && (loadMoreAdapter.getState() == LoadMoreAdapter.STATE_IDLE ||
                        loadMoreAdapter.getState() == LoadMoreAdapter.STATE_ERROR)
						&& newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
					// 开始加载更多
					loadMoreAdapter.setState(LoadMoreAdapter.STATE_LOADING);
					refreshHandler.onLoadMore();
				}
			}


        });
    }

    public void setRefreshEnable(boolean enable) {
        // Enabled is changed only when it differs from the requested value.
        if (isEnabled() && !enable) {
            setEnabled(false);
        } else if (!isEnabled() && enable) {
            setEnabled(true);
        }
    }

    private float lastTouchX;
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A sideways move past the touch slop returns false so children keep horizontal
                // gestures; smaller moves fall through to the superclass's pull handling.
                if (Math.abs(ev.getX() - lastTouchX) > mTouchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

	private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh() {
			// A refresh re-arms the footer, e.g. out of THE_END, so loading more works again
			// afterwards. A pull starts it without setRefreshing, so the flag is set here too.
			refreshing = true;
			if (loadMoreAdapter != null) {
				if(loadMoreAdapter.getState() != LoadMoreAdapter.STATE_IDLE)
				loadMoreAdapter.setState(LoadMoreAdapter.STATE_IDLE);
			}
			if (refreshHandler != null)
				refreshHandler.refresh();
		}

	}

	/**
	 * refresh must be implemented; onLoadMore does nothing unless overridden.
	 */
	public static abstract class OnRefreshHandler {

		public abstract void refresh();

		public void onLoadMore() {
		}
	}
	
	public static abstract class LoadMoreAdapter extends RecyclerView.Adapter {
		/**
		 * Footer states; setState stores one and rebinds the footer row, and STATE_NONE shows an
		 * empty footer.
		 */
		static final int STATE_IDLE = 0;
		static final int STATE_LOADING = 1;
		static final int STATE_THE_END = 2;
		static final int STATE_ERROR = 3;
		static final int STATE_NONE = -1;

		int state = STATE_IDLE;
		SuperRefreshLayout layout;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// Every holder must be a RecyclerHolder, which is what createHolder and
			// createItemHolder return.
			bindHolder((RecyclerHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
			setFullSpan((RecyclerHolder) holder);
		}

		public void setState(int state) {
			// Repeated states are ignored; otherwise the footer position is passed to notifyItemChanged.
			if (this.state == state)
				return;
			this.state = state;
			notifyItemChanged(getItemCount() - 1);
		}

		public int getState() {
			return state;
		}

		@Override
		public int getItemViewType(int position) {
			// The last position is always the footer, with type -99, so content view types must
			// differ from -99 or createHolder would inflate a footer for them.
			int type = -99;
			if (position == getItemCount() - 1) {
				type = -99;
			} else {
				type = getContentItemViewType(position);
			}
			return type;
		}

		public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
			if (viewType == -99) {
				View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadmore_default_footer, parent, false);
				return new RecyclerHolder(footerView, parent.getContext()) {
				};
			} else {
				return createItemHolder(parent, viewType);
			}
		}

		public void bindHolder(RecyclerHolder holder, int position) {
			int type = getItemViewType(position);
			if (type == -99) {
				final ProgressBar pb = (ProgressBar) holder.itemView.findViewById(R.id.loadmore_default_footer_progressbar);
				final TextView tv = (TextView) holder.itemView.findViewById(R.id.loadmore_default_footer_tv);
				if (state == STATE_THE_END) {
					pb.setVisibility(View.GONE);
					tv.setText("没有更多了");
				} else if (state == STATE_IDLE) {
					pb.setVisibility(View.GONE);
					tv.setText("点击加载更多");
				} else if (state == STATE_LOADING) {
					pb.setVisibility(View.VISIBLE);
					tv.setText("加载中...");
				} else if (state == STATE_ERROR) {
					pb.setVisibility(View.GONE);
					tv.setText("加载失败,点击重新加载");
				} else if (state == STATE_NONE) {
					pb.setVisibility(View.GONE);
					tv.setText("");
				}

				// Set again on every footer bind; state is read when the click happens, not when
				// it was bound.
				holder.itemView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Reads the handler and refreshing flag of the layout given in setAdapter; the
						// same idle-or-error rule as the scroll trigger applies.
						if (layout != null && layout.refreshHandler != null && !layout.refreshing
								&& (state == STATE_IDLE || state == STATE_ERROR)) {
							// 开始加载更多
							setState(STATE_LOADING);
							layout.refreshHandler.onLoadMore();
						}
					}
				});
			} else {
				bindItem(holder, position);
			}
		}

        public abstract void bindItem(RecyclerHolder holder, int position);

		@Override
		public int getItemCount() {
			// No content means no footer: a count of 0 gives 0 rows, and 5 gives 6 rows with the
			// footer at position 5.
			return getCount() == 0 ? 0 : getCount() + 1;
		}

		public abstract int getCount();

		public int getContentItemViewType(int position) {
			// Falls back to RecyclerView.Adapter's default type, 0.
			return super.getItemViewType(position);
		}

		public abstract RecyclerHolder createItemHolder(ViewGroup parent, int viewType);

		public void setFullSpan(RecyclerHolder holder) {
			// Only the footer row is stretched across every column of a
			// StaggeredGridLayoutManager; other rows' params are left alone.
			if (holder.getLayoutPosition() == getItemCount() - 1) {
				ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
				if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
					StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
					params.setFullSpan(true);
				}
			}
		}

		@Override
		public void onAttachedToRecyclerView(RecyclerView recyclerView) {
			//解决GridLayoutManager时底部提示单独占用一行的问题
			RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
			if (manager instanceof GridLayoutManager) {
				final GridLayoutManager gridManager = ((GridLayoutManager) manager);
				final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
				// Wraps the existing lookup: the footer takes the full span count, e.g. 3 in a
				// 3-column grid, and other positions keep the size the previous lookup gives.
				final int footerSpanSize = gridManager.getSpanCount();

				gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						if (position == getItemCount() - 1)
							return footerSpanSize;
						else if (spanSizeLookup != null)
							return spanSizeLookup.getSpanSize(position);
						return 1;
					}
				});
			}
		}
	}
}
