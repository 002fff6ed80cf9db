/*
 * Collects the string keys, each prefixed "mTK_", under which keypad options and results are put
 * into and read from extras. It also holds integer option values and index arrays. The class
 * extends Activity, but the code here adds no behaviour to it. Many integer values repeat, so
 * these constants cannot be told apart by value, and two equal ones cannot both be case labels in
 * one switch.
 */
package com.quarira.transkey.t;

import android.app.Activity;

/**
 * Option keys and values shared with the keypad.
 */

public class KeypadActivity extends Activity
{
	/**
	 * Extras keys match by exact, case-sensitive string, so SECURE_DATA and SECURE_DATA_LOWER name
	 * two separate entries.
	 */
	public static final String SECURE_DATA = "mTK_secureData";
	public static final String SECURE_DATA_LOWER = "mTK_securedata";
	public static final String CIPHER_DATA = "mTK_cipherData";
	public static final String CIPHER_DATA_EX = "mTK_cipherDataEx";
	public static final String CIPHER_DATA_EX_PADDING = "mTK_cipherDataExPadding";
	public static final String SECURE_KEY = "mTK_secureKey";
	public static final String ERROR_KEY = "mTK_error";
	public static final String LABEL_KEY = "mTK_label";
	public static final String ERROR_MESSAGE = "mTK_errorMessage";
	public static final String MAX_LENGTH = "mTK_maxLength";

	public static final String MIN_LENGTH = "mTK_minLength";
	public static final String DATA_LENGTH = "mTK_dataLength";
	public static final String LANGUAGE = "mTK_Language";

	public static final String MAX_LENGTH_MESSAGE = "mTK_maxLengthMessage";
	public static final String MIN_LENGTH_MESSAGE = "mTK_minLengthMessage";

	public static final String SET_KEYPAD_TOP_MARGIN = "mTK_SetKeypadTopMargin";
	public static final String SET_KEYPAD_MARGIN = "mTK_SetKeypadMargin";

	public static final String KEYPAD_TYPE = "mTK_keypadType";
	public static final String TITLE_LABEL = "mTK_title_label";
	public static final String SHOW_COMPLETE = "mTK_showComplete";
	public static final String ALERTDIALOG_TITLE = "mTK_alertdialog_title";
	public static final String USE_CUSTOM_MIN_ALERT = "mTK_use_custom_min_alert";
	public static final String TOAST_MIN_ALERT = "mTK_toastMinAlert";
	public static final String USE_CUSTOM_MAX_ALERT = "mTK_use_custom_max_alert";
	public static final String TOAST_MAX_ALERT = "mTK_toastMaxAlert";
	public static final String USE_CUSTOM_CURSOR = "mTK_use_custom_cursor";
	public static final String SHOW_CURSOR = "mTK_showCursor";

	/**
	 * Each literal, with its exact spelling, is the key that both writer and reader must use.
	 * Change one only together with every place that reads it.
	 */
	public static final String SEQUENCIAL_KEY = "mTK_sequencialkey";
	public static final String CUSTOM_NAVI_IMAGE_PREFIX = "mTK_Custom_NaviImage_Prefix";
	public static final String SAME_KEY_ENCRYPT = "mTK_SameKeyEncrypt";
	public static final String RSA_DATA_FORMAT = "mTK_rsa_data_format";
	public static final String RESULTS_ARRAY = "mTK_ResultsArray";
	public static final String RSA_PUBLIC_KEY = "mTK_rsa_public_key";
	public static final String DISABLE_SYMBOL = "mTK_disableSymbol";
	public static final String PREVENT_CAPTURE = "mTK_Prevent_Capture";

	public static final String SET_EDIT_CHAR_REDUCE_RATE = "mTK_SetEditCharReduceRate";
	public static final String USE_SHIFT_OPTION = "mTK_UseShiftOption";

	public static final String DISABLE_SPACE = "mTK_disableSpace";

	public static final String BUTTON_EVENT_LISTENER_TYPE = "mTK_ButtonEventListenerType";

