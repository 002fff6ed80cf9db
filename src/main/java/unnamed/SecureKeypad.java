/*
 * Builds and runs an on-screen numeric keypad inside the hosting Activity. It has twelve key
 * buttons in two rows of six: ten take values from the key mapper, and two, at positions drawn by
 * the mapper, stay blank with index -1. A third row holds refresh, backspace and enter. The input
 * views and data source must be set before initialize creates the mapper, image provider, buttons
 * and rows; loadKeyData then assigns values and labels, attachButtonsToRows places the buttons,
 * and updateKeyImages draws them and binds listeners. Listener classes reach the keypad through
 * the static accessors, and cancelInput or confirmInput finish the Activity with a result code.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nortevia.xecurekeypad.XKEditText;
import com.nortevia.xecurekeypad.XKKeyButton;
import com.nortevia.xecurekeypad.XKKeypadTopLayout;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 보안 키패드 뷰 구성
 */

public class SecureKeypad {
    /**
     * Read from the secure edit text in initialize; the value 1 turns on the cancel button wiring
     * and the complete/cancel input button layout.
     */
    public int keypadViewType = 0;
    /**
     * initialize sets this to 2 to compute six keys per row, then raises it to 3 so a third row
     * holds the function buttons; the button height formula divides by it.
     */
    public int rowsPerLayout = 0;
    /**
     * Ten values filled by loadKeyData; assignKeyIndexes hands them out in order to the non-blank
     * buttons.
     */
    public int[] keyValues = null;
    /**
     * Thirty percent of the screen height; the rows and their vertical gaps are carved out of it.
     */
    public int keypadTopHeight = 0;
    public int buttonWidth = 0;
    public int buttonHeight = 0;
    /**
     * 1.5 percent of the screen width, used as the gap between keys and as each row's side
     * padding; verticalMargin below is 1 percent of the height.
     */
    public int horizontalMargin = 0;
    public int verticalMargin = 0;
    /**
     * Content descriptions for the ten non-blank keys, filled by loadKeyData and read by position
     * in updateKeyImages.
     */
    public String[] keyLabels = null;
    public ImageView inputImageView = null;
    /**
     * Optional image for blank keys; while it is null, updateKeyImages scales the provider's blank
     * image instead.
     */
    public Drawable backgroundDrawable = null;
    public XKEditText secureEditText = null;
    public SecureKeypadHelper2 dataSource = null;
    public KeyImageProvider resourceProvider = null;
    public KeyShuffler keyMapper = null;
    public XKKeypadTopLayout topLayout = null;
    /**
     * Installed by listeners through setTimer; cancelInput cancels, purges and clears it.
     */
    public Timer timer = null;
    public EditText plainEditText = null;
    public StringBuffer inputBuffer = new StringBuffer();
    public ArrayList<LinearLayout> rowLayouts = null;
    /**
     * Twelve key buttons in display order, created by createKeyButtons; a button whose index is -1
     * is blank.
     */
    public ArrayList<XKKeyButton> keyButtons = null;
    public XKKeyButton backspaceButton = null;
    public XKKeyButton refreshButton = null;
    public XKKeyButton enterButton = null;
    public Context context = null;
    public Activity activity = null;
    public final int digitCount = 10;
    public final int rowCount = 2;
    /**
     * Set to 6 in initialize; the width formula, the first-key-in-row margin test and the row
     * break in attachButtonsToRows all divide by it, so it must be set before they run.
     */
    public int keysPerRow = 0;
    public final int columnCount = 3;


    /**
     * context must be an Activity: the cast throws ClassCastException otherwise, and every view,
     * resource and display-metrics lookup goes through activity.
     */
    public SecureKeypad(Context context) {
        this.context = context;
        this.activity = (Activity)this.context;
    }

    /*
       리스너 클래스에서 사용하는 접근 메서드
    */
    public static void cancel(SecureKeypad keypad) {
        keypad.cancelInput();
    }

    /**
     * Lets a listener install the timer that cancelInput later stops.
     */
    public static void setTimer(SecureKeypad keypad, Timer timer) {
        keypad.timer = timer;
    }

    public static void confirm(SecureKeypad keypad) {
        keypad.confirmInput();
    }

    public static int getKeypadViewType(SecureKeypad keypad) {
        return keypad.keypadViewType;
    }

