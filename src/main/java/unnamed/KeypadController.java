/*
 * Builds a secure on-screen keypad inside the hosting Activity, sizes it from the screen metrics,
 * fills its keys with shuffled key codes, images and accessibility labels, and closes the Activity
 * with a cancelled or confirmed result. The edit texts and callback must be set before initKeypad,
 * because it reads the keypad view type from xkEditText and builds the shuffler with the callback.
 * initKeypad creates the 43 character buttons, the five function buttons and the five row layouts.
 * prepareKeyCodes must succeed before refreshKeypad, whose image passes read keyLabels.
 * addKeysToRows then places the buttons into the rows. All state lives in public fields, and the
 * static accessors at the end read or change those fields on a controller passed in as an
 * argument.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nortevia.xecurekeypad.XKEditText;
import com.nortevia.xecurekeypad.XKKeyButton;
import com.nortevia.xecurekeypad.XKKeypadTopLayout;

import java.util.ArrayList;
import java.util.Timer;

public class KeypadController {
    /* 키패드 타입 */
    public int keypadViewType = 0;

    /* 키패드 레이아웃 */
    public int rows = 0;                    // 행 개수
    public int columns = 0;                 // 열 개수
    /**
     * Filled with 95 codes by prepareKeyCodes; assignKeyCodes reads lowercase codes from index 0,
     * uppercase codes 26 entries further on, and symbol codes from index 62.
     */
    public int keyCodes[] = null;           // 키값 전체

    public int keypadHeight = 0;            // 키패드 뷰의 전체 높이
    public int keyWidth = 0;                // 한개 키의 넓이
    public int keyHeight = 0;               // 한개 키의 높이

    public int horizontalGap = 0;           // 키간 수평 여백(왼쪽부터 적용)
    public int verticalGap = 0;             // 키간 수직 여백(윗쪽부터 적용)
    public int popupImageId = 0;            // 키 입력 시 찍혀나오는 힌트 팝업의 배경 이미지

    /**
     * Holds 95 labels: digit labels from 0, lowercase from 10, uppercase from 36 and symbols from
     * 62, matching the start offsets used by the three apply*Keys methods.
     */
    public String keyLabels[] = null;       // accesibility를 위한 키값 설정

    public boolean symbolMode = false;   // 키패드 모드(digit or symbol)
    public boolean shiftMode = false;    // 대소문자 구분 플래그

    public ArrayList<LinearLayout> rowLayoutList;            // 전체 키 버튼에 대한 레이아웃
    public ArrayList<XKKeyButton> keys;                    // 전체 키 버튼
    public XKKeyButton _keyBtnShift;               // 대소문자 전환 버튼
    public XKKeyButton _keyBtnDelete;              // 백스페이스 버튼
    public XKKeyButton _keyBtnRefresh;             // 리프레쉬 버튼
    public XKKeyButton _keyBtnSpecial;             // 특수문자 전환 버튼
    public XKKeyButton _keyBtnEnter;               // 엔터 버튼

    public Context mContext = null;        /* 컨텍스트 */
    public Activity mActivity = null;      /* 액티비티 */

    public ImageView _keypadEdittextBg = null;        /* 입력창 이미지, 이미지 키 입력 시 사용 */
    public Drawable blankImage = null;      /* 공백 이미지 */

    public XKEditText xkEditText = null;  /* 보안키패드 입력 Edittext */
    public EditText editText = null;      /* 보안키패드 입력 Edittext */

    public StringBuffer inputString = new StringBuffer();    /* 입력문자 전체 */
    public SecureKeypadHelper2 keypadCallback = null;        /* 보안키패드 로직 콜백 */

    public KeyShuffler shuffler = null;            /* 키 셔플러 */
    public KeyImageProvider imageProvider = null;  /* 이미지 Provider */

    public XKKeypadTopLayout xkKeypadTopLayout = null;

    /**
     * Replaced by each showKeyPopup call, so after an image pass it holds the popup of the last
     * key processed.
     */
    public PopupWindow pWindow = null;                        /* 키 입력 시 팝업 */
    /**
     * Set through setTimer; finishCancelled cancels and clears it, while finishConfirmed leaves it
     * as it is.
     */
    public Timer timer = null;

    //키버튼 index & gap dimension //////////////////////////////
    public final int CAPS_KEY_INDEX = 33;
    public final int SPACE_KEY_INDEX = 42;
    /**
     * These four values, and CAPS_KEY_INDEX in addKeysToRows, are slot positions 0..47 across the
     * rows, while SPACE_KEY_INDEX is an index into keys; position 42 holds an ordinary character
     * key, and the space button is placed at position 46.
     */
    public final int DELETE_KEY_INDEX = 43;
    public final int REFRESH_KEY_INDEX = 44;
    public final int SPECIAL_KEY_INDEX = 45;
    public final int ENTER_KEY_INDEX = 47;

    /**
     * Number of entries in the group-key array of assignKeyCodes: one pick each from rows 1 and 2,
     * two each from rows 3 and 4.
     */
    public final int SHUFFLE_GROUP_COUNT = 6;
    public final int NUMBER_KEY_COUNT = 10;
    /**
     * Offset from a lowercase code to its uppercase code in keyCodes, and from the first lowercase
     * label to the first uppercase label.
     */
    public final int ALPHA_LOWERCASE_INDEX = 26;
    public final int ALPHA_UPPERCASE_INDEX = 32;
    ////////////////////////////////////////////////////////////////////////////

    public final int DEFAULT_KEYPAD_TYPE = 1;
    public final int INITIAL_ROWS_COUNT = 5;
    public final int NUMBER_MAX_LENGTH = 10;

    public final int SYMBOL_MAX_KEY_COUNT = 36;
    public final int SHUFFLE_KEY_COUNT = 6;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; every view lookup
     * and finish call goes through mActivity.
     */
    public KeypadController(Context context) {
        mContext = context;
        mActivity = (Activity) mContext;
    }

    /**
     * When set, this one Drawable is the background for every blank key, and no blank image is
     * loaded from resources.
     */
    public void setBlankDrawable(Drawable drawable) {
        blankImage = drawable;
    }

    /**
     * 클릭버튼 적용 메소드
     *
     * @param okButton(이미지 입력버튼), cancelButton(취소버튼)
     */
    public final void applyActionButtonImages(Button okButton, Button cancelButton) {
        // Scales the ok and cancel images to a width that depends on orientation and to the height
        // of edittext_layout, hiding any button whose image cannot be built. width stays 0 for an
        // orientation other than landscape or portrait, so both images fail and both buttons are
        // hidden.
        int width = 0, height = 0;
        int maxButtonWidth = 100; //dp

        LinearLayout editTextLayout = (LinearLayout) mActivity.findViewById(mActivity.getResources().getIdentifier("edittext_layout", "id", mActivity.getPackageName()));
        LinearLayout.LayoutParams editTextLayoutParams = (LinearLayout.LayoutParams) editTextLayout.getLayoutParams();
        // If this height is WRAP_CONTENT or MATCH_PARENT (negative values), createScaledBitmap
        // rejects it, and both buttons end up GONE.
        height = editTextLayoutParams.height;

        int mCurOrientation = mActivity.getResources().getConfiguration().orientation;

        switch (mCurOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                LinearLayout.LayoutParams cancelButtonLayoutParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
                DisplayMetrics dm = new DisplayMetrics();
                mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

                // addInputButtons gives the button area weight 2 of 7 beside the edit text's 5.
                // The result, after margins, is halved between the two buttons: a 1920 px screen
                // with margins 20, 20 and 10 gives 1920*2/7 = 548, then 548-20-40-10 = 478, then
                // 239 px each.
                width = dm.widthPixels * 2 / 7;
                width -= editTextLayoutParams.leftMargin;
                width -= editTextLayoutParams.rightMargin * 2;
                width -= cancelButtonLayoutParams.leftMargin;
                width /= 2;
                break;
            // Portrait uses a fixed 100 dp cap instead, for example 200 px at density 2.0.
            case Configuration.ORIENTATION_PORTRAIT:
                /* 최대 버튼너비 */
                width = (int) (maxButtonWidth * mActivity.getResources().getDisplayMetrics().density);
                /* input버튼 레이아웃의 높이를 기준 */
                height = editTextLayoutParams.height;
                break;
        }

        /* input_complete button background 설정 */
        Drawable buttonImage = loadScaledDrawable(mActivity.getResources().getIdentifier("fullview_ok", "drawable", mActivity.getPackageName()), width, height);
        // A null image means the resource could not be decoded or scaled, so the button is removed
        // from layout instead of shown empty.
        if (buttonImage != null) {
            okButton.setBackgroundDrawable(buttonImage);
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }

        /* input_cancel button background 설정 */
        buttonImage = loadScaledDrawable(mActivity.getResources().getIdentifier("fullview_cancel", "drawable", mActivity.getPackageName()), width, height);
        if (buttonImage != null) {
            cancelButton.setBackgroundDrawable(buttonImage);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before initKeypad and before any method that reads xkEditText.
     */
    public void setEditTexts(XKEditText xkEditText, EditText editText) {
        this.xkEditText = xkEditText;
        this.editText = editText;
    }

    /**
     * 사이즈가 조정된 이미지 생성 메소드
     *
     * @param resourceID(비트맵 이미지), width(너비), height(높이)
     */
    public final Drawable loadScaledDrawable(int resourceID, int width, int height) {
        // Returns null instead of throwing: if decoding yields null, createScaledBitmap throws
        // NullPointerException, and a non-positive width or height throws
        // IllegalArgumentException; both are caught.
        BitmapDrawable bd = null;
        Bitmap bmImg = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bmImg = BitmapFactory.decodeResource(mActivity.getResources(), resourceID, options);
            bmImg = Bitmap.createScaledBitmap(bmImg, width, height, true);
            bd = new BitmapDrawable(mActivity.getResources(), bmImg);
        } catch (IllegalArgumentException | NullPointerException e) {
            // 이미지를 만들 수 없으면 null을 반환한다.
        }

        return bd;
    }

    /**
     * 키버튼 Popup 메소드(이미지팝업 형태)
     *
     * @param keyButton(키버튼)
     */
    public final void showKeyPopup(final XKKeyButton keyButton) {
        // Builds a hint popup for one key from its clicked image and positions it relative to the
        // key. indexOf returns -1 for a button not in keys, and that button is treated as a middle
        // key.
        int index = keys.indexOf(keyButton);
        // The space key gets no popup.
        if (index == SPACE_KEY_INDEX)
            return;

        LinearLayout layout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        int leftMargin = 0;
        int topMargin = 10;
        layout.setPadding(0, topMargin, 0, 0);

        // Relies on setClickedImageID having been called first; the apply*Keys methods set it just
        // before they call this method.
        Drawable textElement = loadScaledDrawable(keyButton.getClickedImageID(), keyWidth, keyHeight);

        final ImageView text = new ImageView(mContext);
        text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        text.setBackgroundDrawable(textElement);
        layout.addView(text);

        pWindow = new PopupWindow(layout);

        int orientation = mActivity.getResources().getConfiguration().orientation;
        int popupHeight, popupWidth;

        // The popup is twice the key height. In landscape it is 1.65 key widths wide (keyWidth 100
        // gives 165); in portrait it is two key widths wide.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popupHeight = keyHeight * 2;
            popupWidth = (keyWidth) + (keyWidth * 65 / 100);
        } else {
            popupHeight = keyHeight * 2;
            popupWidth = keyWidth * 2;
        }
        // Keys 0, 11, 22 and 33 satisfy index % 11 == 0, but key 33 sits after the shift button in
        // its row, so it is excluded and gets the middle popup instead of the left-aligned one.
        if (index % columns == 0 && index != CAPS_KEY_INDEX) { // left
            popupImageId = imageProvider.popupLeftImageId();
            leftMargin = 0;
        } else if (index % columns == columns - 1) { // right
            popupImageId = imageProvider.popupRightImageId();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                leftMargin = -(popupWidth - keyWidth);
            else
                leftMargin = -(keyWidth);
        } else { // middle
            // Centres the popup over the key: landscape keyWidth 100 gives -(165-100)/2 = -32, and
            // portrait gives -100/2 = -50, which equals -(200-100)/2.
            popupImageId = imageProvider.popupMiddleImageId();

            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
                leftMargin = -((popupWidth - keyWidth) / 2);
            else
                leftMargin = -((keyWidth) / 2);
        }

        // A negative offset of the full popup height places the popup above the key rather than
        // over it.
        int topMarginY = -popupHeight;

        pWindow.setHeight(popupHeight);
        pWindow.setWidth(popupWidth);

        layout.setBackgroundDrawable(loadScaledDrawable(popupImageId, popupWidth, popupHeight));
        pWindow.setContentView(layout);

        int poupAnim = mActivity.getResources().getIdentifier("XKKeypadAnimations.PopupWindow", "style", mActivity.getPackageName());
        pWindow.setAnimationStyle(poupAnim);

        // The popup and both offsets are handed to the key button.
        keyButton.a(pWindow, leftMargin, topMarginY);
    }

    /**
     * Must be set before initKeypad, which passes it to the new KeyShuffler.
     */
    public void setKeypadCallback(SecureKeypadHelper2 _keypadCallback) {
        keypadCallback = _keypadCallback;
    }

    public final void assignKeyCodes(int keyCodes[]) {
        // 키코드를 적용한다.
        for (int i = 0; i < keys.size(); i++) {
            // Runs over every key before the layout is shuffled and codes are reassigned.
            keys.get(i).b();
        }

        shuffler.shuffle();    //키배열이 틀어진다.

        // 그룹키 설정 (문자 입력이 없는 키)
        int _groupKeyId[] = {-99, -99, -99, -99, -99, -99};
        // Picks six distinct keys that get no letter or digit code: one in each of key ranges
        // 0..10 and 11..21, and two each in 22..32 and 33..41. The do-while loops redraw until the
        // second pick in a row differs from the first.
        _groupKeyId[0] = shuffler.randomIndex(0, 10);//1행
        _groupKeyId[1] = shuffler.randomIndex(11, 21);//2행
        _groupKeyId[2] = shuffler.randomIndex(22, 32);//3행
        do {
            _groupKeyId[3] = shuffler.randomIndex(22, 32);//3행
        } while (_groupKeyId[3] == _groupKeyId[2]);
        _groupKeyId[4] = shuffler.randomIndex(33, 41);//4행
        do {
            _groupKeyId[5] = shuffler.randomIndex(33, 41);//4행
        } while (_groupKeyId[5] == _groupKeyId[4]);

        // Shuffle 적용 Key 설정 (특수문자 입력이 없는 키)
        int _shuffleKeyId[] = {-99, -99, -99, -99, -99, -99, -99, -99, -99, -99};
        // Picks ten distinct keys that get no symbol code (-1): one in 0..10 and three each in the
        // other three ranges. The loops keep picks within a range distinct.
        _shuffleKeyId[0] = shuffler.randomIndex(0, 10);//1행
        _shuffleKeyId[1] = shuffler.randomIndex(11, 21);//2행
        do {
            _shuffleKeyId[2] = shuffler.randomIndex(11, 21);//2행
        } while (_shuffleKeyId[2] == _shuffleKeyId[1]);
        do {
            _shuffleKeyId[3] = shuffler.randomIndex(11, 21);//2행
        } while (_shuffleKeyId[3] == _shuffleKeyId[1] || _shuffleKeyId[3] == _shuffleKeyId[2]);
        _shuffleKeyId[4] = shuffler.randomIndex(22, 32);//3행
        do {
            _shuffleKeyId[5] = shuffler.randomIndex(22, 32);//3행
        } while (_shuffleKeyId[5] == _shuffleKeyId[4]);
        do {
            _shuffleKeyId[6] = shuffler.randomIndex(22, 32);//3행
        } while (_shuffleKeyId[6] == _shuffleKeyId[4] || _shuffleKeyId[6] == _shuffleKeyId[5]);
        _shuffleKeyId[7] = shuffler.randomIndex(33, 41);//4행
        do {
            _shuffleKeyId[8] = shuffler.randomIndex(33, 41);//4행
        } while (_shuffleKeyId[8] == _shuffleKeyId[7]);
        do {
            _shuffleKeyId[9] = shuffler.randomIndex(33, 41);//4행
        } while (_shuffleKeyId[9] == _shuffleKeyId[7] || _shuffleKeyId[9] == _shuffleKeyId[8]);

        // With six distinct group keys, 36 of keys 0..41 take lowercase codes 0..35 and uppercase
        // codes 26..61. Keys outside the ten shuffle keys, plus space, take symbol codes 62
        // upward; that is 33 symbols, ending at index 94 of the 95 entries.
        int pos_alpha = 0;
        int pos_sym = 62;
        // 스페이스 키는 직전 키의 대문자 값을 그대로 사용한다.
        int upCase = 0;
        for (int i = 0; i < keys.size(); i++) {
            int lowCase;
            int symbol;

            // A group key is given -1 for both cases, and upCase keeps that -1 until the next
            // letter key.
            if (containsValue(_groupKeyId, SHUFFLE_GROUP_COUNT, i)) {
                lowCase = -1;
                upCase = -1;
            } else if (i == SPACE_KEY_INDEX) {
                lowCase = keyCodes[pos_sym];
            } else {
                // pos_alpha advances only on letter keys, so group keys leave no gaps in the code
                // sequence.
                lowCase = keyCodes[pos_alpha];
                upCase = keyCodes[pos_alpha + ALPHA_LOWERCASE_INDEX];
                pos_alpha++;
            }

            // Symbol codes are consumed only by keys outside the shuffle set, which keeps pos_sym
            // in step with the number of symbol keys.
            if (containsValue(_shuffleKeyId, _shuffleKeyId.length, i)) {
                symbol = -1;
            } else {
                symbol = keyCodes[pos_sym++];
            }

            keys.get(i).a(lowCase, upCase, symbol);
        }
    }

    /**
     * Linear search over the first arrCnt entries; arrCnt 0 gives false, and an arrCnt larger than
     * the array throws ArrayIndexOutOfBoundsException.
     */
    public final boolean containsValue(int[] values, int arrCnt, int value) {
        boolean Ret = false;
        for (int i = 0, len = arrCnt; i < len; i++) {
            if (values[i] == value) {
                Ret = true;
                break;
            }
        }
        return Ret;
    }

    public final void clearKeyFocus() {
        for (int i = 0; i < keys.size(); i++) {
            keys.get(i).clearFocus();
        }
    }

    public int getKeypadHeight() {
        return keypadHeight;
    }

    public ArrayList<LinearLayout> getRowLayouts() {
        return rowLayoutList;
    }

    public void initKeypad() {
        //키패드 뷰 타입 설정
        keypadViewType = xkEditText.getKeypadViewType();

        // Creates the image provider and a freshly reset shuffler, then the buttons and the five
        // empty row layouts, each stacked under the previous one.
        imageProvider = new KeyImageProvider(mActivity);
        shuffler = new KeyShuffler(xkEditText, keypadCallback);
        shuffler.reset();

        // 이미지 입력창 설정 ////////////////////////////////////////////////////////////////////////////////////////////////////
        xkKeypadTopLayout = (XKKeypadTopLayout) mActivity.findViewById(mActivity.getResources().getIdentifier("xk_keypad_top_layout", "id", mActivity.getPackageName()));
        // The top layout is optional; without it, _keypadEdittextBg stays null.
        if (xkKeypadTopLayout != null) {
            _keypadEdittextBg = xkKeypadTopLayout.getInputImageView();
            _keypadEdittextBg.setImageResource(imageProvider.getInputImageId());
        }
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

        // 뷰 타입 1에서만 닫기 버튼을 사용한다.
        if (keypadViewType == 1) {
            ImageButton cancelbutton = (ImageButton) mActivity.findViewById(mActivity.getResources().getIdentifier("cancel_button", "id", mActivity.getPackageName()));
            if (cancelbutton != null) {
                cancelbutton.setContentDescription("닫기");
                cancelbutton.setOnClickListener(new VrClickListener(this));
            }
        }

        rowLayoutList = new ArrayList<LinearLayout>();

        // rows and columns must be set before createKeyButtons, which divides by both to size the
        // keys; with either still 0 the division throws ArithmeticException.
        rows = INITIAL_ROWS_COUNT;
        columns = 11;

        createKeyButtons();

        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = new LinearLayout(mContext);

            RelativeLayout.LayoutParams rowLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Each row is positioned BELOW the previous row's id, so the rows must be created in
            // order and each id must be set before the next row refers to it.
            if (i != 0) {
                rowLayoutParams.addRule(RelativeLayout.BELOW, rowLayoutList.get(i - 1).getId());
            }
            rowLayoutParams.topMargin = verticalGap;

            // The id is taken from the row's hashCode so that the BELOW rule of the next row has
            // an id to point to.
            rowLayout.setId(rowLayout.hashCode());
            rowLayout.setLayoutParams(rowLayoutParams);

            // Only the last row gets bottom padding, so the vertical gap appears under the keypad
            // as well as between the rows.
            if (i == rows - 1) {
                rowLayout.setPadding(horizontalGap, 0, horizontalGap, verticalGap);
            } else {
                rowLayout.setPadding(horizontalGap, 0, horizontalGap, 0);
            }

            rowLayoutList.add(rowLayout);
        }
    }

    public void updateKeyLayouts() {
        // Recomputes gaps and key sizes from the current display, so the keypad follows rotation,
        // then reapplies margins and heights and redraws through refreshKeypad.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        float g = 1.0F;

        // The gaps are 1% of the screen width and 0.5% of the height. A 1080x1920 screen gives
        // horizontalGap 10 and verticalGap 960/100 = 9, keypadHeight 729, keyHeight (729-54)/5 =
        // 135 and keyWidth (1080-120)/11 = 87.
        horizontalGap = (int) (screenWidth * g) / 100;

        g = 0.5F;

        verticalGap = (int) (screenHeight * g) / 100;

        keypadHeight = (screenHeight * 38 / 100);
        keyHeight = (keypadHeight - (verticalGap * (rows + 1))) / rows;
        keyWidth = (screenWidth - (horizontalGap * (columns + 1))) / columns;

        for (int i = 0; i < rowLayoutList.size(); i++) {
            LinearLayout rowLayout = rowLayoutList.get(i);

            // The cast requires the RelativeLayout params that initKeypad gave each row.
            RelativeLayout.LayoutParams rowLayoutParams = (RelativeLayout.LayoutParams) rowLayout.getLayoutParams();
            rowLayoutParams.topMargin = verticalGap;
            rowLayout.setLayoutParams(rowLayoutParams);

            if (i == rows - 1) {
                rowLayout.setPadding(horizontalGap, 0, horizontalGap, verticalGap);
            } else {
                rowLayout.setPadding(horizontalGap, 0, horizontalGap, 0);
            }
        }

        for (int i = 0; i < keys.size(); i++) {

            LinearLayout.LayoutParams keyLayoutParams = (LinearLayout.LayoutParams) keys.get(i).getLayoutParams();

            keyLayoutParams.height = keyHeight;

            // Key 0, 11, 22 and 33 and the space key get no left margin. Key 33 follows the shift
            // button, and space follows the special button; both of those already carry a right
            // margin equal to the gap.
            if (i % columns == 0 || i == SPACE_KEY_INDEX) {
                keyLayoutParams.leftMargin = 0;
            } else {
                keyLayoutParams.leftMargin = horizontalGap;
            }
            keys.get(i).setLayoutParams(keyLayoutParams);
        }

        // In createKeyButtons, refresh, shift and special share one params object, and delete and
        // enter share another, so each update below also changes the buttons that share it.
        LinearLayout.LayoutParams keyLayoutParams = (LinearLayout.LayoutParams) _keyBtnRefresh.getLayoutParams();
        keyLayoutParams.height = keyHeight;
        keyLayoutParams.rightMargin = horizontalGap;
        _keyBtnRefresh.setLayoutParams(keyLayoutParams);

        keyLayoutParams = (LinearLayout.LayoutParams) _keyBtnShift.getLayoutParams();
        keyLayoutParams.height = keyHeight;
        keyLayoutParams.rightMargin = horizontalGap;
        _keyBtnShift.setLayoutParams(keyLayoutParams);

        keyLayoutParams = (LinearLayout.LayoutParams) _keyBtnSpecial.getLayoutParams();
        keyLayoutParams.height = keyHeight;
        keyLayoutParams.rightMargin = horizontalGap;
        _keyBtnSpecial.setLayoutParams(keyLayoutParams);

        keyLayoutParams = (LinearLayout.LayoutParams) _keyBtnDelete.getLayoutParams();
        keyLayoutParams.height = keyHeight;
        keyLayoutParams.leftMargin = horizontalGap;
        _keyBtnDelete.setLayoutParams(keyLayoutParams);

        keyLayoutParams = (LinearLayout.LayoutParams) _keyBtnEnter.getLayoutParams();
        keyLayoutParams.height = keyHeight;
        keyLayoutParams.leftMargin = horizontalGap;
        _keyBtnEnter.setLayoutParams(keyLayoutParams);

        // Redraws the images at the new key size; key widths come from the scaled images and the
        // weight, not from the params.
        refreshKeypad();
    }

    public final void createKeyButtons() {
        // Uses the same gap and size formulas as updateKeyLayouts, because keyHeight is needed
        // here for the button params.
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        float g = 1.0F;
        horizontalGap = (int) (screenWidth * g) / 100;
        g = 0.5F;
        verticalGap = (int) (screenHeight * g) / 100;

        keypadHeight = (screenHeight * 38 / 100);
        keyHeight = (keypadHeight - (verticalGap * (rows + 1))) / rows;
        keyWidth = (screenWidth - (horizontalGap * (columns + 1))) / columns;

        keys = new ArrayList<XKKeyButton>();

        //refresh, capslock, second(degit,symbol)
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, keyHeight);
        // One params object serves refresh, shift and special, so all three always carry the same
        // margins and height.
        params.weight = 1;
        params.gravity = Gravity.CENTER;

        _keyBtnRefresh = new XKKeyButton(mContext);
        _keyBtnDelete = new XKKeyButton(mContext);
        _keyBtnEnter = new XKKeyButton(mContext);
        _keyBtnShift = new XKKeyButton(mContext);
        _keyBtnSpecial = new XKKeyButton(mContext);

        params.rightMargin = horizontalGap;

        _keyBtnRefresh.setLayoutParams(params);
        _keyBtnShift.setLayoutParams(params);
        _keyBtnSpecial.setLayoutParams(params);

        //delete, enter
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, keyHeight);
        params2.weight = 1;
        params2.gravity = Gravity.CENTER;
        params2.rightMargin = 0;
        params2.leftMargin = horizontalGap;

        _keyBtnEnter.setLayoutParams(params2);
        _keyBtnDelete.setLayoutParams(params2);

        //key button (문자키 42개 + 스페이스)
        for (int i = 0; i < 43; i++) {
            // 42 character keys plus the space key at index 42; the left-margin rule matches the
            // one in updateKeyLayouts.
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, keyHeight);
            params3.weight = 1;
            params3.gravity = Gravity.CENTER;

            if (i % columns == 0 || i == SPACE_KEY_INDEX) {
                params3.leftMargin = 0;
            } else {
                params3.leftMargin = horizontalGap;
            }

            XKKeyButton key = new XKKeyButton(mContext);
            key.b();
            key.setLayoutParams(params3);

            keys.add(key);
        }
    }

    public final void finishCancelled() {
        // Stops the timer before closing, resets the shuffler, and, when an E2E URL is present,
        // calls the top layout before setting the cancelled result.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        shuffler.reset();
        if (xkKeypadTopLayout != null && xkEditText.getE2EURL() != null) {
            xkKeypadTopLayout.a();
        }
        // The Activity's own launching Intent is returned as the result data.
        Intent data = mActivity.getIntent();
        mActivity.setResult(Activity.RESULT_CANCELED, data);
        mActivity.finish();
    }

    public final void finishConfirmed() {
        // Unlike finishCancelled, it leaves the timer and the shuffler as they are before
        // returning RESULT_OK.
        final String e2eUrl = xkEditText.getE2EURL();
        if (xkKeypadTopLayout != null && e2eUrl != null) {
            xkKeypadTopLayout.a();
        }
        Intent data = mActivity.getIntent();
        mActivity.setResult(Activity.RESULT_OK, data);
        mActivity.finish();
    }

    /**
     * 키패드를 준비한다.
     */
    public int prepareKeyCodes() {
        // Returns the shuffler's status, where 0 means success; on any other value keyCodes is
        // left as filled and keyLabels is not rebuilt (still null on a first call).
        keyCodes = new int[95];

        int ret = 0;
        String publicKey = xkEditText.getE2EURL();
        // The E2E URL from the edit text is passed as the publicKey argument when present;
        // otherwise the three-argument fill is used.
        if (publicKey != null) {
            ret = shuffler.fillCodes(keyCodes, 95, 1, publicKey);
        } else {
            ret = shuffler.fillCodes(keyCodes, 95, 1);
        }

        // Codes are assigned to keys only on success, and the method then returns the label fill's
        // status.
        if (ret == 0) {
            assignKeyCodes(keyCodes);
            keyLabels = new String[95];
            ret = shuffler.fillLabels(keyLabels, 95, 1);
        }

        return ret;
    }

    public final void addInputButtons() {
        // Rebuilds the ok/cancel row beside or under the edit text for the current orientation;
        // refreshKeypad calls it on every redraw.
        Configuration configuration = mActivity.getResources().getConfiguration();

        LinearLayout buttonLayout = (LinearLayout) mActivity.findViewById(mActivity.getResources().getIdentifier("edittext_button_layout", "id", mActivity.getPackageName()));
        // Removing the previously tagged layout stops repeated calls from stacking several button
        // rows.
        View oldInputButtonLayout = buttonLayout.findViewWithTag("input_button_layout");
        if (oldInputButtonLayout != null) {
            buttonLayout.removeView(oldInputButtonLayout);
        }

        LinearLayout editTextLayout = (LinearLayout) mActivity.findViewById(mActivity.getResources().getIdentifier("edittext_layout", "id", mActivity.getPackageName()));
        LinearLayout.LayoutParams editTextLayoutParams = (LinearLayout.LayoutParams) editTextLayout.getLayoutParams();

        LinearLayout inputButtonLayout = new LinearLayout(mActivity);
        inputButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

        Button okButton = new Button(mActivity);
        Button cancelButton = new Button(mActivity);
        okButton.setTag("input_complete_button");
        cancelButton.setTag("input_cancel_button");

        int mCurOrientation = configuration.orientation;

        switch (mCurOrientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

                // Edit text and buttons share the row 5:2; applyActionButtonImages relies on this
                // ratio for its 2/7 width.
                editTextLayoutParams.width = 0;
                editTextLayoutParams.weight = 5;
                editTextLayout.setLayoutParams(editTextLayoutParams);

                LinearLayout.LayoutParams inputButtonLayoutparams = new LinearLayout.LayoutParams(0, editTextLayoutParams.height, 2);
                inputButtonLayoutparams.rightMargin = editTextLayoutParams.rightMargin;
                inputButtonLayout.setLayoutParams(inputButtonLayoutparams);
                inputButtonLayout.setGravity(Gravity.CENTER);

                // Equal weights split the button area evenly between ok and cancel, with 5 dp
                // before cancel.
                LinearLayout.LayoutParams okButtonLayoutparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                okButton.setLayoutParams(okButtonLayoutparams);

                LinearLayout.LayoutParams cancelButtonLayoutparams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                cancelButtonLayoutparams.leftMargin = (int) (5 * mActivity.getResources().getDisplayMetrics().density);
                cancelButton.setLayoutParams(cancelButtonLayoutparams);

                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // The buttons go below the edit text, right-aligned, with a 20 dp gap and the edit
                // text's side margins.
                buttonLayout.setOrientation(LinearLayout.VERTICAL);

                editTextLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                editTextLayoutParams.weight = 0;
                editTextLayout.setLayoutParams(editTextLayoutParams);

                LinearLayout.LayoutParams inputButtonLayoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, editTextLayoutParams.height);
                inputButtonLayoutparams1.leftMargin = editTextLayoutParams.leftMargin;
                inputButtonLayoutparams1.rightMargin = editTextLayoutParams.rightMargin;
                inputButtonLayoutparams1.topMargin = (int) (20 * mActivity.getResources().getDisplayMetrics().density);
                inputButtonLayout.setLayoutParams(inputButtonLayoutparams1);
                inputButtonLayout.setGravity(Gravity.RIGHT);

                LinearLayout.LayoutParams okButtonLayoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                okButton.setLayoutParams(okButtonLayoutparams1);

                LinearLayout.LayoutParams cancelButtonLayoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cancelButtonLayoutparams1.leftMargin = (int) (5 * mActivity.getResources().getDisplayMetrics().density);
                cancelButton.setLayoutParams(cancelButtonLayoutparams1);

                break;
            // The buttons are never added here, and applyActionButtonImages finds width 0, so both
            // are set GONE.
            default:
                // 방향을 알 수 없으면 버튼 없이 빈 레이아웃만 추가한다.
                inputButtonLayout.setTag("input_button_layout");
                buttonLayout.addView(inputButtonLayout);

                applyActionButtonImages(okButton, cancelButton);
                return;
        }

        inputButtonLayout.addView(okButton);
        inputButtonLayout.addView(cancelButton);

        inputButtonLayout.setTag("input_button_layout");
        buttonLayout.addView(inputButtonLayout);

        applyActionButtonImages(okButton, cancelButton);
    }

    public final void applyAlphaKeys() {
        // Draws keys 11..41 with lowercase or uppercase images according to shiftMode; di counts
        // only keys that are not blank.
        int[] charImages = null, clickedImages = null;
        int di = 0;
        // Labels start at 10, after the ten digit labels, or at 36 in shift mode, after the 26
        // lowercase labels.
        int labelIndex = NUMBER_KEY_COUNT;

        if (shiftMode) {
            charImages = imageProvider.upperImageIds();
            clickedImages = imageProvider.upperClickedIds();
            labelIndex = NUMBER_KEY_COUNT + ALPHA_LOWERCASE_INDEX;
        } else {
            charImages = imageProvider.lowerImageIds();
            clickedImages = imageProvider.lowerClickedIds();
        }

        for (int i = NUMBER_KEY_COUNT + 1; i < SPACE_KEY_INDEX; i++) {
            keys.get(i).setShiftMode(shiftMode);
            keys.get(i).setSymbolMode(symbolMode);

            // A key whose index is -1 shows the blank image, and its label is cleared so that no
            // stale label is read out.
            if (keys.get(i).getIndex() == -1) {
                Drawable img = null;
                if (blankImage != null)
                    img = blankImage;
                else
                    img = loadScaledDrawable(imageProvider.blankImageId(), keyWidth, keyHeight);

                // With no blank image at all, explicit width and height keep the empty key's slot
                // the same size.
                if (img == null) {
                    keys.get(i).setWidth(keyWidth);
                    keys.get(i).setHeight(keyHeight);
                }
                keys.get(i).setBackgroundDrawable(img);
                keys.get(i).setContentDescription(null);

            } else {
                // di and labelIndex advance together, so the n-th drawn key gets the n-th image
                // and label of the set.
                Drawable img = loadScaledDrawable(charImages[di], keyWidth, keyHeight);
                keys.get(i).setBackgroundDrawable(img);
                keys.get(i).setClickedImageID(clickedImages[di]);
                keys.get(i).setContentDescription(keyLabels[labelIndex]);

                di++;
                labelIndex++;
            }

            // Runs for blank keys too, and rebuilds each key's popup at the current key size.
            showKeyPopup(keys.get(i));
        }
    }

    public final void bindListeners() {
        // Attaches listeners after each redraw; keys are re-checked each time, so clickability
        // follows the current layout.
        boolean useInputButton = xkEditText.getUseInputButton();

        // The ok and cancel buttons exist only in view type 1 with input buttons enabled, and are
        // found by the tags that addInputButtons set.
        if ((keypadViewType == 1) && useInputButton) {
            LinearLayout buttonLayout = (LinearLayout) mActivity.findViewById(mActivity.getResources().getIdentifier("edittext_button_layout", "id", mActivity.getPackageName()));

            Button okButton = (Button) buttonLayout.findViewWithTag("input_complete_button");
            Button cancelButton = (Button) buttonLayout.findViewWithTag("input_cancel_button");

            ///// 입력 완료 버튼 ///////////////////////////////////////////////////
            if (okButton != null) {
                okButton.setOnClickListener(new EnterClickListener(this));
            }

            ///// 입력 취소 버튼 ///////////////////////////////////////////////////
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new XecureClickListener(this));
            }
        }

        for (int i = 0; i < keys.size(); i++) {
            XKKeyButton key = keys.get(i);

            // Blank keys lose their click listener and cannot be clicked.
            if (key.getIndex() == -1) {
                key.setOnClickListener(null);
                key.setClickable(false);
            } else {
                key.setClickable(true);
                // New click and touch listeners replace the earlier ones on every call.
                key.setOnClickListener(new KeyButtonClickListener(this));
                //Touch Listenr
                key.setOnTouchListener(new KeypadTouchListener(this));
            }
        }

        //리프레쉬버튼
        _keyBtnRefresh.setOnClickListener(new ActionClickListener(this));

        //백스페이스 버튼
        _keyBtnDelete.setOnClickListener(new KeypadDeleteListener(this));

        //백스페이스 버튼 롱클릭
        _keyBtnDelete.setOnLongClickListener(new LongClickResetListener(this));

        //엔터버튼
        _keyBtnEnter.setOnClickListener(new EnterClickListener(this));

        //대소문자 전환 버튼
        _keyBtnShift.setOnClickListener(new CapsClickListener(this));

        //특수문자 버튼
        _keyBtnSpecial.setOnClickListener(new ToggleClickListener(this));
    }

    public void focusFirstKey() {
        // Focuses the first key in list order whose index is not -1; if every key is blank, focus
        // is unchanged.
        for (int i = 0; i < keys.size(); i++) {
            XKKeyButton key = keys.get(i);

            if (key.getIndex() != -1) {
                key.requestFocus();
                break;
            }
        }
    }

    public final void applyActionKeyImages() {
        // Sizes each function key to span whole key slots plus the gaps between them. Refresh and
        // special take 2 slots, enter 3 and space 4, filling the last row's 11 columns; shift and
        // delete take one slot each beside the nine keys of row 4.
        Drawable img = loadScaledDrawable(imageProvider.refreshImageId(), keyWidth * 2 + horizontalGap, keyHeight);
        _keyBtnRefresh.setBackgroundDrawable(img);
        _keyBtnRefresh.setContentDescription("리프레쉬");

        img = loadScaledDrawable(imageProvider.specialImageId(), keyWidth * 2 + horizontalGap, keyHeight);
        _keyBtnSpecial.setBackgroundDrawable(img);
        _keyBtnSpecial.setContentDescription("특수문자 전환");

        img = loadScaledDrawable(imageProvider.enterImageId(), keyWidth * 3 + horizontalGap * 2, keyHeight);
        _keyBtnEnter.setBackgroundDrawable(img);
        _keyBtnEnter.setContentDescription("엔터");

        img = loadScaledDrawable(imageProvider.spaceImageId(), keyWidth * 4 + horizontalGap * 3, keyHeight);
        keys.get(SPACE_KEY_INDEX).setBackgroundDrawable(img);
        // The space key's clicked image is the input image, so its popup path has an image even
        // though showKeyPopup skips space.
        keys.get(SPACE_KEY_INDEX).setClickedImageID(imageProvider.getInputImageId());
        keys.get(SPACE_KEY_INDEX).setContentDescription("스페이스");

        img = loadScaledDrawable(imageProvider.caseToggleImageId(), keyWidth, keyHeight);
        _keyBtnShift.setBackgroundDrawable(img);
        _keyBtnShift.setContentDescription("대소문자 전환");

        img = loadScaledDrawable(imageProvider.deleteImageId(), keyWidth, keyHeight);
        _keyBtnDelete.setBackgroundDrawable(img);
        _keyBtnDelete.setContentDescription("백스페이스");
    }

    public final void applyDigitKeys() {
        // Draws keys 0..10 with digit images; the digit labels begin at 0, so di serves as both
        // the image index and the label index.
        int[] digitImages = imageProvider.digitImageIds();
        int[] digitClickedImages = imageProvider.digitClickedIds();
        int di = 0;

        for (int i = 0; i < NUMBER_KEY_COUNT + 1; i++) {
            keys.get(i).setSymbolMode(symbolMode);

            if (keys.get(i).getIndex() == -1) {
                Drawable img = null;
                if (blankImage != null)
                    img = blankImage;
                else
                    img = loadScaledDrawable(imageProvider.blankImageId(), keyWidth, keyHeight);

                if (img == null) {
                    keys.get(i).setWidth(keyWidth);
                    keys.get(i).setHeight(keyHeight);
                }

                keys.get(i).setBackgroundDrawable(img);
                keys.get(i).setContentDescription(null);

            } else {
                Drawable img = loadScaledDrawable(digitImages[di], keyWidth, keyHeight);
                keys.get(i).setBackgroundDrawable(img);
                keys.get(i).setClickedImageID(digitClickedImages[di]);
                keys.get(i).setContentDescription(keyLabels[di]);

                di++;
            }

            showKeyPopup(keys.get(i));
        }
    }

    public final void applySymbolKeys() {
        // In symbol mode, keys 0..41 show symbol images, with labels starting at 62.
        int[] altSpecialImages = imageProvider.symbolImageIds();
        int[] altSpecialClickedImages = imageProvider.symbolClickedIds();

        int altSpecialIdx = 0;
        int labelIndex = 62; // 특수문자 키 라벨 시작 위치

        for (int i = 0; i < SPACE_KEY_INDEX; i++) {
            keys.get(i).setSymbolMode(symbolMode);

            if (keys.get(i).getIndex() == -1) {
                Drawable img = null;

                if (blankImage != null)
                    img = blankImage;
                else
                    img = loadScaledDrawable(imageProvider.blankImageId(), keyWidth, keyHeight);

                if (img == null) {
                    keys.get(i).setWidth(keyWidth);
                    keys.get(i).setHeight(keyHeight);
                }

                keys.get(i).setBackgroundDrawable(img);
                keys.get(i).setContentDescription(null);

            } else {
                Drawable img = loadScaledDrawable(altSpecialImages[altSpecialIdx], keyWidth, keyHeight);

                keys.get(i).setBackgroundDrawable(img);
                keys.get(i).setClickedImageID(altSpecialClickedImages[altSpecialIdx]);
                keys.get(i).setContentDescription(keyLabels[labelIndex]);

                altSpecialIdx++;
                labelIndex++;
            }

            showKeyPopup(keys.get(i));
        }
    }

    public void addKeysToRows() {
        // When an E2E URL is present, the callback's length is passed to the top layout before the
        // keys are placed.
        if (xkEditText.getE2EURL() != null) {
            xkKeypadTopLayout.a(keypadCallback.getLength());
        }

        // 행 위치 0~47에 문자키와 기능키를 배치한다.
        for (int i = 0, r = 0, k = 0; i < 48; i++) {
            // The row advances after every 11 positions: rows 1..3 hold keys 0..32; row 4 holds
            // shift, keys 33..41 and delete; row 5 holds refresh, special, space and enter. Each
            // button can be added only once, so a second call on the same rows would make addView
            // throw IllegalStateException.
            LinearLayout rowLayout = rowLayoutList.get(r);

            if (i == CAPS_KEY_INDEX) {
                rowLayout.addView(_keyBtnShift);
            } else if (i == 46) { // 스페이스 위치
                // k is advanced here as well, although every ordinary key has already been placed
                // by this position.
                rowLayout.addView(keys.get(SPACE_KEY_INDEX));
                k++;
            } else if (i == DELETE_KEY_INDEX) {
                rowLayout.addView(_keyBtnDelete);
            } else if (i == REFRESH_KEY_INDEX) {
                rowLayout.addView(_keyBtnRefresh);
            } else if (i == SPECIAL_KEY_INDEX) {
                rowLayout.addView(_keyBtnSpecial);
            } else if (i == ENTER_KEY_INDEX) {
                rowLayout.addView(_keyBtnEnter);
            } else {
                rowLayout.addView(keys.get(k));
                k++;
            }

            // 11 columns per row over 48 positions give four full rows and four slots in the last
            // row.
            if ((i + 1) % columns == 0) {
                r++;
            }
        }
    }

    public void refreshKeypad() {
        // Redraws everything for the current modes: the input buttons, then the key images for
        // symbol or digit plus alpha mode, then the function key images, and finally fresh
        // listeners.
        boolean useInputButton = xkEditText.getUseInputButton();
        if ((keypadViewType == 1) && useInputButton) {
            addInputButtons();
        }

        if (symbolMode) {
            applySymbolKeys();
        } else {
            applyDigitKeys();
            applyAlphaKeys();
        }

        applyActionKeyImages();
        bindListeners();
    }

    ///////////////////////////#######////////////////////////////////
    //------------------------- accessor
    ///////////////////////////#######////////////////////////////////
    public static void setSymbolMode2(KeypadController controller, boolean symbolMode) {
        // Only stores the flag; the keys change only after refreshKeypad redraws them.
        controller.symbolMode = symbolMode;
    }

    public static boolean isSymbolMode(KeypadController controller) {
        return controller.symbolMode;
    }

    public static void setShiftMode2(KeypadController controller, boolean shiftMode) {
        // Only stores the flag; applyAlphaKeys reads it to choose the uppercase images and labels.
        controller.shiftMode = shiftMode;
    }

    public static boolean isShiftMode(KeypadController controller) {
        return controller.shiftMode;
    }

    public static ImageView getInputImageView(KeypadController controller) {
        return controller._keypadEdittextBg;
    }

    public static XKEditText getXkEditText(KeypadController controller) {
        return controller.xkEditText;
    }

    public static EditText getPlainEditText(KeypadController controller) {
        return controller.editText;
    }

    public static StringBuffer getInputBuffer(KeypadController controller) {
        return controller.inputString;
    }

    public static SecureKeypadHelper2 getKeypadCallback(KeypadController controller) {
        return controller.keypadCallback;
    }

    public static KeyShuffler getKeyShuffler(KeypadController controller) {
        return controller.shuffler;
    }

    public static KeyImageProvider getImageProvider(KeypadController controller) {
        return controller.imageProvider;
    }

    public static XKKeypadTopLayout getTopLayout(KeypadController controller) {
        return controller.xkKeypadTopLayout;
    }

    public static void setTimer(KeypadController controller, Timer timer) {
        // Whatever timer is stored here is cancelled by finishCancelled.
        controller.timer = timer;
    }

    public static void cancelKeypad(KeypadController controller) {
        // Sets the cancelled result and finishes the hosting Activity.
        controller.finishCancelled();
    }

    public static void confirmKeypad(KeypadController controller) {
        controller.finishConfirmed();
    }

    public static int getKeypadViewType(KeypadController controller) {
        return controller.keypadViewType;
    }

    public static void resetKeyFocus(KeypadController controller) {
        controller.clearKeyFocus();
    }

    public static Timer getTimer(KeypadController controller) {
        return controller.timer;
    }
}
