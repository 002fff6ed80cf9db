/*
 * Runnable that calls finishUpload on the stored uploader each time it runs, on whichever thread
 * runs it.
 */
package unnamed;

import com.nortevia.xecure.ui.crypto.XecureSmartFileUpload;

public class FileUploadTask implements Runnable
{
	public final XecureSmartFileUpload uploader;

	public FileUploadTask(XecureSmartFileUpload uploader)
	{
		this.uploader = uploader;
	}

	@Override
	public void run()
	{
		this.uploader.finishUpload();
	}
}