    public static StringBuffer getInputBuffer(SecureKeypad keypad) {
        return keypad.inputBuffer;
    }

    public static EditText getPlainEditText(SecureKeypad keypad) {
        return keypad.plainEditText;
    }

    public static void clearFocus(SecureKeypad keypad) {
        keypad.clearKeyFocus();
    }

    public static XKEditText getSecureEditText(SecureKeypad keypad) {
        return keypad.secureEditText;
    }

    public static SecureKeypadHelper2 getDataSource(SecureKeypad keypad) {
        return keypad.dataSource;
    }

    public static Timer getTimer(SecureKeypad keypad) {
        return keypad.timer;
    }

    public static XKKeypadTopLayout getTopLayout(SecureKeypad keypad) {
        return keypad.topLayout;
    }

    public static ImageView getInputImageView(SecureKeypad keypad) {
        return keypad.inputImageView;
    }

    public static KeyImageProvider getResourceProvider(SecureKeypad keypad) {
        return keypad.resourceProvider;
    }

    public static KeyShuffler getKeyMapper(SecureKeypad keypad) {
        return keypad.keyMapper;
    }

   /*
      리소스 이미지를 지정한 크기로 스케일해서 Drawable 로 반환
      실패하면 null
   */
    public final Drawable loadScaledDrawable(int imageResourceId, int width, int height) {
        Drawable scaledDrawable = null;
        try {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // ARGB_8888 keeps full colour and alpha in the decoded bitmap before it is scaled.
            bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap originalBitmap = BitmapFactory.decodeResource(this.activity.getResources(), imageResourceId, bitmapOptions);
            // A resource that decodes to null makes this throw NullPointerException, and a zero or
            // negative width or height throws IllegalArgumentException. Both are swallowed, so the
            // method returns null and callers fall back or hide the view.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, width, height, true);
            scaledDrawable = new BitmapDrawable(this.activity.getResources(), scaledBitmap);
        } catch (IllegalArgumentException ignored) {
        } catch (NullPointerException ignored) {
        }
        return scaledDrawable;
    }

    /**
     * Recomputes margins and sizes from the current display with the same formulas as
     * createKeyButtons, then applies them in place to the existing rows and buttons, so button
     * indexes are kept. It finishes by redrawing images at the new size. Needs initialize first,
     * because it reads rowLayouts, keyButtons and the three function buttons.
     */
    public void updateLayoutSizes() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Example: on a 1080 by 1920 display, horizontalMargin is 1620 / 100 = 16, verticalMargin
        // is 19, and keypadTopHeight is 576.
        this.horizontalMargin = (int)(1.5F * (float)screenWidth) / 100;
        this.verticalMargin = (int)(1.0F * (float)screenHeight) / 100;
        int topHeightPixels = 30 * screenHeight / 100;
        this.keypadTopHeight = topHeightPixels;
        // There are rowsPerLayout rows and one more vertical gap than rows; with 3 rows, (576 - 4
        // * 19) / 3 = 166. The width works the same way with 6 keys and 7 gaps: (1080 - 7 * 16) /
        // 6 = 161.
        this.buttonHeight = (topHeightPixels - (this.rowsPerLayout + 1) * this.verticalMargin) / this.rowsPerLayout;
        this.buttonWidth = (screenWidth - (this.keysPerRow + 1) * this.horizontalMargin) / this.keysPerRow;

        int lastRowIndex;
        for(lastRowIndex = 0; lastRowIndex < this.rowLayouts.size(); ++lastRowIndex) {
            LinearLayout rowLayout = (LinearLayout)this.rowLayouts.get(lastRowIndex);
            RelativeLayout.LayoutParams rowLayoutParams = (RelativeLayout.LayoutParams)rowLayout.getLayoutParams();
            rowLayoutParams.topMargin = this.verticalMargin;
            rowLayout.setLayoutParams(rowLayoutParams);
            // Only the last row gets bottom padding, which leaves one vertical margin under the
            // keypad.
            if(lastRowIndex == this.rowsPerLayout - 1) {
                rowLayout.setPadding(this.horizontalMargin, 0, this.horizontalMargin, this.verticalMargin);
            } else {
                rowLayout.setPadding(this.horizontalMargin, 0, this.horizontalMargin, 0);
            }
        }

