/*
 * Renders one pet as a banner page, with its avatar, its name and the number of days since
 * adoption. The page also links to the pet's edit screen, CyclopediaActivity, ServiceListActivity
 * and MyCircleActivity. ConvenientBanner builds the holder with the page view, calls initView to
 * find the child views, then calls updateUI with the pet to show. The day count compares the
 * adoption day with today at whole-day precision in the default time zone.
 */
package com.example.www.momokaola.ui.bring;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.example.www.momokaola.R;
import com.example.www.momokaola.bean.Pet;
import com.example.www.momokaola.ui.bring.cyclopedia.CyclopediaActivity;
import com.example.www.momokaola.ui.service.ServiceListActivity;
import com.example.www.momokaola.ui.user.MyCircleActivity;
import com.example.www.momokaola.util.GLideRequestOptionFactory;
import com.example.www.momokaola.util.ImageUrlGenerator;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BringHolderView extends Holder<Pet> {

    private TextView mTvName;
    private TextView mTvNote;
    private TextView mTvService;
    private TextView mTvDate;
    private TextView mTvCyclopedia;
    private RoundedImageView imageView;
    /**
     * The context passed in by the fragment, used both for Glide and for starting activities.
     */
    private Context mContext;
    public BringHolderView(Context context,View itemView) {
        super(itemView);
        mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.user_head);
        mTvName = itemView.findViewById(R.id.tv_name);
        mTvNote = itemView.findViewById(R.id.tv_note);
        mTvService = itemView.findViewById(R.id.tv_service);
        mTvDate = itemView.findViewById(R.id.tv_date);
        mTvCyclopedia = itemView.findViewById(R.id.tv_cyclopedia);
    }

    @Override
    public void updateUI(final Pet data) {

        Date dateNow = null;
        Date adopDate = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // adoptTime is read as epoch milliseconds and reduced to its yyyy-MM-dd text.
        String s = format.format(new Date(Long.valueOf(data.adoptTime)));

        try {
            // Parsing the formatted text back drops the time of day, so both dates fall at local
            // midnight and their difference is a whole number of days.
            adopDate = format.parse(s);
            dateNow = format.parse(format.format(System.currentTimeMillis()));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Glide.with(mContext).load(ImageUrlGenerator.getFullImageUrl(data.headimg)).apply(GLideRequestOptionFactory.getDefaultUserIcon(mContext)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //宠物id
                intent.putExtra("id", data.petId);
                // Type "2" together with the pet id opens AddBringActicity for this pet, unlike
                // the "1" that the fragment's add buttons send without an id.
                intent.putExtra("type", "2");
                intent.setClass(mContext, AddBringActicity.class);
                mContext.startActivity(intent);
            }
        });
        mTvName.setText(data.nickname);
        // For example, adoption at local midnight three days before today gives "陪伴3天".
        mTvDate.setText("陪伴"+daysOfTwo(adopDate,dateNow)+"天");
        mTvCyclopedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,CyclopediaActivity.class);
                mContext.startActivity(intent);
            }
        });
        mTvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ServiceListActivity.class);
                intent.putExtra("type","");
                mContext.startActivity(intent);
            }
        });
        mTvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyCircleActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns the whole days from fDate to oDate, which is negative if oDate is earlier. Midnights
     * three days apart give 259200000 / 86400000.0 = 3.0. A span shortened to 71 hours by a clock
     * change gives about 2.96, which rounds to 3.
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        // Both dates are at midnight; rounding absorbs a daylight-saving hour
        return (int) Math.round((oDate.getTime() - fDate.getTime()) / 86400000.0);
    }
}
