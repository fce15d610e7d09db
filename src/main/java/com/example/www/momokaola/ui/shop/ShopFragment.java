/*
 * Shows the shop page as a static layout: newInstance builds the fragment with an empty argument
 * bundle, onCreateView inflates and binds the view, and initPage has no setup to do.
 */
package com.example.www.momokaola.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseFragment;

/**
 * 商城页面
 */

public class ShopFragment extends BaseFragment {
    private View mainView;


    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.fragment_shop, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {

    }
}
