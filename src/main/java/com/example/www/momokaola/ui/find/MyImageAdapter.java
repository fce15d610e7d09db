/*
 * Supplies the pages of a swipeable image viewer: each page is a zoomable PhotoView filled by
 * Glide from one string in the list, and tapping a photo closes the hosting activity.
 * instantiateItem adds the view to the container and returns that same view as the page key. That
 * is why isViewFromObject compares by identity and destroyItem can cast the key back to a View to
 * remove it.
 */
package com.example.www.momokaola.ui.find;

import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyImageAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private int mType;
    private AppCompatActivity activity;
    public static final String TAG = "ccccc";

    /**
     * The list is kept by reference, not copied, so changes made to it later show only after the
     * pager is told to refresh.
     */
    public MyImageAdapter(List<String> imageUrls, AppCompatActivity activity, int type) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.mType = type;
    }


    //设置图片的布局
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
         String url = imageUrls.get(position);
        PhotoView view = new PhotoView(activity);

        // A url starting with "http" is loaded as is; anything else, such as a relative path, is
        // first passed through ImageUrlGenerator.getFullImageUrl. Both paths use the default
        // user-icon request options.
        if (url.startsWith("http")){
            Glide.with(activity).load(url)
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(activity))
                    .into(view);
        }else {
            Glide.with(activity).load(ImageUrlGenerator.getFullImageUrl(url))
                    .apply(GLideRequestOptionFactory.getDefaultUserIcon(activity))
                    .into(view);
        }

        // The page view must be attached to the container here before it is returned as the page
        // key.
        container.addView(view);
        view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Any tap on the photo ends the hosting activity, which closes the viewer.
                activity.finish();
            }
        });
        return view;
    }

    //获得size
    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the pager
        // rebuilds all pages instead of keeping old images.
        return PagerAdapter.POSITION_NONE;
    }
}
