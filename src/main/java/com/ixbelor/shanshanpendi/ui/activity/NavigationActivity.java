/*
 * Shows a three-page swipeable guide built from numbered image resources, with a dot indicator
 * that tracks the selected page. The adapter inflates all three pages up front into the shared
 * mViews array, and the ViewPager adds and removes those same views as pages come and go. A tap on
 * the last page's image leaves the guide through startMainActivity. If a token is stored, the
 * current user's profile is also refreshed on a separate thread while the guide is shown.
 */
package com.ixbelor.shanshanpendi.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixbelor.shanshanpendi.base.BaseFragmentActivity;
import com.ixbelor.shanshanpendi.core.UserManager;
import com.ixbelor.shanshanpendi.protocol.GetUserInfoTask;
import com.ixbelor.shanshanpendi.utils.AppUtil;
import com.vallalix.ble.R;

/**
 * 引导界面
 *
 */
public class NavigationActivity extends BaseFragmentActivity {

	/**
	 * Sets both the number of pages inflated by initViews and the page count the adapter reports;
	 * the last index, MAX_PAGES - 1, gets the exit button.
	 */
	private static final int MAX_PAGES = 3;
	private FrameLayout fl_content;
	private ViewPager mPager;// 页卡内容
	private ImageView mImgPos;// 页面标识图片

	private View[] mViews;
	private TextView mTxtPrompt;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the value is already in place when the base class's
		// onCreate runs.
		verifyServer = false;
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_navigation);
		fl_content = (FrameLayout) findViewById(R.id.fl_content);
		ViewGroup.LayoutParams layoutParams = fl_content.getLayoutParams();
		if(AppUtil.isLandscapeScreen(this)){
			// In landscape the content frame is narrowed to a fixed fraction of the value returned
			// by getDeviceWidthDP; in portrait the layout's own width is kept.
			layoutParams.width = (int) (AppUtil.getDeviceWidthDP(this) * 0.46153846f);
			fl_content.setLayoutParams(layoutParams);
		}
		mPager = findViewById(R.id.pager);
		mImgPos = findViewById(R.id.img_nav_pos);
		mTxtPrompt = findViewById(R.id.txt_nav_prompt);
		mPager.setAdapter(new NavigationAdapter());
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Resources r = getResources();
				// Resource names are 1-based, so position 0 resolves to "img_nav_dot_1" and
				// position 2 to "img_nav_dot_3".
				int posImgId = r.getIdentifier("img_nav_dot_" + (position + 1), "mipmap", getPackageName());
				mImgPos.setImageResource(posImgId);
				// Positions 0 and 1 show the indicator; position 2, the last page, hides it and
				// clears the prompt text.
				if (position < 2) {
					mImgPos.setVisibility(View.VISIBLE);
					getResources().getIdentifier("img_nav_" + (position + 1),
							"string", getPackageName());
				} else {
					mImgPos.setVisibility(View.GONE);
					mTxtPrompt.setText("");
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
		// 已登录时在后台刷新用户信息
		if (!TextUtils.isEmpty(UserManager.getToken())) {
			// The request runs off the main thread, and the cached user info is replaced only on a
			// non-null, OK response, so a failed call keeps whatever was stored before.
			new Thread(() -> {
				GetUserInfoTask getUserInfoTask = new GetUserInfoTask();
				GetUserInfoTask.GetUserInfoTaskRespone infoRespone = getUserInfoTask.request("");
				if (infoRespone != null && infoRespone.isOk()) {
					UserManager.setUserInfo(infoRespone.getUserInfo());
				}
			}).start();

		}
	}

	private void startMainActivity() {
		// Opens the main screen only for a logged-in user, but finish() runs in both cases, so the
		// guide always closes.
		if (UserManager.checkLogin()) {
			startActivity(MainActivity.newIntent());
		}
		finish();
	}

	class NavigationAdapter extends PagerAdapter {

		public NavigationAdapter() {
			// Fills mViews in the constructor, so the array exists before the ViewPager first
			// calls getCount.
			initViews();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mViews[position]);
		}

		@Override
		public int getCount() {
			return mViews.length;
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(mViews[arg1], 0);
			return mViews[arg1];
		}

		private void initViews() {
			mViews = new View[MAX_PAGES];
			LayoutInflater inflater = getLayoutInflater();
			for (int i = 0; i < MAX_PAGES; i++) {
				// Inflated with a null parent because the ViewPager attaches each page itself in
				// instantiateItem.
				View view = inflater.inflate(R.layout.view_navigation_item, null);
				int imgId = getResources().getIdentifier("img_nav_" + (i + 1), "mipmap",
						getPackageName());
				ImageView imageView = view.findViewById(R.id.img_navigation);
				imageView.setBackgroundResource(imgId);

				// 在第三页添加立即体验按钮
				if (i == MAX_PAGES - 1) {
					View buttonNext = view.findViewById(R.id.tv_btn_next);
					buttonNext.setVisibility(View.VISIBLE);
					imageView.setOnClickListener(v -> startMainActivity());
				} else {
					View buttonNext = view.findViewById(R.id.tv_btn_next);
					buttonNext.setVisibility(View.GONE);
					// Earlier pages get a listener that does nothing, so a tap on their image has
					// no effect.
					imageView.setOnClickListener(v -> {
                    });
				}
				mViews[i] = view;
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
