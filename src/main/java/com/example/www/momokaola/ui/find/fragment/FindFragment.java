/*
 * Hosts a four-tab strip over a pager of RecommendFragment pages, each page given its own feed
 * type code. initPage builds the pages, wires the pager and tabs, and tracks the selected tab's
 * code in type. It must run after onCreateView has bound mTab and mViewpager. The search icon then
 * opens SearchActivity with that code, so searches follow whichever tab is showing.
 */
package com.example.www.momokaola.ui.find.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseFragment;
import com.example.www.momokaola.ui.search.SearchActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class FindFragment extends BaseFragment {
    @Bind(R.id.tab)
    SmartTabLayout mTab;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    private View mainView;
    /**
     * type holds the code of the currently selected tab and is sent as searchtype; choice is only
     * set in initPage.
     */
    String choice, type;//type: 精选(-2) 狗(1) 猫(2) 关注(-1)

    /**
     * The Bundle is empty, so getArguments is non-null afterwards but carries no keys.
     */
    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so the container adds the view itself; binding fills mTab and
        // mViewpager, which initPage and onViewClicked rely on.
        mainView = inflater.inflate(R.layout.fragment_find, container, false);
        //绑定初始化 butterknife 框架
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void initPage() {
        // choice is not changed anywhere else in this class, so every search sends "1".
        choice = "1";
        // type starts as the first tab's code, since no page change fires for the initial page.
        type = "-2";
        // Each page needs its own Bundle because RecommendFragment reads its feed code from the
        // "type" key in initPage.
        Bundle bundle1 = new Bundle();
        Bundle bundle2 = new Bundle();
        Bundle bundle3 = new Bundle();
        Bundle bundle4 = new Bundle();
        bundle1.putString("type", "-2");
        bundle2.putString("type", "1");
        bundle3.putString("type", "2");
        bundle4.putString("type", "-1");
        // Tab order here is 精选 (-2), 猫猫 (2), 狗狗 (1), 关注 (-1); titles and codes must stay
        // paired when reordering.
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add("精选", RecommendFragment.class, bundle1)
                .add("猫猫", RecommendFragment.class, bundle3)
                .add("狗狗", RecommendFragment.class, bundle2)
                .add("关注", RecommendFragment.class, bundle4)
                .create();

        // The child fragment manager keeps the four RecommendFragment pages scoped to this
        // fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        // A limit of 1 keeps only the neighbouring page on each side alive; pages farther away may
        // have their views destroyed and rebuilt.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(adapter);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position maps to the tab order: 精选, 猫猫 (bundle3, "2"), 狗狗 (bundle2, "1"), 关注;
                // change both places together.
                switch (position) {
                    case 0:
                        type = "-2";
                        break;
                    case 1:
                        type = "2";//猫
                        break;
                    case 2:
                        type = "1";//狗
                        break;
                    case 3:
                        type = "-1";
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This comes after setAdapter so the tab strip can build its tabs from the adapter's page
        // titles.
        mTab.setViewPager(mViewpager);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mTab and mViewpager through the binder so this fragment drops references to the
        // destroyed view tree.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // Swiping to the second tab makes onPageSelected(1) set type to "2", so searchtype becomes
        // "2"; the "type" key is "2" on every tab.
        Bundle bundle = new Bundle();
        bundle.putString("choice", choice);
        bundle.putString("searchtype", type);
        bundle.putString("type", "2");
        redirectActivity(SearchActivity.class, bundle);
    }
}
