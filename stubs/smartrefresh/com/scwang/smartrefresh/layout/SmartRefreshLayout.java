/*
 * Stands in for SmartRefreshLayout 1.0 (com.scwang.smartrefresh.layout); a small replacement
 * written for this project.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout with a refresh header above its content (the child given in XML). Pulling
 * down while the content is at its top refreshes; pulling up while it is at its bottom loads
 * more. Each state lasts until the caller finishes it.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private ClassicsHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;
    private final int mThreshold;
    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            mHeader.setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = true;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    /**
     * Refreshes at once with no animation and returns nothing, unlike the library's autoRefresh,
     * which animates the header open and returns whether it started.
     */
    public void autoRefresh() {
        if (mRefreshListener != null && !mRefreshing) {
            mRefreshing = true;
            showHeader("刷新中…");
            mRefreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setText("已刷新");
            postDelayed(mHideHeader, 500);
        }
    }

    /**
     * Only clears the flag: this stub has no load-more footer, whereas the library shows a footer
     * while loading more and closes it here.
     */
    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - mDownY);
    }

    /**
     * The content never follows the finger in this stub; the library slides header and content
     * with the drag, while here the header only appears and changes text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && canPull(dy)) {
                    showHeader(dy >= mThreshold ? "松手刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dy >= mThreshold && canPull(dy)) {
                    autoRefresh();
                } else if (-dy >= mThreshold && canPull(dy)) {
                    mLoading = true;
                    mLoadmoreListener.onLoadmore(this);
                } else if (!mRefreshing && mHeader != null) {
                    mHeader.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing && mHeader != null) {
                    mHeader.setVisibility(GONE);
                }
                break;
        }
        return true;
    }

    /** Whether a drag of dy (down is positive) may start a refresh or a load-more now. */
    private boolean canPull(float dy) {
        if (dy > mTouchSlop) {
            return mRefreshListener != null && !mRefreshing && !canScroll(this, -1);
        }
        if (dy < -mTouchSlop) {
            return mLoadmoreListener != null && mEnableLoadmore && !mLoading && !canScroll(this, 1);
        }
        return false;
    }

    /** Whether view, or a view inside it (the list may sit in a wrapper), can scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showHeader(String text) {
        if (mHeader != null) {
            removeCallbacks(mHideHeader);
            mHeader.setText(text);
            mHeader.setVisibility(VISIBLE);
        }
    }
}
