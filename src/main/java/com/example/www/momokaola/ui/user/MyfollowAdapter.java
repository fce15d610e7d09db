/*
 * Turns a list of UserInfo into rows of the item_follow layout. The items list, the context and
 * the click listener class come from BaseRecyclerViewAdapter, and MyFollowFragment fills the list
 * through recycle and addAll. Each bind loads the avatar, writes the name and grade, and picks the
 * follow icon and label from istrue.
 */
package com.example.www.momokaola.ui.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.base.BaseRecyclerViewAdapter;
import com.example.www.momokaola.bean.UserInfo;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyfollowAdapter extends BaseRecyclerViewAdapter<MyfollowAdapter.IndexViewHolder, UserInfo>{

    public MyfollowAdapter(Context context) {
        super(context);
    }

    @Override
    public IndexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_follow, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexViewHolder holder, int position) {
        UserInfo bean = items.get(position);
        // The avatar path is turned into a full URL by ImageUrlGenerator and loaded with the
        // request options from GLideRequestOptionFactory.getDefaultUserIcon.
        Glide.with(context)
                .load(ImageUrlGenerator.getFullImageUrl(bean.headimg))
                .apply(GLideRequestOptionFactory.getDefaultUserIcon(context))
                .into(holder.mUserHead);
        holder.mTvName.setText(bean.nickname);
        // The grade name is followed by " LEV." and the number, e.g. a grade name "Silver" with
        // grade 3 gives "Silver LEV.3".
        holder.mTvGrade.setText(bean.gradeName+" LEV."+bean.grade);

        // istrue picks one of three states: 0 shows the followed icon with "已关注" (followed), 1 the
        // mutual icon with "互相关注" (following each other), and any other value, such as 2 or -1,
        // the add icon with "加关注" (follow).
        if(bean.istrue==0){
            holder.mIvFollow.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_followed));
            holder.mTvStdus.setText("已关注");
        }else if(bean.istrue==1){
            holder.mIvFollow.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_followall));
            holder.mTvStdus.setText("互相关注");
        }else {
            holder.mIvFollow.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_followadd));
            holder.mTvStdus.setText("加关注");
        }

        // A new listener is made on each bind with the position at that moment; only the follow
        // area reacts to clicks, not the whole row.
        holder.mLinearLayout.setOnClickListener(new BaseRecyclerViewAdapter.OnItemViewClickListener(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the six views of one row; they are looked up once in the constructor, so
     * onBindViewHolder only sets their contents.
     */
    class IndexViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_head)
        RoundedImageView mUserHead;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_stdus)
        TextView mTvStdus;
        @Bind(R.id.tv_grade)
        TextView mTvGrade;
        @Bind(R.id.iv_follow)
        ImageView mIvFollow;
        @Bind(R.id.ll_follow)
        LinearLayout mLinearLayout;

        public IndexViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
