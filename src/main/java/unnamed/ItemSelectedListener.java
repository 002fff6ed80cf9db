/*
 * The spinner's chosen row index goes unchanged to the owner as its transkey mode, so each
 * selection overwrites the previous mode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nortevia.xecure.ui.transkey.CopyCertToUsimWithTranskey;

/**
 * USIM spinner of CopyCertToUsimWithTranskey: the chosen row is the certificate type to write.
 */
public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CopyCertToUsimWithTranskey owner;

    public ItemSelectedListener(CopyCertToUsimWithTranskey owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CopyCertToUsimWithTranskey.setTranskeyMode(owner, position);
    }

    /**
     * Losing the selection keeps the last mode set; nothing is reset.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
