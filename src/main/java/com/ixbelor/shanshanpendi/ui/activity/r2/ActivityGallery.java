/*
 * Shows a swipeable, zoomable full-screen gallery built from a serialized list of GalleryModule
 * passed in the launching intent, one page per module path in list order. initView reads the
 * intent, fills the path array for TouchImageAdapter and jumps to an optional start index. It also
 * sets the caption and the type flag that decides how remote paths are loaded. Each page change
 * goes through onPageSelected, which rewrites the "n / total" title and shows or hides the
 * module's mark panel through setText.
 */
package com.ixbelor.shanshanpendi.ui.activity.r2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.base.BaseGalleryTitleFragmentActivity;
import com.ixbelor.shanshanpendi.r4.studio.entity.GalleryModule;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ortiz.touchview.ExtendedViewPager;
import com.ortiz.touchview.TouchImageView;
import com.vallalix.ble.R;
import com.yuntongxun.ecdemo.ui.chatting.ViewImageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityGallery extends BaseGalleryTitleFragmentActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.txt_mark)
    ExpandableTextView txt_mark;
    @BindView(R.id.div_mark)
    LinearLayout div_mark;
    @BindView(R.id.gallery_title_bar)
    View gallery_title_bar;
    @BindView(R.id.tv_gallerycontext)
    ExpandableTextView tv_gallerycontext;
    @BindView(R.id.div_buttom)
    LinearLayout div_buttom;
    /**
     * Only "N" loads remote paths exactly as given; any other value sends them through
     * AppUtil.changeUrl first. Replaced from the "type" extra in initView, keeping "Y" when that
     * extra is absent.
     */
    String type = "Y";
    List<GalleryModule> moduleList;
    Handler handler = new Handler();
    /**
     * Intent extra keys: the list extra must hold a serializable List<GalleryModule>, and the
     * index extra is a decimal string, not an int.
     */
    public static final String moduleListKey = "moduleListKey";
    public static final String moduleListIndex = "moduleListIndex";

    /**
     * Builds one zoomable image view per path, with the array index equal to the pager position,
     * so the page count is the number of modules.
     */
    class TouchImageAdapter extends PagerAdapter {
        private String[] images;

        public TouchImageAdapter(String[] images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // A new view is created for every instantiated page and dropped again in destroyItem;
            // views are not reused between positions.
            final TouchImageView img = new TouchImageView(container.getContext());
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            if (type.equals("N")) {
                // Paths starting with "http" are fetched over the network with the source cached
                // on disk; anything else is opened as a local file. Both show a placeholder while
                // loading and an error image on failure.
                if (images[position].startsWith("http")) {
                    Glide.with(ActivityGallery.this)
                            .load(images[position])
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.ic_no_pic_kuan)
                            .fitCenter()
                            .error(R.mipmap.ic_no_pic)
                            .into(img);
                } else {
                    Glide.with(ActivityGallery.this)
                            .load(new File(images[position]))
                            .placeholder(R.mipmap.ic_no_pic_kuan).fitCenter()
                            .error(R.mipmap.ic_no_pic)
                            .into(img);
                }
            } else {
                if (images[position].startsWith("http")) {
                    Glide.with(ActivityGallery.this)
                            .load(AppUtil.changeUrl(images[position]))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.mipmap.ic_no_pic_kuan)
                            .fitCenter()
                            .error(R.mipmap.ic_no_pic)
                            .into(img);
                } else {
                    Glide.with(ActivityGallery.this)
                            .load(new File(images[position]))
                            .placeholder(R.mipmap.ic_no_pic_kuan).fitCenter()
                            .error(R.mipmap.ic_no_pic)
                            .into(img);
                }
            }
            // The view has to be in the container before it is returned, because the pager only
            // matches pages by identity in isViewFromObject.
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // reset the zoom once the image has been laid out
            img.postDelayed(new Runnable() {
                @Override
                public void run() {
                    img.setZoom(1);
                }
            }, 500);

            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a reference comparison
            // is enough.
            return view == object;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_gallery);
        setCommonTitle("查看图片");
        // The list order fixes the page order, and its size gives the page count and the title
        // denominator.
        moduleList = (List<GalleryModule>) getIntent().getSerializableExtra(moduleListKey);
        String[] images = new String[moduleList.size()];
        for (int i = 0; i < moduleList.size(); i++) {
            images[i] = moduleList.get(i).getPath();
        }
        ExtendedViewPager viewPager = (ExtendedViewPager) findViewById(R.id.view_pager);
        viewPager.setOnPageChangeListener(this);
        TouchImageAdapter touchImageAdapter = new TouchImageAdapter(images);
        viewPager.setAdapter(touchImageAdapter);
        // The title and mark start at page one and are overwritten only for a non-empty index.
        // Example: index "2" with 5 modules opens the third page and shows "3 / 5". A non-numeric
        // string makes Integer.parseInt throw.
        String index = getIntent().getStringExtra(moduleListIndex);
        setCommonTitle("1" + " / " + moduleList.size());
        setText(0);
        if (index != null && index.isEmpty() == false) {
            int idx = Integer.parseInt(index);
            viewPager.setCurrentItem(idx);
            setCommonTitle((idx + 1) + " / " + moduleList.size());
            setText(idx);
        }
        // Alpha 0 makes the title bar background fully transparent over the images; 100 of 255
        // leaves the bottom bar partly see-through.
        gallery_title_bar.getBackground().setAlpha(0);
        div_buttom.getBackground().setAlpha(100);
        String context = getIntent().getStringExtra("context");
        tv_gallerycontext.setText(context);
        type = getIntent().getStringExtra("type") == null ? "Y" : getIntent().getStringExtra("type");
        List<ViewImageInfo> list = new ArrayList<>();
        if (moduleList != null) {
            for (int i = 0; i < moduleList.size(); i++) {
                ViewImageInfo imageInfo = new ViewImageInfo(i, moduleList.get(i).getPath(), moduleList.get(i).getPath());
                list.add(imageInfo);
            }
        }
    }

    /**
     * idx must be a valid position in moduleList. A null or empty mark hides the panel with GONE,
     * so it takes no layout space.
     */
    private void setText(final int idx) {
        if (moduleList.get(idx).getMark() != null && !moduleList.get(idx).getMark().isEmpty()) {
            div_mark.setVisibility(View.VISIBLE);
            txt_mark.setText(moduleList.get(idx).getMark());
        } else {
            div_mark.setVisibility(View.GONE);
        }
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * idx is zero-based and the title is one-based, e.g. idx 0 of 4 shows "1 / 4".
     */
    public void onPageSelected(int idx) {
        setCommonTitle((idx + 1) + " / " + moduleList.size());
        setText(idx);
    }

}
