/*
 * Dialog button listener that cancels the dialog on click, which also fires any cancel listener
 * registered on that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.cert.MNpkiDeleteActivity;

// 다이얼로그 취소 리스너
public class CertDeleteCancelListener implements DialogInterface.OnClickListener {
    public final MNpkiDeleteActivity.CertAdapter.CertHolder certHolder;
    
    public CertDeleteCancelListener(MNpkiDeleteActivity.CertAdapter.CertHolder certHolder) {
        this.certHolder = certHolder;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
