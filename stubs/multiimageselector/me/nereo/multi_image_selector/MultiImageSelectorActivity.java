/*
 * Stand-in for multi-image-selector's me.nereo.multi_image_selector.MultiImageSelectorActivity:
 * a small replacement written for this project.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images, newest first. In single mode a tap returns that image at once; in
 * multi mode taps check and uncheck up to the count (checked ones are dimmed) and the button
 * returns them. The result is the file paths as the string list extra "select_result" with
 * RESULT_OK; going back returns RESULT_CANCELED.
 */
public class MultiImageSelectorActivity extends Activity {
    static final String EXTRA_MULTI = "multi";
    static final String EXTRA_COUNT = "count";

    private final ArrayList<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private boolean mMulti;
    private int mCount;
    private Button mConfirm;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMulti = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        mCount = getIntent().getIntExtra(EXTRA_COUNT, 0);
        loadPaths();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mConfirm = new Button(this);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(mSelected);
            }
        });
        if (mMulti) {
            root.addView(mConfirm);
            updateConfirm();
        }
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mPaths.size();
            }

            @Override
            public Object getItem(int position) {
                return mPaths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(MultiImageSelectorActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                String path = mPaths.get(position);
                imageView.setAlpha(mSelected.contains(path) ? 0.4f : 1f);
                Glide.with(MultiImageSelectorActivity.this).load(new File(path)).into(imageView);
                return imageView;
            }
        };
        // This grid lists only the stored images, with no camera tile and no folder switcher,
        // unlike the library's picker, which can show both.
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mPaths.get(position);
                if (!mMulti) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() < mCount) {
                    mSelected.add(path);
                }
                updateConfirm();
                mAdapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void loadPaths() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            mPaths.add(cursor.getString(0));
        }
        cursor.close();
    }

    private void updateConfirm() {
        mConfirm.setText(getString(android.R.string.ok) + " (" + mSelected.size() + "/" + mCount + ")");
        mConfirm.setEnabled(mSelected.size() > 0);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }
}
