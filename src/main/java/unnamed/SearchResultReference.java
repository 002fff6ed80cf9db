/*
 * Holds a search result reference: a message ID, the referral URLs and any controls, and can be
 * built from an encoded stream. decode reads a sequence of strings as URLs and, when the enclosing
 * cursor has another element, a sequence of controls decoded by Child.decode. toString writes a
 * one-line text form into a buffer.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class SearchResultReference implements ResponseMessage, Serializable {
    public final int messageId;
    public final String[] referralUrls;
    public final Child[] controls;

    public SearchResultReference(int messageId, String[] referralUrls, Child[] controls) {
        Validator.checkNotNull(referralUrls);
        this.messageId = messageId;
        this.referralUrls = referralUrls;
        // A null controls argument becomes the shared NO_CONTROLS value, so toString can loop over
        // controls without a null check.
        if (controls == null) {
            this.controls = ResponseMessage.NO_CONTROLS;
        } else {
            this.controls = controls;
        }

    }

    /**
     * The stream must sit at the URL sequence, and cursor belongs to the enclosing sequence, so
     * its hasNext tells whether the optional controls follow.
     */
    public static SearchResultReference decode(int messageId, SequenceCursor cursor, ByteStream stream) throws CertificateException2 {
        try {
            ArrayList urlList = new ArrayList(5);
            SequenceCursor urlCursor = stream.beginSequence();

            String[] referralUrls;
            Child[] controls;
            while(urlCursor.hasNext()) {
                urlList.add(stream.readString());
            }

            referralUrls = new String[urlList.size()];
            urlList.toArray(referralUrls);
            controls = ResponseMessage.NO_CONTROLS;
            if(cursor.hasNext()) {
                ArrayList controlList = new ArrayList(5);
                SequenceCursor controlCursor = stream.beginSequence();

                while(controlCursor.hasNext()) {
                    controlList.add(Child.decode(stream));
                }

                controls = new Child[controlList.size()];
                controlList.toArray(controls);
            }

            return new SearchResultReference(messageId, referralUrls, controls);
        } catch (CertificateException2 e) {
            ErrorLogger.logException(e);
            throw e;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            throw new CertificateException2(LdapResultCode.DECODING_ERROR, ErrorMessage.ERR_SEARCH_REFERENCE_CANNOT_DECODE.get(BytesFormatter.getExceptionMessage(e)), e);
        }
    }

    @Override
    public int getMessageId() {
        return this.messageId;
    }

    @Override
    public void toString(StringBuilder buffer) {
        buffer.append("SearchResultReference(referralURLs={");

        int i;
        for(i = 0; i < this.referralUrls.length; ++i) {
            if(i > 0) {
                buffer.append(", ");
            }

            buffer.append(this.referralUrls[i]);
        }

        buffer.append('}');
        // A negative message ID leaves out this part; URLs a and b with ID 3 and no controls give
        // SearchResultReference(referralURLs={a, b}, messageID=3, controls={}).
        if(this.messageId >= 0) {
            buffer.append(", messageID=");
            buffer.append(this.messageId);
        }

        buffer.append(", controls={");

        for(i = 0; i < this.controls.length; ++i) {
            if(i > 0) {
                buffer.append(", ");
            }

            this.controls[i].toString(buffer);
        }

        buffer.append("})");
    }

    /**
     * Returns the array the constructor stored, so changes made by a caller show up in this
     * object.
     */
    public String[] getReferralUrls() {
        return this.referralUrls;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        this.toString(buffer);
        return buffer.toString();
    }
}
