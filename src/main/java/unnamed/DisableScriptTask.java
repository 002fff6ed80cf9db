package unnamed;

/**
 * 웹뷰에서 지정한 요소에 대해 f_disabled 스크립트를 실행한다.
 */
public class DisableScriptTask implements Runnable{
	public final String elementId;
	public final PreviewController webView;
	public DisableScriptTask(PreviewController webView, String elementId){
		this.webView = webView;
		this.elementId = elementId;
	}
	/**
	 * Backslashes are escaped first so that the backslashes added by later replacements are not
	 * doubled. A null id becomes the text null.
	 */
	@Override
	public void run(){
		// 값이 스크립트 코드로 해석되지 않도록 문자열 리터럴용으로 이스케이프한다
		String escapedId = String.valueOf(elementId)
				.replace("\\", "\\\\")
				.replace("'", "\\'")
				.replace("%", "\\x25")
				.replace("\n", "\\n")
				.replace("\r", "\\r");
		PreviewController.getWebView(webView).loadUrl("javascript:f_disabled('" + escapedId + "')");
	}
}
