/*
 * Subclassing TypeToken with ParseData lets Gson read the full ParseData type at runtime; the
 * constructor only stores the interface.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import kr.go.norletix.browser.JavaScriptInterface;
import kr.go.norletix.vo.ParseData;

public class ParseDataTypeToken extends TypeToken<ParseData> {
	public final JavaScriptInterface javaScriptInterface;

	public ParseDataTypeToken(JavaScriptInterface javaScriptInterface) {
		this.javaScriptInterface = javaScriptInterface;
	}
}
