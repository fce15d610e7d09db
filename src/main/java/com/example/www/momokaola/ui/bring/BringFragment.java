/*
 * Fills a screen with a banner of the user's pets, a row of page-indicator dots, a list of
 * articles and shortcuts to service lists. initPage wires both RecyclerViews, loads the articles
 * once and asks for location permission. When permission is granted, the best last-known position
 * is reverse-geocoded off the main thread and sent to the server through updateLocation. On each
 * onResume, getData reloads the pets, rebuilds mPonitList to hold one dot per pet and hands the
 * pets to mConvenientBanner, whose page changes move the selected dot. The article and pet
 * subscriptions are held in mDisposables and cleared in onDestroyView before the views are
 * unbound.
 */
package com.example.www.momokaola.ui.bring;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.example.www.momokaola.CheckLoginStatus;
import com.example.www.momokaola.R;
import com.example.www.momokaola.api.Const;
import com.example.www.momokaola.api.RetrofitFactory;
import com.example.www.momokaola.base.BaseFragment;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.Article;
import com.example.www.momokaola.bean.BannerPoint;
import com.example.www.momokaola.bean.BaseEntity;
import com.example.www.momokaola.bean.BaseLisyEntity;
import com.example.www.momokaola.bean.Pet;
import com.example.www.momokaola.ui.WebActivity;
import com.example.www.momokaola.ui.bring.adapter.BannerPointAdapter;
import com.example.www.momokaola.ui.bring.adapter.BringArticleAdapter;
import com.example.www.momokaola.ui.service.ServiceListActivity;
import com.example.www.momokaola.util.SharedPreferenceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BringFragment extends BaseFragment {
    private View mainView;
    @Bind(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.rv_ponit)
    RecyclerView mRvPonit;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rlbar)
    RelativeLayout mRlbar;
    @Bind(R.id.tv_add)
    TextView mTvAdd;
    @Bind(R.id.tvm)
    TextView mTvm;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.rlprice)
    RelativeLayout mRlprice;
    @Bind(R.id.tv_more)
    TextView mTvMore;
    @Bind(R.id.rlbring)
    RelativeLayout mRlbring;
    @Bind(R.id.rv_bring)
    RecyclerView mRvBring;
    @Bind(R.id.line)
    View mLine;
    @Bind(R.id.tv_servicemore)
    TextView mTvServicemore;
    @Bind(R.id.rlservice)
    RelativeLayout mRlservice;
    @Bind(R.id.rllayout)
    RelativeLayout mRllayout;
    @Bind(R.id.rladd)
    RelativeLayout mRladd;
    @Bind(R.id.ll_face)
    LinearLayout mLlFace;
    @Bind(R.id.ll_hos)
    LinearLayout mLlHos;
    @Bind(R.id.ll_food)
    LinearLayout mLlFood;
    /**
     * Adapter for the indicator dots; its items are copied from mPonitList each time getData
     * rebuilds that list.
     */
    BannerPointAdapter mPointAdapter;
    BringArticleAdapter mArticleAdapter;

    /**
     * One BannerPoint per pet, index-aligned with the banner pages; getData and onPageSelected
     * keep exactly one of them selected.
     */
    List<BannerPoint> mPonitList = new ArrayList<>();
    /**
     * Scratch reference reused while mPonitList is built, so afterwards it holds only the last
     * point created.
     */
    BannerPoint mPonit;
    Location location;
    /**
     * Set together with lat from the geocoded address in getAddress and then sent by
     * updateLocation.
     */
    double lon;//经度
    double lat;//纬度
    /**
     * Becomes true once the server answers a location update with code "1".
     */
    boolean isLocation = false;
    Pet mPet;
    /**
     * Holds the article and pet subscriptions so that onDestroyView can cancel them before the
     * views they write to are unbound.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * The arguments bundle is empty, because the fragment reads no input.
     */
    public static BringFragment newInstance() {
        BringFragment fragment = new BringFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mainView = inflater.inflate(R.layout.fragment_bring, container, false);
        // Binding here fills every @Bind field before any request callback can touch them.
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Sets up both lists, starts the location flow and loads the articles once. The pets are
     * loaded in onResume instead, so they are fetched again on every resume.
     */
    @Override
    public void initPage() {

        mPointAdapter = new BannerPointAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the indicator dots out in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvPonit.setLayoutManager(manager);
        // With nested scrolling turned off, this list does not take part in its parent's nested
        // scrolling.
        mRvPonit.setNestedScrollingEnabled(false);
        mRvPonit.setAdapter(mPointAdapter);

        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // request emits one Boolean, which is true only if both location permissions are granted.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // Reading the last location without the permission throws
                        if (!granted) {
                            return;
                        }
                        // Pick the most accurate last known location among the enabled providers
                        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        Location location = null;
                        // getProviders(true) returns only the enabled providers, so sources the
                        // user has switched off are never queried.
                        List<String> providers = locationManager.getProviders(true);
                        for (String provider : providers) {
                            Location l = locationManager.getLastKnownLocation(provider);
                            if (l == null) {
                                continue;
                            }
                            // getAccuracy is a radius in metres, so the smaller value wins; for
                            // example, cached fixes of 30 m and 12 m leave the 12 m one.
                            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                                location = l;
                            }
                        }
                        // location is still null when no enabled provider has a cached fix, and
                        // getAddress then does nothing.
                        getAddress(location);
                    }
                });


        mRvBring.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling and focus both off, the article list does not take scroll or focus
        // from its parent when its items arrive.
        mRvBring.setNestedScrollingEnabled(false);
        mRvBring.setHasFixedSize(false);
        mRvBring.setFocusable(false);

        mArticleAdapter = new BringArticleAdapter(getContext());
        mRvBring.setAdapter(mArticleAdapter);
        // position indexes getItems(), which getArticle fills from the server reply, so it points
        // at the tapped row's article.
        mArticleAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                Intent intent = new Intent(getContext(),WebActivity.class);
                intent.putExtra("type","article");
                intent.putExtra("id",mArticleAdapter.getItems().get(position).articleId);
                intent.putExtra("collect",mArticleAdapter.getItems().get(position).isCollection);
                // The detail address carries the article id and the saved token, which is an empty
                // string when no token is stored.
                intent.putExtra("url","https://h5.petapp.example/apph5/article-details.html?id="+ mArticleAdapter.getItems().get(position).articleId +"&token="+SharedPreferenceUtils.getString(Const.TOKEN, ""));
                startActivity(intent);
            }
        });

        // Articles are requested only here, so they load once per created view and not on every
        // resume.
        getArticle();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the pet banner and its dots are rebuilt each time the fragment
        // comes back to the foreground.
        getData();
    }

    /**
     * Reverse-geocodes the fix into at most one address. If an address is found, its coordinates
     * are stored in lat and lon and then reported. A null location or an empty result sends
     * nothing, and an error is only printed.
     */
    private void getAddress(final Location location) throws IOException {
        final Geocoder gc = new Geocoder(getContext());
        if(location != null) {
            // The geocoder blocks on the network, so it runs on io and its answer comes back on main
            Observable.fromCallable(new Callable<List<Address>>() {
                @Override
                public List<Address> call() throws IOException {
                    return gc.getFromLocation(location.getLatitude(),
                            location.getLongitude(), 1);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<Address>>() {
                        @Override
                        public void accept(List<Address> locationList) {
                            // The geocoder can return an empty list for a position, in which case
                            // nothing is stored or sent.
                            if (locationList.size() > 0) {
                                Address address = locationList.get(0);
                                // The coordinates of the matched address are stored, not those of
                                // the raw fix.
                                lat = address.getLatitude();
                                lon = address.getLongitude();
                                updateLocation();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Posts lat and lon to the server. Only a reply with code "1" sets isLocation, and an error is
     * ignored.
     */
    private void updateLocation() {
        Log.d("ccccc",lat+","+lon);
        RetrofitFactory.getInstance().updateLocation(lat,lon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.code.equals("1")) {
                            isLocation = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void getArticle() {

        RetrofitFactory.getInstance().findArticle("", "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<Article>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that onDestroyView can cancel the request before the
                        // adapter's views are gone.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseLisyEntity<Article> baseLisyEntity) {
                        // Only a reply with code 1 changes the list; any other code leaves the
                        // items already shown.
                        if (baseLisyEntity.code == 1) {
                            mArticleAdapter.recycle();
                            mArticleAdapter.addAll(baseLisyEntity.data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the user's pets and switches between the add prompt and the banner. A missing or empty
     * list shows mRladd. Otherwise mRllayout is shown, with one banner page and one dot per pet.
     */
    private void getData() {
        //查询用户的宠物
        RetrofitFactory.getInstance().findMyPet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseLisyEntity<Pet>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseLisyEntity<Pet> baseLisyEntity) {
                        if (baseLisyEntity.code == 1) {
                            // A reply with code 1 but no pets is treated the same as a null list.
                            if (baseLisyEntity.data == null || baseLisyEntity.data.size() <= 0) {
                                mRladd.setVisibility(View.VISIBLE);
                                mRllayout.setVisibility(View.GONE);
                            } else {
                                mRladd.setVisibility(View.GONE);
                                mRllayout.setVisibility(View.VISIBLE);
                                // The list is cleared before it is refilled, so repeated resumes
                                // never pile up extra dots.
                                if (mPonitList.size() > 0) {
                                    mPonitList.clear();
                                }
                                // Dot 0 starts selected to match the banner's first page; for
                                // example, 3 pets give [selected, not, not].
                                mPonit = new BannerPoint();
                                mPonit.isSelected = true;
                                mPonitList.add(0, mPonit);
                                if(baseLisyEntity.data.size()>1) {
                                    for (int i = 1; i < baseLisyEntity.data.size(); i++) {
                                        mPonit = new BannerPoint();
                                        mPonit.isSelected = false;
                                        mPonitList.add(i, mPonit);
                                    }
                                }
                                mPointAdapter.recycle();
                                mPointAdapter.addAll(mPonitList);
                                // The pet list itself is the banner's data, and each page gets a
                                // BringHolderView built on the item_bring_c layout.
                                mConvenientBanner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public Holder createHolder(View itemView) {
                                        return new BringHolderView(getContext(), itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.item_bring_c;
                                    }
                                }, baseLisyEntity.data)
                        .setOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                            }

                            @Override
                            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // With a single pet there is only one dot, which is already
                                // selected, so nothing needs updating.
                                if (mPonitList.size() > 1) {
                                    // Every dot is rewritten, so exactly one ends up matching
                                    // position; for example, position 2 of 3 gives [not, not,
                                    // selected].
                                    for (int i = 0; i < mPonitList.size(); i++) {
                                        if (i == position) {
                                            mPonitList.get(i).isSelected = true;
                                        } else {
                                            mPonitList.get(i).isSelected = false;
                                        }
                                    }
                                    mPointAdapter.notifyDataSetChanged();
                                }
                            }
                        }).setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            }
                        });
                    }
                }
            }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear cancels the pending requests but keeps the container usable, so subscriptions can
        // be added again if the view is recreated.
        mDisposables.clear();
        // Unbinding runs after the clear, so a cancelled callback can no longer reach the nulled
        // fields.
        ButterKnife.unbind(this);
    }

    /**
     * The listed ids match the seven listeners in the generated binder, and each branch picks a
     * screen by the clicked view's id.
     */
    @OnClick({R.id.rlbring, R.id.rlservice, R.id.tv_add,R.id.rladd,R.id.ll_face,R.id.ll_hos,R.id.ll_food})
    public void onViewClicked(View view) {
        // A fresh bundle is made for each click, and the branches that need a type fill it before
        // redirecting.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rlbring:
                redirectActivity(MustRedActivity.class);
                break;
            case R.id.rlservice:
                // Sends the same empty type that the service link in BringHolderView sends.
                bundle.putString("type", "");
                redirectActivity(ServiceListActivity.class,bundle);
                break;
            case R.id.rladd:
                // The add screen opens only when CheckLoginStatus.checkStatus returns true;
                // otherwise this click does nothing more here.
                if(CheckLoginStatus.checkStatus(getContext(),false,true)){
                bundle.putString("type","1");
                redirectActivity(AddBringActicity.class, bundle);
                }
                break;
            // Takes the same path as rladd, so both add controls behave alike.
            case R.id.tv_add:
                if(CheckLoginStatus.checkStatus(getContext(),false,true)){
                    bundle.putString("type","1");
                    redirectActivity(AddBringActicity.class, bundle);
                }
                break;
            // Each shortcut sends its own type string to ServiceListActivity: "3" for ll_face, "2"
            // for ll_hos and "1" for ll_food.
            case R.id.ll_face:
                bundle.putString("type","3");
                redirectActivity(ServiceListActivity.class,bundle);
                break;
            case R.id.ll_hos:
                bundle.putString("type","2");
                redirectActivity(ServiceListActivity.class,bundle);
                break;
            case R.id.ll_food:
                bundle.putString("type","1");
                redirectActivity(ServiceListActivity.class,bundle);
                break;
        }
    }
}
