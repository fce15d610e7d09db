/*
 * Stand-in for ConvenientBanner's com.bigkoo.convenientbanner.ConvenientBanner: a small
 * replacement written for this project.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.List;

/**
 * A banner of full-width pages in a horizontal RecyclerView that snaps one page at a time. It
 * passes scrolling on to its OnPageChangeListener, reports the page it settles on when that
 * changes, and reports clicks on a page.
 */
public class ConvenientBanner<T> extends FrameLayout {
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnPageChangeListener mOnPageChangeListener;
    private OnItemClickListener mOnItemClickListener;
    private int mCurrentPage;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSnapHelper.attachToRecyclerView(mRecyclerView);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (mOnPageChangeListener == null) {
                    return;
                }
                mOnPageChangeListener.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                View page = mSnapHelper.findSnapView(mLayoutManager);
                if (page != null && mLayoutManager.getPosition(page) != mCurrentPage) {
                    mCurrentPage = mLayoutManager.getPosition(page);
                    mOnPageChangeListener.onPageSelected(mCurrentPage);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one page per item, from the first: each is inflated from the creator's layout and
     * filled by its holder.
     */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator creator, final List<T> datas) {
        // In this stub, pages run once from first to last with no wrap-around, and nothing turns
        // them by itself. The library's ConvenientBanner loops by default and can turn pages
        // automatically through startTurning.
        mCurrentPage = 0;
        mRecyclerView.setAdapter(new RecyclerView.Adapter<Holder<T>>() {
            @Override
            public Holder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getContext()).inflate(creator.getLayoutId(), parent, false);
                view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                final Holder<T> holder = creator.createHolder(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });
                return holder;
            }

            @Override
            public void onBindViewHolder(Holder<T> holder, int position) {
                holder.updateUI(datas.get(position));
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        });
        mRecyclerView.scrollToPosition(0);
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
