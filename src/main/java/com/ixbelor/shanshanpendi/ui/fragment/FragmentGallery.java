/*
 * Shows one image in a gallery page. The URL comes in through the fragment arguments and is loaded
 * with BaseGlide into an image view that carries a multi-touch listener, both when the view is
 * created and whenever the visibility hint changes.
 */
package com.ixbelor.shanshanpendi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbelor.shanshanpendi.base.BaseGlide;
import com.ixbelor.shanshanpendi.base.BaseWorkerFragment;
import com.ixbelor.shanshanpendi.view.MulitPointTouchListener;
import com.vallalix.ble.R;

public class FragmentGallery extends BaseWorkerFragment {
    String url = "";
    public int index = 0;
    public ImageView imgPpd;

    /**
     * Stores the URL both in the field and in the arguments bundle, so the URL can be read back
     * after the fragment is recreated; the index is kept only in the field.
     */
    public static FragmentGallery getInstand(String url, int index){
        FragmentGallery fGallery=new FragmentGallery();
        fGallery.url=url;
        fGallery.index=index;
        Bundle args=new Bundle();
        args.putString("url",url);
        fGallery.setArguments(args);
        return fGallery;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Prefers the argument URL, falling back to the current field when the key is absent.
        if(getArguments()!=null){
            url=getArguments().getString("url",url);
        }
        imgPpd = (ImageView) view.findViewById(R.id.img_ppt);
        imgPpd.setOnTouchListener(new MulitPointTouchListener());
        if(url!=null&&!url.isEmpty()&& imgPpd !=null){
            BaseGlide.image(this, imgPpd,url, R.mipmap.ic_no_pic);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hook can run before the view exists, so the null check on the image view keeps the
        // load from starting too early; once the view exists, each visibility change reloads the
        // image.
        if(url!=null&&!url.isEmpty()&& imgPpd !=null){
            BaseGlide.image(this, imgPpd,url, R.mipmap.ic_no_pic);
        }
    }
}
