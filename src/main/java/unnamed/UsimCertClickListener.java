package unnamed;

import android.view.View;

import com.nortevia.xecure.usim.UsimCertVerifyOwner;

/**
 * Passes each click to UsimCertVerifyOwner.onSubmitClick, with the owner and the clicked
 * view.
 */
public class UsimCertClickListener implements View.OnClickListener {
  public final UsimCertVerifyOwner owner;

  public UsimCertClickListener(UsimCertVerifyOwner owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    UsimCertVerifyOwner.onSubmitClick(this.owner, view);
  }
}
