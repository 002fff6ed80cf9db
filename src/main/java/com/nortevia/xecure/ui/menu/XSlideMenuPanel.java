/*
 * Bottom menu panel that slides a grid of image buttons up into view and back down. The
 * constructor reads unprefixed XML attributes for item size (in dp), slide duration and slide
 * mode, inflates the panel layout and converts the item size to pixels once. setMenuItems builds a
 * MenuGridView at those pixel sizes inside the container. toggle, closeMenu and touches on the
 * panel move it between open and closed. bOpened records the state, and the open and close
 * listeners are attached to each animation.
 */
package com.nortevia.xecure.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.nortevia.xecure.R;

import java.util.ArrayList;

import unnamed.MenuGridView;
import unnamed.OpenAnimationListener;
import unnamed.HideOnAnimationEndListener;

public class XSlideMenuPanel extends LinearLayout {

	public Context context;
	/**
	 * Milliseconds for toggle. The constructor overwrites it from sliding_speed, keeping 300 when
	 * the attribute is absent.
	 */
	public int slideDuration = 300;
	/**
	 * Flipped when an animation starts, not when it ends, so isHidden reports the target state
	 * while the panel is still moving.
	 */
	public boolean bOpened = false;
	/**
	 * Either "normal" or "bounce" sets an interpolator in toggle. Any other text leaves the
	 * animation's default.
	 */
	public String slidingMode;
	public MenuGridView menuView;
	/**
	 * Pixel sizes worked out once in the constructor and reused by every setMenuItems call.
	 */
	public int itemWidthPx;
	public int itemHeightPx;
	public final String bounceMode = "bounce";
	public final String normalMode = "normal";
	
	public Animation.AnimationListener openLisner = new OpenAnimationListener(this);
	public Animation.AnimationListener closeLisner = new HideOnAnimationEndListener(this);

	public XSlideMenuPanel(Context context, AttributeSet attrs){
		super(context, attrs);
		// The null namespace means these are plain unprefixed attributes on the panel's XML tag.
		String itemWidth = attrs.getAttributeValue(null,
				"item_width");
		String itemHeight = attrs.getAttributeValue(null,
				"item_height");
		
		if (itemWidth != null) {
			// Strips a trailing "dp", so "80dp" becomes "80". A missing attribute falls back to 76
			// by 70 dp.
			if (itemWidth.endsWith("dp")) {
				itemWidth = itemWidth.substring(0, itemWidth.length() - 2);
			}
		} else {
			itemWidth = "76";
		}

		
		if (itemHeight != null) {
			if (itemHeight.endsWith("dp")) {
				itemHeight = itemHeight.substring(0, itemHeight.length() - 2);
			}
		} else {
			itemHeight = "70";
		}
		
		/* 메뉴 메인뷰 라인을 그린다. */
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		addView(inflater.inflate(R.layout.x_slide_menu_panel, this, false));
		
		this.context = context;

		slideDuration = attrs.getAttributeIntValue(null, "sliding_speed", 300);
		slidingMode = attrs.getAttributeValue(null, "sliding_mode");
		if (slidingMode == null) {
			slidingMode = new String(normalMode);
		}

		// Also removes "dip": "80dip" does not end in "dp", so it reaches this point unchanged and
		// becomes "80". Text that still is not a number makes parseFloat throw.
		itemWidth = itemWidth.replaceAll("dip", "");
		itemHeight = itemHeight.replaceAll("dip", "");
		float w = Float.parseFloat(itemWidth);
		float h = Float.parseFloat(itemHeight);
		// Converts dp to pixels with the screen density and truncates. For example, 76 dp at
		// density 2.0 gives 152 px.
		itemWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, w, getResources().getDisplayMetrics());
		itemHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, h, getResources().getDisplayMetrics());
	}

	public static MenuGridView getMenuView(XSlideMenuPanel panel) {
		return panel.menuView;
	}
	

	public void hide() {
		bOpened = false;
		this.setVisibility(View.GONE);
	}

	public boolean isHidden() {
		return !bOpened;
	}

	
	/**
	 * Opening makes the panel visible first so the animation can be drawn, then slides it up from
	 * its own height below to its place. Closing slides it down by its height.
	 */
	public void toggle() {
		bOpened = !bOpened;

		TranslateAnimation anim;
		Animation.AnimationListener lisner;
		if (bOpened) {
			this.setVisibility(View.VISIBLE);
			anim = new TranslateAnimation(0, 0, this.getHeight(), 0);
			lisner = openLisner;
		} else {
			anim = new TranslateAnimation(0, 0, 0, this.getHeight());
			lisner = closeLisner;
		}

		anim.setAnimationListener(lisner);
		anim.setDuration(slideDuration);
		// Only "normal" and "bounce" get an interpolator. Bounce loads the platform bounce
		// interpolator.
		if (normalMode.equals(slidingMode)) {
			anim.setInterpolator(new AccelerateInterpolator(1.0f));
		} else if (bounceMode.equals(slidingMode)) {
			Interpolator interpolator = AnimationUtils.loadInterpolator(context, android.R.anim.bounce_interpolator);
			anim.setInterpolator(interpolator);
		}

		this.startAnimation(anim);
	}
	

	/**
	 * Does nothing when already closed. Always uses 200 ms and the accelerate curve, whatever
	 * slidingMode is.
	 */
	public void closeMenu(){
		if(bOpened == true){
			TranslateAnimation anim = new TranslateAnimation(0, 0, 0, this.getHeight());
			Animation.AnimationListener lisner = closeLisner;

			anim.setAnimationListener(lisner);
			anim.setDuration(200);
			anim.setInterpolator(new AccelerateInterpolator(1.0f));
			this.startAnimation(anim);
			bOpened = false;
		}
	}
	
	
	// 터치 시 열린 메뉴를 닫는다
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch on the panel closes an open menu before normal touch handling.
		closeMenu();
		
		return super.onTouchEvent(event);
	}
	
	
	//activity에서 가져온 메뉴이 연결
	public void setMenuItems(ArrayList<ImageButton> items) {		
		// Each call builds a new grid at the stored pixel sizes and replaces whatever the
		// container held before.
		menuView = new MenuGridView(this.getContext(), itemWidthPx, itemHeightPx);
		menuView.setMenuItems(items);
		
		LinearLayout xmenulayout = (LinearLayout)findViewById(R.id.slide_menu_container);
		xmenulayout.removeAllViews();
		xmenulayout.addView(menuView);
	}
}