	/**
	 * TIMER_MODE, GRID_MODE, HIDE_MODE, ECHO_MODE, DEFAULT_CRYPT_MODE, SPACING_MODE, FOCUS_MODE,
	 * RESULT_MODE, DISPLAY_MODE and ANIMATION_NONE all equal 0. An == test against any one of them
	 * is therefore also true for the rest.
	 */
	public static final int TIMER_MODE = 0;
	/**
	 * DRAG_MODE shares the value 2 with CRYPT_MODE, EDGE_MODE and KEY_REPEAT_MODE.
	 */
	public static final int DRAG_MODE = 2;
	public static final int GRID_MODE = 0;
	public static final int HIDE_MODE = 0;
	public static final int ECHO_MODE = 0;
	public static final int DEFAULT_CRYPT_MODE = 0;
	public static final int SPACING_MODE = 0;
	/**
	 * CRYPT_MODE is 2, while DEFAULT_CRYPT_MODE is 0.
	 */
	public static final int CRYPT_MODE = 2;
	public static final int FOCUS_MODE = 0;

	public static final int RESULT_MODE = 0;

	public static final String QWERTY_SWAP_SYMBOL_REARRANGE = "mTK_querty_swap_symbol_rearrage";
	public static final String NUMBER_SWAP_BACKSPACE_COMPLETE = "mTK_number_swap_backspace_complete";
	public static final int DISPLAY_MODE = 0;

	public static final String HIDE_TIMER_DELAY = "mTK_Hide_Timer_Delay";

	public static final String EMPTY_STRING_1 = "";
	public static final String EMPTY_STRING_2 = "";
	public static final String EMPTY_STRING_3 = "";
	public static final String EMPTY_STRING_4 = "";
	public static final String EMPTY_STRING_5 = "";

	public static final String DUMMY_DATA = "mTK_dummyData";
	public static final String USE_DUMMY_STRING = "mTK_use_dummy_string";
	public static final String USE_AUTO_FOCUSING = "mTK_use_auto_focusing";
	public static final String USE_NAVIBAR = "mTK_Use_Navibar";
	public static final String USE_CUSTOM_DUMMY = "mTK_use_custom_dummy";
	public static final String USE_KEYPAD_ANIMATION = "mTK_Use_Keypad_Animation";
	public static final String USE_CLEAR_BUTTON = "mTK_Use_ClearButton";

	public static final String SET_HINT = "mTK_setHint";
	public static final String SET_HINT_TEXT_SIZE = "mTK_setHintTextSize";
	public static final String USE_TALKBACK = "mTK_UseTalkBack";
	public static final String PARAMS_ARRAY = "mTK_ParamsArray";

	public static final String SUPPORT_SPEAK_PASSWORD = "mTK_SupportSpeakPassword";
	public static final String USE_RANDOM_NUMPAD_COMPLETE_BUTTON = "mTK_use_random_numpad_complete_button";

	public static final String DISABLE_DRAG_EFFECT = "mTK_disable_drag_effect";

	public static final String CRYPT_ALGORITHM = "mTK_cryptAlgorithm";
	public static final String CRYPT_TYPE = "mTK_cryptType";
	public static final String NUMBER_BUTTON_MARGIN = "mTK_number_button_margin";
	public static final String QWERTY_BUTTON_MARGIN = "mTK_qwerty_button_margin";
	public static final String NUMBER_HEIGHT = "mTK_number_height";
	public static final String QWERTY_HEIGHT = "mTK_qwerty_height";
	public static final String LEFT_RIGHT_MARGIN = "mTK_LeftRightMargin";
	public static final String PLAY_RES_BUTTON_SOUND = "mTK_PlayResButtonSound";
	public static final String NUMPAD_USE_CANCEL_BTN = "mTK_NumpadUseCancelBtn";

