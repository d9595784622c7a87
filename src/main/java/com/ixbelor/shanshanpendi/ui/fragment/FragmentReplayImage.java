/*
 * Displays one replay image in a pager, loading it with Glide using a placeholder, an error image,
 * full disk caching and fit-centre scaling. The URL and index come in through the two-argument
 * constructor and are kept across recreation through the saved instance state. A tag on the image
 * view under R.id.img_ppt marks whether it needs a reload: each load from onCreateView or
 * setUserVisibleHint sets it to "0", and a visibility change reloads only when nothing is drawn or
 * the tag reads "1".
 */
package com.ixbelor.shanshanpendi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ujk.view.ImageViewNoCache;
import com.vallalix.ble.R;
import com.vallalix.ble.VallaLixApplication;

public class FragmentReplayImage extends BaseWorkerFragment {
    String url = "";
    public int index = 0;
    public ImageViewNoCache imgPpd;
    /**
     * Read from the application instance when the field is initialised, so it does not need the
     * fragment to be attached.
     */
    int width=AppUtil.getDeviceWidthDP(VallaLixApplication.getInstance().getApplicationContext());
    /**
     * While true, every load passes the URL through AppUtil.changeUrl instead of using it as is.
     */
    boolean isShowBigImg=true;//显示大图

    public FragmentReplayImage(String uri, int idx) {
        url = uri;
        index = idx;
    }

    public FragmentReplayImage() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates a fragment through the no-argument constructor, so the URL and
        // index set by the other constructor can only be recovered here.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url", url);
            index = savedInstanceState.getInt("index", index);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putInt("index", index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replay_image,null);
        imgPpd = (ImageViewNoCache)view.findViewById(R.id.img_ppt);
        Glide.with(getActivity()).load(isShowBigImg?AppUtil.changeUrl(url):url).placeholder(R.mipmap.ic_no_pic_kuan).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_coursedetail).fitCenter().into(
                imgPpd);
        imgPpd.setTag(R.id.img_ppt,"0");
        return view;
    }
    /**
     * Repeats the load from onCreateView and does nothing before the view exists.
     */
    public void reloadImage(){
        if (imgPpd != null) {
            Glide.with(getActivity()).load(isShowBigImg?AppUtil.changeUrl(url):url).placeholder(R.mipmap.ic_no_pic_kuan).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_coursedetail).fitCenter().into(
                    imgPpd);
        }
    }

    public void resetImage(){
        if (imgPpd != null) {
            Glide.with(getActivity()).load("").placeholder(R.mipmap.ic_no_pic_kuan).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_coursedetail).fitCenter().into(
                    imgPpd);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page becomes visible, has a URL and a view, and either shows no
        // drawable yet or has the tag set to "1".
        if(isVisibleToUser&&url!=null&&!url.isEmpty()&& imgPpd !=null&&
                (imgPpd.getDrawable()==null||(imgPpd.getTag(R.id.img_ppt)!=null&&imgPpd.getTag(R.id.img_ppt).toString().equals("1")))){
            Glide.with(getActivity()).load(isShowBigImg?AppUtil.changeUrl(url):url).placeholder(R.mipmap.ic_no_pic_kuan).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_coursedetail).fitCenter().into(
                    imgPpd);
            imgPpd.setTag(R.id.img_ppt,"0");
        }
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