        for(lastRowIndex = 0; lastRowIndex < this.keyButtons.size(); ++lastRowIndex) {
            LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams)((XKKeyButton)this.keyButtons.get(lastRowIndex)).getLayoutParams();
            buttonLayoutParams.height = this.buttonHeight;
            // The first key of each row, positions 0 and 6, sits flush with the row padding; every
            // other key gets a gap on its left.
            if(lastRowIndex % this.keysPerRow == 0) {
                buttonLayoutParams.leftMargin = 0;
            } else {
                buttonLayoutParams.leftMargin = this.horizontalMargin;
            }

            ((XKKeyButton)this.keyButtons.get(lastRowIndex)).setLayoutParams(buttonLayoutParams);
        }

        // Refresh and backspace were given one shared LayoutParams object in createKeyButtons, so
        // these edits land on the same instance.
        LinearLayout.LayoutParams refreshLayoutParams = (LinearLayout.LayoutParams)this.refreshButton.getLayoutParams();
        refreshLayoutParams.height = this.buttonHeight;
        refreshLayoutParams.rightMargin = this.horizontalMargin;
        this.refreshButton.setLayoutParams(refreshLayoutParams);
        LinearLayout.LayoutParams backspaceLayoutParams = (LinearLayout.LayoutParams)this.backspaceButton.getLayoutParams();
        backspaceLayoutParams.height = this.buttonHeight;
        backspaceLayoutParams.rightMargin = this.horizontalMargin;
        this.backspaceButton.setLayoutParams(backspaceLayoutParams);
        // Enter keeps a right margin of 0 because it ends the last row and the row padding
        // supplies the edge gap.
        LinearLayout.LayoutParams enterLayoutParams = (LinearLayout.LayoutParams)this.enterButton.getLayoutParams();
        enterLayoutParams.height = this.buttonHeight;
        this.enterButton.setLayoutParams(enterLayoutParams);
        // Rescales every image to the new sizes; this also rebinds all listeners, through
        // bindKeyListeners.
        this.updateKeyImages();
    }

    public void setBackgroundDrawable2(Drawable backgroundDrawable) {
        this.backgroundDrawable = backgroundDrawable;
    }

    /**
     * Sizes the complete and cancel images to fit beside or under the edit text layout, and shows
     * each button only when its image loads. The button height follows the height of the edit text
     * layout.
     */
    public final void styleActionButtons(Button completeButton, Button cancelButton) {
        LinearLayout innerLayout = (LinearLayout)this.activity.findViewById(this.activity.getResources().getIdentifier("edittext_layout", "id", this.activity.getPackageName()));
        LinearLayout.LayoutParams innerLayoutParams = (LinearLayout.LayoutParams)innerLayout.getLayoutParams();
        int buttonHeight = innerLayoutParams.height;
        int orientation = this.activity.getResources().getConfiguration().orientation;
        int buttonWidth = 0;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams cancelButtonParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // addInputButtonLayout gives the buttons weight 2 of 7 against the edit text's 5, so
            // the pair gets two sevenths of the width minus margins, split in half; 1920 px wide
            // with zero margins gives 548, so each button is 274.
            int availableWidth = (displayMetrics.widthPixels * 2) / 7;
            availableWidth -= innerLayoutParams.leftMargin;
            availableWidth -= 2 * innerLayoutParams.rightMargin;
            availableWidth -= cancelButtonParams.leftMargin;
            buttonWidth = availableWidth / 2;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait uses a fixed width of 100 dp, converted to pixels by the display density.
            buttonWidth = (int)(100.0F * activity.getResources().getDisplayMetrics().density);
            buttonHeight = innerLayoutParams.height;
        }

        String mPackageName = this.activity.getPackageName();
        int okDrawableResourceId = this.activity.getResources().getIdentifier("fullview_ok", "drawable", mPackageName);
        Drawable okButtonDrawable = loadScaledDrawable(okDrawableResourceId, buttonWidth, buttonHeight);
        // A null image hides the button with GONE so it takes no space. This includes an
        // orientation that is neither landscape nor portrait, where the width stays 0 and scaling
        // returns null.
        if (okButtonDrawable != null) {
            completeButton.setBackgroundDrawable(okButtonDrawable);
            completeButton.setVisibility(View.VISIBLE);
        } else {
            completeButton.setVisibility(View.GONE);
        }

        int cancelDrawableResourceId = this.activity.getResources().getIdentifier("fullview_cancel", "drawable", mPackageName);
        Drawable cancelButtonDrawable = loadScaledDrawable(cancelDrawableResourceId, buttonWidth, buttonHeight);
        if (cancelButtonDrawable != null) {
            cancelButton.setBackgroundDrawable(cancelButtonDrawable);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both setters must be called before initialize, which reads secureEditText and dataSource.
     */
    public void setInputViews(XKEditText secureEditText, EditText plainEditText) {
        this.secureEditText = secureEditText;
        this.plainEditText = plainEditText;
    }

    public void setDataSource(SecureKeypadHelper2 dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Each of the twelve buttons gets an index: the two drawn positions get -1 and the other ten
     * take keyValues in order. Example: with blanks at 2 and 9, buttons 0 and 1 get keyValues[0]
     * and [1], buttons 3 to 8 get [2] to [7], button 10 gets [8] and button 11 gets [9].
     */
    public final void assignKeyIndexes(int[] keyValues) {
        int keyIndex = 0;
        int[] unmappedKeyIndexes = new int[2];
        int keyCounter = 0;

        int i;
        // Clears state left from an earlier assignment before indexes are handed out again.
        for(i = 0; i < this.keyButtons.size(); ++i) {
            ((XKKeyButton)this.keyButtons.get(i)).resetState();
        }

        // The mapper is shuffled before the blank positions are drawn from it.
        this.keyMapper.shuffle();
        // One blank comes from randomIndex(0, 5) and one from randomIndex(6, 11), the position
        // spans of the first and second rows.
        unmappedKeyIndexes[keyCounter++] = this.keyMapper.randomIndex(0, 5);
        unmappedKeyIndexes[keyCounter++] = this.keyMapper.randomIndex(6, 11);

        for(i = 0; i < 12; ++i) {
            int keyviewIndex = -1;
            // Only the two drawn positions are checked; every other position takes the next key
            // value, so exactly ten values are used.
            if(!this.containsValue(unmappedKeyIndexes, 2, i)) {
                keyviewIndex = keyValues[keyIndex++];
            }

            ((XKKeyButton)this.keyButtons.get(i)).setIndex(keyviewIndex);
        }

    }

    /**
     * Linear search over the first arrayLength elements for the value passed as line; it returns
     * false when arrayLength is 0.
     */
    public final boolean containsValue(int[] keyValues, int arrayLength, int line) {
        boolean found = false;
        for(int i = 0; i < arrayLength; ++i) {
            if(keyValues[i] == line) {
                found = true;
                break;
            }
        }
        return found;
    }

    public final void clearKeyFocus() {
        for(int i = 0; i < this.keyButtons.size(); ++i) {
            ((XKKeyButton)this.keyButtons.get(i)).clearFocus();
        }
    }

    public int getKeypadTopHeight() {
        return this.keypadTopHeight;
    }

    public ArrayList<LinearLayout> getRowLayouts() {
        return this.rowLayouts;
    }

    /*
        키매퍼, 키 리소스 제공자 초기화
        닫기 버튼이 있다면 닫기 버튼에 클릭리스너를 붙여줌
        키 버튼과 줄 레이아웃 생성
     */
    public void initialize() {
        // secureEditText must already be set, since its view type and E2E URL settings drive the
        // whole setup.
        this.keypadViewType = this.secureEditText.getKeypadViewType();
        this.resourceProvider = new KeyImageProvider(this.activity);
        this.keyMapper = new KeyShuffler(this.secureEditText, this.dataSource);
        // Starts the mapper from a reset state before any codes are requested from it.
        this.keyMapper.reset();
        // The top layout is optional and is found by resource name; when the screen has no such
        // view, topLayout stays null and the input image is not set.
        this.topLayout = (XKKeypadTopLayout)this.activity.findViewById(this.activity.getResources().getIdentifier("xk_keypad_top_layout", "id", this.activity.getPackageName()));
        if(this.topLayout != null) {
            this.inputImageView = this.topLayout.getInputImageView();
            this.inputImageView.setImageResource(this.resourceProvider.getInputImageId());
        }

        if(this.keypadViewType == 1) {
            ImageButton cancelButton = (ImageButton)this.activity.findViewById(this.activity.getResources().getIdentifier("cancel_button", "id", this.activity.getPackageName()));
            if(cancelButton != null) {
                cancelButton.setContentDescription("닫기");
                cancelButton.setOnClickListener(new InputCancelListener(this));
            }
        }

        this.rowLayouts = new ArrayList<LinearLayout>();
        // keysPerRow is computed while rowsPerLayout is 2 (12 / 2 = 6), then a third row is added
        // for the function buttons. createKeyButtons must run after this because its size formulas
        // use both values.
        this.rowsPerLayout = 2;
        this.keysPerRow = 12 / this.rowsPerLayout;
        ++this.rowsPerLayout;
        this.createKeyButtons();
        // Rows are created after createKeyButtons, because that call sets the margins used for the
        // row margins and padding here.
        for(int i = 0; i < this.rowsPerLayout; ++i) {
            LinearLayout mlinearLayout = new LinearLayout(this.context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if(i != 0) {
                // Each row after the first is positioned below the previous row's id, so rows must
                // be created and stored in order.
                layoutParams.addRule(RelativeLayout.BELOW, this.rowLayouts.get(i - 1).getId());
            }

            layoutParams.topMargin = this.verticalMargin;
            // The row id is taken from the layout params' hashCode; this is the id the next row
            // refers to in its BELOW rule.
            mlinearLayout.setId(layoutParams.hashCode());
            mlinearLayout.setLayoutParams(layoutParams);
            // Only the last row, the function row, gets bottom padding.
            if(i == this.rowsPerLayout - 1) {
                mlinearLayout.setPadding(this.horizontalMargin, 0, this.horizontalMargin, this.verticalMargin);
            } else {
                mlinearLayout.setPadding(this.horizontalMargin, 0, this.horizontalMargin, 0);
            }

            this.rowLayouts.add(mlinearLayout);
        }
    }

    /*
       1. 해상도 비율에 맞게 겹치지 않도록 margin 설정
       2. 키 버튼 12개와 리프레쉬, 백스페이스, 엔터 버튼을 만들어 낸다.
     */
    public final void createKeyButtons() {
        // Same size formulas as updateLayoutSizes; on 1080 by 1920 they give margins of 16 and 19,
        // buttons 161 wide and 166 high, with 3 rows and 6 keys per row.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        this.horizontalMargin = (int)(1.5F * (float)width) / 100;
        this.verticalMargin = (int)(1.0F * (float)height) / 100;
        this.keypadTopHeight = 30 * height / 100;
        this.buttonHeight = (this.keypadTopHeight - (this.rowsPerLayout + 1) * this.verticalMargin) / this.rowsPerLayout;
        this.buttonWidth = (width - (this.keysPerRow + 1) * this.horizontalMargin) / this.keysPerRow;
        this.keyButtons = new ArrayList<XKKeyButton>();
        // Weight 1 lets the row share its spare width among the buttons; refresh and backspace
        // share this one params object, each with a right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.buttonHeight);
        layoutParams.weight = 1.0F;
        layoutParams.gravity = Gravity.CENTER;
        this.refreshButton = new XKKeyButton(this.context);
        this.backspaceButton = new XKKeyButton(this.context);
        this.enterButton = new XKKeyButton(this.context);
        layoutParams.rightMargin = this.horizontalMargin;
        this.refreshButton.setLayoutParams(layoutParams);
        this.backspaceButton.setLayoutParams(layoutParams);
        // Enter gets its own params with no right margin, since it ends the last row.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.buttonHeight);
        layoutParams.weight = 1.0F;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.rightMargin = 0;
        this.enterButton.setLayoutParams(layoutParams);

        for(int i = 0; i < 12; ++i) {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, this.buttonHeight);
            layoutParams.weight = 1.0F;
            layoutParams.gravity = Gravity.CENTER;
            // The first key of each row, positions 0 and 6, has no left margin, so the row starts
            // at its padding.
            if(i % this.keysPerRow == 0) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = this.horizontalMargin;
            }

            XKKeyButton keyButton = new XKKeyButton(this.context);
            keyButton.resetState();
            keyButton.setLayoutParams(layoutParams);
            this.keyButtons.add(keyButton);
        }
    }

    /*
       입력 취소: 타이머 정리 후 결과 취소로 액티비티 종료
    */
    public final void cancelInput() {
        // The timer is stopped and dropped first, so no scheduled task runs after the Activity
        // finishes.
        if(this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }

        // Resets the mapper so no key state from this session carries over.
        this.keyMapper.reset();
        String e2eurl = this.secureEditText.getE2EURL();
        if(this.topLayout != null && e2eurl != null) {
            this.topLayout.a();
        }

        Intent intent = this.activity.getIntent();
        // 0 is Activity.RESULT_CANCELED; the Activity's own launching Intent is sent back as the
        // result data.
        this.activity.setResult(0, intent);
        this.activity.finish();
    }

    public final void confirmInput() {
        String e2eurl = this.secureEditText.getE2EURL();
        if(this.topLayout != null && e2eurl != null) {
            this.topLayout.a();
        }

        Intent intent = this.activity.getIntent();
        // -1 is Activity.RESULT_OK. Unlike cancelInput, the timer and key mapper are left
        // untouched here.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }

    /*
        키 값을 읽어 키 버튼에 인덱스를 배정하고 키 라벨을 읽어옴
        0 이 아니면 오류 코드
    */
    public int loadKeyData() {
        // One value for each of the ten non-blank keys.
        this.keyValues = new int[10];
        String e2eurl = this.secureEditText.getE2EURL();
        int result;
        // The E2E URL is passed to fillCodes as an extra argument only when one is set.
        if(e2eurl != null) {
            result = this.keyMapper.fillCodes(this.keyValues, 10, 0, e2eurl);
        } else {
            result = this.keyMapper.fillCodes(this.keyValues, 10, 0);
        }

        // A non-zero result from fillCodes is returned at once, and button indexes and labels keep
        // whatever they held before.
        if(result != 0) {
            return result;
        } else {
            // Indexes are assigned before the labels are filled. updateKeyImages reads both, so
            // this must succeed before it runs.
            this.assignKeyIndexes(this.keyValues);
            this.keyLabels = new String[10];
            // The label fill result becomes the method's result, so 0 means codes and labels both
            // loaded.
            return this.keyMapper.fillLabels(this.keyLabels, 10, 0);
        }
    }

    public final void addInputButtonLayout() {
        Configuration configuration = this.activity.getResources().getConfiguration();
        LinearLayout mlinearLayout = (LinearLayout)this.activity.findViewById(this.activity.getResources().getIdentifier("edittext_button_layout", "id", this.activity.getPackageName()));
        // Removes the button row added by an earlier call, found by its tag, so repeated
        // updateKeyImages calls do not stack duplicate rows.
        View inputButtonLayout = mlinearLayout.findViewWithTag("input_button_layout");
        if(inputButtonLayout != null) {
            mlinearLayout.removeView(inputButtonLayout);
        }

        LinearLayout innerLayout = (LinearLayout)this.activity.findViewById(this.activity.getResources().getIdentifier("edittext_layout", "id", this.activity.getPackageName()));
        LinearLayout.LayoutParams innerLayoutParams = (LinearLayout.LayoutParams)innerLayout.getLayoutParams();
        LinearLayout buttonLayout = new LinearLayout(this.activity);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        Button completeButton = new Button(this.activity);
        Button cancelButton = new Button(this.activity);
        // bindKeyListeners finds these buttons later by these tags, so the tags must stay in step
        // with it.
        completeButton.setTag("input_complete_button");
        cancelButton.setTag("input_cancel_button");

        // Landscape puts the buttons beside the edit text: the edit text gets weight 5 and the
        // button row weight 2, and the two buttons split the row equally.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            innerLayoutParams.width = 0;
            innerLayoutParams.weight = 5.0F;
            innerLayout.setLayoutParams(innerLayoutParams);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, innerLayoutParams.height, 2.0F);
            buttonLayoutParams.rightMargin = innerLayoutParams.rightMargin;
            buttonLayout.setLayoutParams(buttonLayoutParams);
            buttonLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams completeButtonParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
            completeButton.setLayoutParams(completeButtonParams);
            LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(0,LayoutParams.WRAP_CONTENT, 1.0F);
            cancelButtonParams.leftMargin = (int)(5.0F * activity.getResources().getDisplayMetrics().density);
            cancelButton.setLayoutParams(cancelButtonParams);
            buttonLayout.addView(completeButton);
            buttonLayout.addView(cancelButton);
            buttonLayout.setTag("input_button_layout");
            mlinearLayout.addView(buttonLayout);
            this.styleActionButtons(completeButton, cancelButton);
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait stacks the button row under the edit text, aligned to the right, with the
            // same side margins and a 20 dp gap above.
            mlinearLayout.setOrientation(LinearLayout.VERTICAL);
            innerLayoutParams.width = LayoutParams.MATCH_PARENT;
            innerLayoutParams.weight = 0.0F;
            innerLayout.setLayoutParams(innerLayoutParams);
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, innerLayoutParams.height);
            buttonLayoutParams.leftMargin = innerLayoutParams.leftMargin;
            buttonLayoutParams.rightMargin = innerLayoutParams.rightMargin;
            buttonLayoutParams.topMargin = (int)(20.0F * activity.getResources().getDisplayMetrics().density);
            buttonLayout.setLayoutParams(buttonLayoutParams);
            buttonLayout.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams completeButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            completeButton.setLayoutParams(completeButtonParams);
            LinearLayout.LayoutParams cancelButtonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            cancelButtonParams.leftMargin = (int)(5.0F * activity.getResources().getDisplayMetrics().density);
            cancelButton.setLayoutParams(cancelButtonParams);
            buttonLayout.addView(completeButton);
            buttonLayout.addView(cancelButton);
            buttonLayout.setTag("input_button_layout");
            mlinearLayout.addView(buttonLayout);
            this.styleActionButtons(completeButton, cancelButton);
        } else {
            buttonLayout.setTag("input_button_layout");
            mlinearLayout.addView(buttonLayout);
            this.styleActionButtons(completeButton, cancelButton);
        }
    }

    /*
       키 입력 이벤트를 처리할 리스너를 붙이는 부분
       onClickListener, onTouchListener 가 붙여지는 부분
    */
    public final void bindKeyListeners() {
        boolean useInputButton = this.secureEditText.getUseInputButton();
        Button completeButton;
        Button cancelButton;
        // The complete and cancel buttons exist only with view type 1 and the input button option
        // on; otherwise this lookup is skipped.
        if(this.keypadViewType == 1 && useInputButton) {
            LinearLayout buttonLayout = (LinearLayout)this.activity.findViewById(this.activity.getResources().getIdentifier("edittext_button_layout", "id", this.activity.getPackageName()));
            completeButton = (Button)buttonLayout.findViewWithTag("input_complete_button");
            cancelButton = (Button)buttonLayout.findViewWithTag("input_cancel_button");
            if(completeButton != null) {
                completeButton.setOnClickListener(new KeypadConfirmClickListener(this));
            }

            if(cancelButton != null) {
                cancelButton.setOnClickListener(new InputCancelListener(this));
            }
        }

        XKKeyButton keyButton;
        for(int i = 0; i < this.keyButtons.size(); ++i) {
            keyButton = (XKKeyButton)this.keyButtons.get(i);
            // Blank keys lose their click listener and cannot take focus or clicks, so focus
            // movement and taps skip them.
            if(keyButton.getIndex() == -1) {
                keyButton.setOnClickListener((OnClickListener)null);
                keyButton.setFocusable(false);
                keyButton.setFocusableInTouchMode(false);
                keyButton.setClickable(false);
            } else {
                keyButton.setFocusable((true));
                keyButton.setFocusableInTouchMode(true);
                keyButton.setClickable(true);
                // Each listener gets this keypad and reads its state through the static accessors
                // above.
                keyButton.setOnClickListener(new KeyClickListener(this));
                keyButton.setOnTouchListener(new KeyTouchListener(this));
            }
        }

        // The function buttons are wired every time, whatever the view type; backspace handles
        // both a tap and a long press.
        this.refreshButton.setOnClickListener(new RefreshClickListener(this));
        this.backspaceButton.setOnClickListener(new PinPadDeleteListener(this));
        this.backspaceButton.setOnLongClickListener(new BackspaceLongClickListener(this));
        this.enterButton.setOnClickListener(new CertPanelClickListener(this));
    }

    /**
     * Gives focus to the first key in display order whose index is not -1, and stops there.
     */
    public void requestFirstFocus() {
        for(int i = 0; i < this.keyButtons.size(); ++i) {
            XKKeyButton keyButton = (XKKeyButton)this.keyButtons.get(i);
            if(keyButton.getIndex() != -1) {
                keyButton.requestFocus();
                break;
            }
        }

    }

    /**
     * Needs initialize first, which creates rowLayouts and sets keysPerRow.
     */
    public void attachButtonsToRows() {
        String e2e = this.secureEditText.getE2EURL();
        // When an E2E URL is set, the data source length is passed to the top layout before the
        // buttons are placed.
        if(e2e != null) {
            this.topLayout.a(this.dataSource.getLength());
        }

        int lineIndex = 0;

        for(int i = 0; i < 12; ++i) {
            this.rowLayouts.get(lineIndex).addView(this.keyButtons.get(i));
            // Moves to the next row after every keysPerRow keys: with 6, buttons 0 to 5 go in row
            // 0 and buttons 6 to 11 in row 1.
            if((i + 1) % this.keysPerRow == 0) {
                ++lineIndex;
            }
        }

        // The function buttons fill the last row, index rowsPerLayout - 1, which is row 2.
        LinearLayout lastRow = this.rowLayouts.get(this.rowsPerLayout - 1);
        lastRow.addView(this.refreshButton);
        lastRow.addView(this.backspaceButton);
        lastRow.addView(this.enterButton);
    }

    /**
     * Redraws every button at the current sizes and ends by rebinding listeners. Needs loadKeyData
     * first, because blank status comes from each button's index and labels come from keyLabels.
     */
    public void updateKeyImages() {
        boolean mInputButton = this.secureEditText.getUseInputButton();
        if(this.keypadViewType == 1 && mInputButton) {
            this.addInputButtonLayout();
        }

        int[] imageIDs = this.resourceProvider.digitImageIds();
        int[] clickedIDs = this.resourceProvider.digitClickedIds();
        // resourceIndex counts only non-blank buttons, so the k-th non-blank button in display
        // order gets digit image k, clicked image k and label k, whatever its key value is.
        int resourceIndex = 0;

        int index;
        XKKeyButton xkKeyButton;
        Drawable emptyKeyDrawable;

        for(index = 0; index < 12; ++index) {
            xkKeyButton = this.keyButtons.get(index);
            if(xkKeyButton.getIndex() == -1) {
                emptyKeyDrawable = this.backgroundDrawable;
                // A background set through setBackgroundDrawable2 wins; otherwise the provider's
                // blank image is scaled to key size.
                if(emptyKeyDrawable == null) {
                    emptyKeyDrawable = this.loadScaledDrawable(this.resourceProvider.blankImageId(), this.buttonWidth, this.buttonHeight);
                }

                // When no image is available at all, the button is sized directly, so the blank
                // still fills a key-sized slot.
                if(emptyKeyDrawable == null) {
                    this.keyButtons.get(index).setWidth(this.buttonWidth);
                    this.keyButtons.get(index).setHeight(this.buttonHeight);
                }

                this.keyButtons.get(index).setBackgroundDrawable(emptyKeyDrawable);
                // Blank keys get no content description, so no label is attached to them.
                this.keyButtons.get(index).setContentDescription((String)null);
            } else {
                int imageID = imageIDs[resourceIndex];
                Drawable drawable = this.loadScaledDrawable(imageID, this.buttonWidth, this.buttonHeight);
                this.keyButtons.get(index).setBackgroundDrawable(drawable);
                this.keyButtons.get(index).setClickedImageID(clickedIDs[resourceIndex]);
                this.keyButtons.get(index).setContentDescription(this.keyLabels[resourceIndex]);
                ++resourceIndex;
            }
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each function button is scaled to one third of the screen width, e.g. 360 px on a 1080
        // px screen; index is reused here to hold that width.
        index = displayMetrics.widthPixels / 3;
        emptyKeyDrawable = this.loadScaledDrawable(this.resourceProvider.refreshImageId(), index, this.buttonHeight);
        this.refreshButton.setBackgroundDrawable(emptyKeyDrawable);
        this.refreshButton.setContentDescription("리프레쉬");
        xkKeyButton = this.backspaceButton;
        Drawable drawable = this.loadScaledDrawable(this.resourceProvider.deleteImageId(), index, this.buttonHeight);
        xkKeyButton.setBackgroundDrawable(drawable);
        this.backspaceButton.setContentDescription("백스페이스");
        XKKeyButton keyButton = this.enterButton;
        Drawable enterDrawable = this.loadScaledDrawable(this.resourceProvider.enterImageId(), index, this.buttonHeight);
        keyButton.setBackgroundDrawable(enterDrawable);
        this.enterButton.setContentDescription("엔터");
        // Listeners are rebound after every redraw, so blank and non-blank keys stay wired to
        // match their current indexes.
        this.bindKeyListeners();
    }
}
