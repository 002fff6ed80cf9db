/*
 * Shows a header block built from the x_top_view layout: subject and description text, an optional
 * icon and an optional button, each set from unprefixed XML attributes read in the constructor.
 * Any text value that starts with '@' is looked up as a resource name in the app's own package
 * through resolveText; other text is shown as it is. The subject view takes focus once setup ends.
 */
package com.nortevia.xecure.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevia.xecure.R;

public class XTopView extends LinearLayout {
	public XTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		addView(inflater.inflate(R.layout.x_top_view, this, false));

		// A null namespace matches attributes written without a prefix; a missing attribute gives
		// null, and resolveText turns null into "".
		String subject = attrs.getAttributeValue(null, "subject");
		String description = attrs.getAttributeValue(null, "description");
		// The -1 default is never a valid resource id, so a missing icon fails the positive check
		// in setIcon and the image from the layout stays.
		int icon = attrs.getAttributeResourceValue(null, "icon", -1);
		String buttonText = attrs.getAttributeValue(null, "button_text");

		setSubject(subject);
		setDescription(description);
		setIcon(icon);
		setButton(buttonText);

		TextView subjectView = (TextView)findViewById(R.id.btop_txt_subject);
		subjectView.requestFocus();
	}

	private void setButton(String buttonText) {
		Button button = (Button)findViewById(R.id.btop_btn_logout);
		if(buttonText == null || "".equals(buttonText)) {
			// INVISIBLE hides the button but keeps its space in the layout, so the text views do
			// not shift.
			button.setVisibility(INVISIBLE);
		} else {
			button.setText(resolveText(buttonText));
		}
	}

	private void setIcon(int icon) {
		ImageView imageView = (ImageView)findViewById(R.id.btop_img_bank);

		if(icon > 0) {
			imageView.setImageResource(icon);
		}
	}
	
	// Text starting with '@' is looked up as a string resource
	public final String resolveText(String text) {
		if(text == null || "".equals(text)) {
			return "";
		}

		if(text.charAt(0) == '@') {
			// For "@string/title" the name "string/title" is passed with a null type, so the type
			// comes from the part before the slash and the package is this app's own.
			int resourceId = getResources().getIdentifier(text.substring(1), null, getContext().getPackageName());
			return getResources().getString(resourceId);
		} else {
			return text;
		}
	}

	public void setDescription(String description) {
		TextView textView = (TextView)findViewById(R.id.btop_txt_description);
		textView.setText(resolveText(description));
	}

	public void setSubject(String subject) {
		TextView textView = (TextView)findViewById(R.id.btop_txt_subject);
		textView.setText(resolveText(subject));
	}
}
