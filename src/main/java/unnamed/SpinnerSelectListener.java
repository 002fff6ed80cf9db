package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nortevia.xecure.keypad.CopyCertToUsimWithXK;

/**
 * USIM spinner of CopyCertToUsimWithXK: the chosen row is the certificate type to write.
 */
public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final CopyCertToUsimWithXK owner;

    public SpinnerSelectListener(CopyCertToUsimWithXK owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CopyCertToUsimWithXK.accessSetCertType(owner, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