	public static final String DIALOG_KEYPAD_WIDTH = "mTK_Dialog_Keypad_Width";
	public static final String DISABLE_BUTTON_EFFECT = "mTK_DisableButtonEffect";
	public static final String HIDE_SYMBOL_MESSAGE = "mTK_disableSymbolMessage";
	public static final String NOTICE_MESSAGE = "mTK_Notice_Message";
	public static final String INFO_MESSAGE = "mTK_InfoMessage";
	
	public static final String PBKDF_INITIAL_VECTOR = "mTK_Pbkdf_initalVector";

	public static final String INPUT_TYPE = "mTK_inputType";
	public static final String SET_KEYPAD_HIGHEST_TOP_MARGIN = "mTK_SetKeypadHighestTopMargin";
	public static final String SUPPORT_ORIENTATION = "mTK_support_orientation";
	
	/**
	 * Holds the same string as RSA_DATA_FORMAT, so both constants address one extra, and a value
	 * put under either one is read by the other.
	 */
	public static final String RSA_DATA_FORMAT_ALT = "mTK_rsa_data_format";

	/**
	 * ROUND_MODE's value 4 equals LAYOUT_FIXED and ANIMATION_SPEED. FLOATING_MODE's value 3 equals
	 * SCROLL_MODE and ROW_COUNT.
	 */
	public static final int ROUND_MODE = 4;
	/**
	 * NAVI_MODE and LAYOUT_FLOATING share the value 1 with KEY_MODE through CURSOR_MODE and with
	 * ORIENTATION_LOCK, ALIGN_LEFT and SECURE_LEVEL.
	 */
	public static final int NAVI_MODE = 1;
	public static final int FLOATING_MODE = 3;
	public static final int LAYOUT_FLOATING = 1;
	public static final int LAYOUT_FIXED = 4;
	/**
	 * PASSWORD_FIELD_MODE and PAGE_STYLE are both 5, and BUTTON_STYLE and HIGHLIGHT_STYLE are both
	 * 6.
	 */
	public static final int PASSWORD_FIELD_MODE = 5;
	public static final int BUTTON_STYLE = 6;
	public static final int HIGHLIGHT_STYLE = 6;
	public static final int PAGE_STYLE = 5;
	public static final int SCROLL_MODE = 3;

	public static final int ANIMATION_NONE = 0;
	/**
	 * MAX_INPUT_TYPE and MIN_CHARS_LIMIT are both 7.
	 */
	public static final int MAX_INPUT_TYPE = 7;

	public static final int MIN_CHARS_LIMIT = 7;

	public static final int KEY_MODE = 1;
	public static final int THEME_MODE = 1;
	public static final int SOUND_MODE = 1;
	public static final int TOAST_MODE = 1;
	public static final int CURSOR_MODE = 1;

	/**
	 * KEYPAD_COLUMNS with 8 and SYMBOL_PAGE_COUNT with 9 are the only constants here holding those
	 * values.
	 */
	public static final int KEYPAD_COLUMNS = 8;
	public static final int ROW_COUNT = 3;
	public static final int EDGE_MODE = 2;
	public static final int KEY_REPEAT_MODE = 2;
	public static final String POPOVER_INPUT_LABEL_HIDE = "mTK_popover_inputLabel_hide";

	/**
	 * These arrays are public, non-final and start with length zero. Any index read before code
	 * assigns a filled array throws ArrayIndexOutOfBoundsException, and once assigned, an array is
	 * shared by every user of the class.
	 */
	public static int[] BUTTON_INDEXES = {};
	public static int[] SHIFT_INDEXES = {};
	public static int[] SYMBOL_INDEXES = {};
	public static int[] NUMBER_INDEXES = {};
	public static int[] SPECIAL_INDEXES = {};
	public static int[] CURSOR_INDEXES = {};

	public static final int ORIENTATION_LOCK = 1;
	public static final int ALIGN_LEFT = 1;

	public static final int SYMBOL_PAGE_COUNT = 9;
	public static final int SECURE_LEVEL = 1;
	public static final int ANIMATION_SPEED = 4;

}
