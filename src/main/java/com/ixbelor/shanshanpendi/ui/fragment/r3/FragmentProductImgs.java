/*
 * Shows one image from a URL with Glide, using a placeholder image, an error image, a center crop
 * and disk caching of all variants. The image is first requested when the view is created. It is
 * requested again when the fragment becomes visible, if the view holds no drawable or its tag
 * under img_ppt is "1". Each request resets that tag to "0", and nothing here ever sets it to "1".
 */
package com.ixbelor.shanshanpendi.ui.fragment.r3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.vallalix.ujk.view.ImageViewNoCache;
import com.vallalix.ble.R;

public class FragmentProductImgs extends BaseWorkerFragment {
    public ImageViewNoCache imgPpd;
    String url = "";
    public int index = 0;

    /**
     * With this constructor url stays empty, so setUserVisibleHint never reloads the image.
     */
    public FragmentProductImgs() {

    }

    /**
     * Stores the image URL and the page index that callers read through the public field.
     */
    public FragmentProductImgs(String url, int index) {
        this.url = url;
        this.index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the root view is returned for the framework
        // to attach.
        View rootView = inflater.inflate(R.layout.fragment_replay_image, null);
        imgPpd = (ImageViewNoCache) rootView.findViewById(R.id.img_ppt);
        Glide.with(getActivity())
                .load(url)
                .placeholder(R.mipmap.ic_no_pic_kuan)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.ic_coursedetail)
                .centerCrop()
                .into(imgPpd);
        // Tag "0" marks that a load has been requested, so setUserVisibleHint skips reloading
        // unless the view has no drawable.
        imgPpd.setTag(R.id.img_ppt, "0");
        return rootView;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && url != null && !url.isEmpty()) {
            // setUserVisibleHint can arrive before onCreateView, while imgPpd is still null. In
            // that case the load is left to onCreateView.
            if (imgPpd != null) {
                if (imgPpd.getDrawable() == null || (imgPpd.getTag(R.id.img_ppt) != null && imgPpd.getTag(R.id.img_ppt).toString().equals("1"))) {
                    Glide.with(getActivity())
                            .load(url)
                            .placeholder(R.mipmap.ic_no_pic_kuan)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.ic_coursedetail)
                            .centerCrop()
                            .into(imgPpd);
                    imgPpd.setTag(R.id.img_ppt, "0");
                }
            }
        }
    }
}
