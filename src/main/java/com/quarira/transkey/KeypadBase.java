/*
 * Builds a keypad as a vertical stack of rows. buildKeys reads the key table for keyPadType,
 * leaves out space entries, and shuffles the remaining key indices with SecureRandom unless
 * sequentialKey is set. It places ten character keys per row, then adds one function row that ends
 * with the shared complete button. Clicks and touch-downs on keys go to the IKeypadActionListener
 * through onClick and onTouch. The complete button is reported as a new KeyInfo with code -5.
 * layoutInfo records the row height and the total height, which buildKeys recomputes on every
 * rebuild.
 */
package com.quarira.transkey;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * The keypad view shared by all controllers: rows of keys built from the key tables of
 * TransKeyActivity for one keypad type (4 number pad, 5 lower, 6 upper, 7 numbers, 8 symbols,
 * 9 special), with the character keys in a random order unless sequential keys are asked for,
 * and a layer on top for key popups. A key press goes to the IKeypadActionListener.
 */
public class KeypadBase extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

	/** Sizes of the keypad in pixels. */
	public static class LayoutInfo {
		public int keypadHeight;
		public int keyHeight;
		public int height;
		public int width;
	}

	/**
	 * Character keys wrap every ten keys. The lower table has 37 entries, one of them a space, so
	 * its 36 keys fill rows of 10, 10, 10 and 6, and the function row makes five rows.
	 */
	public static final int KEYS_PER_ROW = 10;

	/**
	 * Both type fields get the same value; buildKeys and TransKeyActivity read only keyPadType.
	 */
	public int keyPadType;
	public int keypadType;
	public final boolean sequentialKey;
	/**
	 * Stays empty until buildKeys runs; isReady tests its length.
	 */
	public KeyInfo[] keyViews = new KeyInfo[0];
	public RelativeLayout rootLayout;
	public RelativeLayout popupLayer;
	public LinearLayout keypadView;
	public LinearLayout keypadBody;
	public LinearLayout keypadLayout;
	public LinearLayout keyArrangement;
	public LayoutInfo layoutInfo = new LayoutInfo();
	/**
	 * layoutSize and metrics are the same object as layoutInfo, so a write through any of the
	 * three names shows in all of them.
	 */
	public LayoutInfo layoutSize = layoutInfo;
	public LayoutInfo metrics = layoutInfo;
	public ImageView completeButton;
	public IKeypadActionListener listener;
	public float scaleRate = 1.0f;

	public KeypadBase(Context context, int keypadType, boolean sequentialKey, AttributeSet attrs) {
		super(context, attrs);
		this.keyPadType = keypadType;
		this.keypadType = keypadType;
		this.sequentialKey = sequentialKey;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		layoutInfo.width = dm.widthPixels;
		// A row is 48 dp converted to pixels, for example 96 px at density 2.0.
		layoutInfo.keyHeight = (int) (48 * dm.density);

		rootLayout = this;
		keypadView = new LinearLayout(context);
		keypadView.setOrientation(LinearLayout.VERTICAL);
		keypadView.setBackgroundColor(Color.DKGRAY);
		// All four names refer to this one LinearLayout.
		keypadBody = keypadView;
		keypadLayout = keypadView;
		keyArrangement = keypadView;
		addView(keypadView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		// Added after keypadView, so the RelativeLayout draws the popup layer over the keys.
		popupLayer = new RelativeLayout(context);
		addView(popupLayer, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		completeButton = new ImageView(context);
		completeButton.setImageResource(android.R.drawable.ic_menu_send);
		completeButton.setBackgroundColor(Color.GRAY);
		completeButton.setContentDescription("Done");
		completeButton.setOnClickListener(this);

		// Must run last, because it fills keypadView and moves completeButton into the new
		// function row.
		buildKeys();
	}

	/**
	 * Any type other than 4 to 9 falls back to the lower-case table.
	 */
	public static int[] keyTable(int type) {
		switch (type) {
		case 4:
			return TransKeyActivity.secNumber;
		case 5:
			return TransKeyActivity.qwertyLower;
		case 6:
			return TransKeyActivity.qwertyUpper;
		case 7:
			return TransKeyActivity.qwertyNumber;
		case 8:
			return TransKeyActivity.qwertySymbol;
		case 9:
			return TransKeyActivity.qwertyHalo;
		default:
			return TransKeyActivity.qwertyLower;
		}
	}

	private KeyInfo newKey(int keyCode, String label, int keyType) {
		KeyInfo key = new KeyInfo(getContext(), keyCode);
		key.keyType = keyType;
		key.keyKind = keyType;
		key.setText(label);
		key.setContentDescription(label);
		key.setGravity(Gravity.CENTER);
		key.setTextColor(Color.WHITE);
		key.setBackgroundColor(Color.BLACK);
		key.setOnClickListener(this);
		key.setOnTouchListener(this);
		return key;
	}

	/**
	 * Lays the keys out again; character keys are shuffled unless sequential keys are set.
	 */
	public void buildKeys() {
		keypadView.removeAllViews();
		int[] table = keyTable(keyPadType);
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < table.length; i++) {
			// Table entries equal to a space get no character key; only the lower and upper tables
			// contain one, as their last entry.
			if (table[i] != ' ')
				order.add(i);
		}
		if (!sequentialKey) {
			SecureRandom random = new SecureRandom();
			// Fisher-Yates shuffle over the key indices. Each key still carries its table index as
			// keyCode, so only its position changes and the code it reports stays the same.
			for (int i = order.size() - 1; i > 0; i--) {
				int j = random.nextInt(i + 1);
				Integer t = order.get(i);
				order.set(i, order.get(j));
				order.set(j, t);
			}
		}

		List<KeyInfo> keys = new ArrayList<KeyInfo>();
		LinearLayout row = null;
		for (int n = 0; n < order.size(); n++) {
			if (n % KEYS_PER_ROW == 0) {
				row = addRow();
			}
			int index = order.get(n);
			// keyCode is the index into the table, not the character, and the label comes from
			// TransKeyCipher.DEC_WORD applied to the table entry.
			KeyInfo key = newKey(index, String.valueOf((char) TransKeyCipher.DEC_WORD(table[index])), 0);
			addKey(row, key);
			keys.add(key);
		}

		row = addRow();
		// The number pad's function row has only Cancel and Del; every other type gets Shift, a
		// keypad switch key, Mix, Space and Del.
		if (keyPadType == 4) {
			keys.add(addKey(row, newKey(-10, "Cancel", 1)));
			keys.add(addKey(row, newKey(-8, "Del", 10)));
		} else {
			keys.add(addKey(row, newKey(-6, "Shift", 1)));
			// On the special keypad (type 9) this key is ABC (-3), which goes back; on the other
			// types it is !# (-2).
			if (keyPadType == 9)
				keys.add(addKey(row, newKey(-3, "ABC", 1)));
			else
				keys.add(addKey(row, newKey(-2, "!#", 1)));
			keys.add(addKey(row, newKey(-1, "Mix", 1)));
			keys.add(addKey(row, newKey(-4, "Space", 1)));
			keys.add(addKey(row, newKey(-8, "Del", 10)));
		}
		// The same complete button is reused on every rebuild and a view can have only one parent,
		// so it is first taken out of the old row.
		if (completeButton.getParent() != null)
			((LinearLayout) completeButton.getParent()).removeView(completeButton);
		row.addView(completeButton, new LinearLayout.LayoutParams(0, layoutInfo.keyHeight, 1.0f));

		keyViews = keys.toArray(new KeyInfo[keys.size()]);
		// Height is the number of rows times the row height, function row included.
		layoutInfo.keypadHeight = keypadView.getChildCount() * layoutInfo.keyHeight;
		layoutInfo.height = layoutInfo.keypadHeight;
	}

	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		keypadView.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, layoutInfo.keyHeight));
		return row;
	}

	private KeyInfo addKey(LinearLayout row, KeyInfo key) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, layoutInfo.keyHeight, 1.0f);
		lp.setMargins(1, 1, 1, 1);
		row.addView(key, lp);
		return key;
	}

	public void setKeypadActionListener(IKeypadActionListener listener) {
		this.listener = listener;
	}

	public void reArrangeKey() {
		buildKeys();
	}

	public float getScaleRate() {
		return scaleRate;
	}

	public float getImageScale() {
		return scaleRate;
	}

	public float getTextScale() {
		return scaleRate;
	}

	public int getKeypadWidth() {
		return layoutInfo.width;
	}

	public boolean useAlternateImages() {
		return false;
	}

	public boolean isReady() {
		// True after any buildKeys, because the function row always adds keys.
		return keyViews.length > 0;
	}

	public boolean isInputKept() {
		return false;
	}

	public ImageView getCompleteButton() {
		return completeButton;
	}

	public ImageView getDoneButton() {
		return completeButton;
	}

	public ImageView getInputKeyView() {
		return completeButton;
	}

	public void setCompleteButtonHidden(boolean hidden) {
		// INVISIBLE keeps the button's share of the row, so the other keys keep their widths.
		completeButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	public void setCompleteBtnHide(boolean hidden) {
		setCompleteButtonHidden(hidden);
	}

	/**
	 * The character key with the given key index, or null.
	 */
	public KeyInfo getKeyAt(int keyIndex) {
		// A negative argument matches a function key such as Del (-8); the complete button is
		// never found, because it is not in keyViews.
		for (KeyInfo key : keyViews) {
			if (key.keyCode == keyIndex)
				return key;
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		// Without a listener, clicks are dropped.
		if (listener == null)
			return;
		// The complete button is not a KeyInfo, so a new KeyInfo with code -5 stands for it; that
		// KeyInfo is in no row and not in keyViews.
		if (v == completeButton)
			listener.onKey(new KeyInfo(getContext(), -5));
		else if (v instanceof KeyInfo)
			listener.onKey((KeyInfo) v);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the touch-down asks for a popup. Returning false leaves the event unconsumed, so
		// the click listener still fires on release.
		if (listener != null && v instanceof KeyInfo && event.getAction() == MotionEvent.ACTION_DOWN)
			listener.onDrawPopup((KeyInfo) v);
		return false;
	}
}
