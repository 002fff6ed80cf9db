/*
 * An Android test screen that, on a button tap, writes an embedded certificate and encrypted
 * private key to temporary files, imports them into CertStorage and keeps the returned subject DN.
 * It then finds the certificate by media id and that DN, and starts a password-entry activity
 * chosen by EnvironmentConfig flags. When that activity returns, the text of the message_edit view
 * is signed with either TransKey-encrypted data or raw password bytes. The signed result or an
 * error goes to messageView, and the imported certificate is then deleted. certSubjectDN is the
 * state shared across these steps, so installCertificate must run before the query, the signing
 * and the deletion.
 */
package com.nortevia.xecure.ui.apitest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.keypad.SignCertPasswordWindowWithXK;
import com.nortevia.xecure.ui.crypto.SignCertPasswordWindow;
import com.nortevia.xecure.ui.transkey.SignCertPasswordWindowWithTransKey;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.Base64Decoder;
import unnamed.SignatureClickListener;
import unnamed.SignatureRequest;

public class XSSSignatureWithByteArray  extends Activity
{
    /**
     * Media id passed to every CertStorage call and to the password window, so import, query,
     * signing and deletion all act on the same storage.
     */
    public int mediaId = 101;

    /**
     * Zero until onCreate sets it from this object's hashCode; it is then passed to both signing
     * calls.
     */
    public long instanceId = 0;

    /**
     * Passed only to signWithPassword, not to the TransKey signing path.
     */
    public int maxPasswordLength = 14;

    public int keySize = 512;

    /**
     * Stays null until importCertificate returns; after that it is the query filter, the signing
     * subject and the deletion key.
     */
    public String certSubjectDN = null;

    // Encrypted private key of the test signing certificate (Base64)
    public final String encryptedPrivateKey = "MIIFEDAaBggqgxqMmkQBDzAOBAjGP3M7zB+qAwICCAAEggTw5p++60pvP3U4QKuYKefiDFsT8cD7BWBFMJng6quTnNmztP30NvzaV0wT/0MmQPNCdzoKGR3Qc72CiOTe02+1kVKJrIcijDItEkNFkN534ikbyND7mXgAadQrjP6rZ4mrzXlxX/ATfVxAOKAvnuFHN1jyHCxoivJT6uq5q3L1yYwkfLrpGiNz5ba/KKT7VbJ/BTxqZ13lpXBJBsX9CNIJcfnBiuVxnEp3VgEkRKMJrilQGKcAJEPFzC4Wjistg/m/TrJEE3i6weZPYHgAm8YA+7egQM3FECRavkNxkWrtQKN2UnMTnwKM9aOUGLXYK9aYruoXHTv3HQr8Fd8mLrrtX68kuUX5rC0ZDybA9xVijSDwPerrOMWJy10W555eIZVFz4qX8sFmf9I/78jFlp6XJkHhjPFTReb9nH+ygNWEH1nysoFrM+leZt6+5FCnRCdu3FWXy5VHWGzkRHgxOANnmO+RiRPrHmggVYVQkNp2QHHz2M97WvG8ytESwvepT4o8VWHpv5wB/SP1SfogiyzaxIbIN4oM+2ehKr2T0l/z9HmJpIpLuVKwNSWkaBRaQs4KYDRrPohR+asQlS0FRIV4w/slKBJovGNCq53TEKCYUKHCcUfI/zre81vZLbnlHcABd5bm/+fMSCQkQWXUAP3rPCWfe6WT/nXnbygsFe2wZcrA/57zlrSKMQu3pzFDmnJBg1tpprlFQwsMKvps0ozJcVY6HYqsUHZw3j1gSoKFqooaoFmoMRpFqcAimSdswCLSmBPWfRtbB1xuhKSXU9K4t658LZJr7XLm3BruqcgaomQYuATNpK7ny/T1Fkmigp1I4WaLQOCaZWRNC6lBuQnBb8rt6i+/IRURhTK+xsaLP2L36FBLfNu213vhhb9yDgYA7Qc4BarPnYIVRvFEcEviSwd36JbPgJq7Iw1J7MEyKTxYwStTk1frO1Oi2doyt0Sl7mlaPZA6h4dNW5tiTn3OAEBRmXW6qNHWmlpkTjTE6y1Vc4YptnhXySLbUq7qFTBi1VaUcBB1TOoDbIAEeC6ke+p6B4WpojoLX/MxIbb6xA4XBv+z3RVgih4BSbMlTOrRHci3JM2y6dqtvz1jsxpd7wYdhKFpk9EPKwMmkGbw1TIUOKCOXO8ebREGeASPLoBb1hDqcFVvNsbVeNgRRcU6lNubTIpl0juyQsVekq+Ulx4PJ6J9u39+YOBlIaVuHOrBgjxyrxFqOKUcFJkDKuBqrnJhOKy+jCU1l9Z5lE2S1xqomcTjc4FaSJUuIusljKVx2i+v5j51qRNK2MSrCEtHTjmiTCNiVaJ3mIuo89RJAUw1w0WlmN+hfQ+hIGRGbTvhYAd0/+NMRoo5UQjsz5+XgDdE7nPP3Wjti3pXZREYlRSLnZqz16hQt8u05Piil73/urkc43QX+jrDA/3+AAkCitYCPKihyrYOGM/m0w084ffg61VZ71jjhpq3hBRr1dhSTfNvIkwsBIFRD/rn7GhQVrs1HGpMKO+3avnHb8QaVGAWXeL27w05vABkDYngekv0iHQQ72QpwfcMeX9On8nxrSs14eL34H719PDF3gUz8E8tuQDUKMV6XNUon9CPttEihbFgHFB/yzusNFN+NKgZ0++OpVuGrCktMgycmPla61ovNr/OdK00/KLMHQBsoutyMc8Dgqv9z9jHbwaZrT6TZp==";

    // Test signing certificate (Base64 DER)
    public final String certificate = "MIIFqDCCBJCgAwIBAgIDQDiTMA0GCSqGSIb3DQEBCwUAMFcxCzAJBgNVBAYTAmtyMRAwDgYDVQQKDAd5ZXNzaWduMRUwEwYDVQQLDAxBY2NyZWRpdGVkQ0ExHzAdBgNVBAMMFnllc3NpZ25DQS1UZXN0IENsYXNzIDMwHhcNMTYwMjAzMTUwMDAwWhcNMTYwMzA0MTQ1OTU5WjBtMQswCQYDVQQGEwJrcjEQMA4GA1UECgwHeWVzc2lnbjEUMBIGA1UECwwLcGVyc29uYWw0SUIxDzANBgNVBAsMBuuzuOygkDElMCMGA1UEAwwc7JWE67mgKCkwMDkwMDQ0MTYwMTA0MjY3MDI2OTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALe4IvN8W4AX6cPW4JOJLsPCNs5aHl4ZqbOyzbwvPwQpIIj4bDJGn5b0wU+3uLLNdjK0767jjyJNEYEXaQw+YLwlIpkBZoCJyz/bDHOllnfqI1hJU2YRH8TCBb1wiveGZr3lD1Aw7u5ge+AG/P/vkN6SLXBn2A/Ycp/hpyBCHpcCpEFH9LbZG80vaqs0vkLodzJ6wKCoqgSaItc0miCrlbZvSOmncDAA+vFTUpM+fdBa6bVCraV0C+ZLVf2E+DETxAzJPpoi62amp7dEmMGMve/lY46nd21c0jOIfAOF2iHcqSMlJitaR8WWMQD10kz9wn11aYwtG5BJY5AKjsKLT/kCAwEAAaOCAmUwggJhMIGTBgNVHSMEgYswgYiAFHD6fYPDRR8Umu/wKD4TjF27BQuUoW2kazBpMQswCQYDVQQGEwJLUjENMAsGA1UECgwES0lTQTEuMCwGA1UECwwlS29yZWEgQ2VydGlmaWNhdGlvbiBBdXRob3JpdHkgQ2VudHJhbDEbMBkGA1UEAwwSS2lzYSBUZXN0IFJvb3RDQSA2ggEIMB0GA1UdDgQWBBT1kPmeKEdIPsqUZGBd9dhKE2vxKjAOBgNVHQ8BAf8EBAMCBsAwfgYDVR0gAQH/BHQwcjBwBgkqgxqMmkUBAQQwYzAwBggrBgEFBQcCAjAkHiLHdAAgx3jJncEcspQAIMLc1djGqQAgx3jJncEcx4WyyLLkMC8GCCsGAQUFBwIBFiNodHRwOi8vc25vb3B5Lnllc3NpZ24ub3Iua3IvY3BzLmh0bTBlBgNVHREEXjBcoFoGCSqDGoyaRAoBAaBNMEsMBuyVhOu5oDBBMD8GCiqDGoyaRAoBAQEwMTALBglghkgBZQMEAgGgIgQgzQDk9GJZhb4ci9lzVJvKPCsrmdiMfe1vzpF+uZYWup8wdQYDVR0fBG4wbDBqoGigZoZkbGRhcDovL3Nub29weS55ZXNzaWduLm9yLmtyOjYwMjAvb3U9ZHAxN3AxMSxvdT1BY2NyZWRpdGVkQ0Esbz15ZXNzaWduLGM9a3I/Y2VydGlmaWNhdGVSZXZvY2F0aW9uTGlzdDA8BggrBgEFBQcBAQQwMC4wLAYIKwYBBQUHMAGGIGh0dHA6Ly9zbm9vcHkueWVzc2lnbi5vci5rcjo0NjEyMA0GCSqGSIb3DQEBCwUAA4IBAQBgMUcAcDILL1rtdYwSQP/GvOzMqZgFCJzOqTGxFh6C1R0EFuTh+aW16UyGiHxzpDGwadMpInnAgUAEfXR5DF2qeDoj/K+zENUrp84gJJoASymBz3nKw/xvAWPK+0+hPiYHWDvhefpNmTiZoCr97mXOFFMjPl7bj5BcLessBh48kK+/g/aaEJKMBpn8Nf3OQZojEe8yMR9CxfKMuZsC/U4EtvzW1EUzBZooE6GUQdL2ErieXYtzTHFLj695KVpAVQ0f2pQSTpHD1JOZoOEAk8GpC0RAj3X9XHnU2LpFXf+7F+c0SJgnfDRrqsQMtzCbAodBzabX7PvXnLcV5ME4qda2";

    /**
     * Colon-separated string passed unchanged to both signing calls.
     */
    public String serverAddress = "sign.example:20443:20999";

    /**
     * The only output area for status and results; each later setText replaces the previous text,
     * so a deletion failure hides an earlier signed result.
     */
    public EditText messageView = null;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xss_sign_byte_array_with_keypadtype);

        // Ties the id to this activity object.
        this.instanceId = this.hashCode();

        this.messageView = (EditText) findViewById(R.id.md_sign_message_view);

        Button signatureButton = (Button) findViewById(R.id.md_sign_button);
        // Taps are routed to SignatureClickListener, which receives this activity.
        signatureButton.setOnClickListener(new SignatureClickListener( this ));
    }
    
    /**
     * Static bridge that forwards to requestSignature for callers holding only the activity
     * reference.
     */
    public static void requestSignatureFor( XSSSignatureWithByteArray thiz )
    {
        thiz.requestSignature();
    }
    
    public final void requestSignature(){
        // Installing first is required because it sets certSubjectDN, the query filter below. A
        // failed base64 decode returns -1 without writing any message, so the screen text stays
        // unchanged.
        int errorCode = installCertificate();

        if ( errorCode != 0 )
        {
            return;
        }

        String selectedCertificate = CertStorage.getInstance().queryCerts(this.mediaId,
                2,
                14,
                5,
                this.certSubjectDN,
                null);

        // A null or empty result means nothing in this media matched the imported DN.
        if (selectedCertificate == null || selectedCertificate.isEmpty()) {
            this.messageView.setText("[Fail to find certificate (" + this.certSubjectDN + ").]");
            return;
        }

        CertFieldTable certTable = new CertFieldTable(selectedCertificate, 0);
        Intent intent = null;

        // Checked in order, so the first true flag decides; for example, with both mBasicKeyUsage
        // and mMTransKeyUsage set, the basic window is used.
        if (EnvironmentConfig.mBasicKeyUsage) {
            intent = new Intent(XSSSignatureWithByteArray.this, SignCertPasswordWindow.class);
        } else if (EnvironmentConfig.mMTransKeyUsage) {
            intent = new Intent(XSSSignatureWithByteArray.this, SignCertPasswordWindowWithTransKey.class);
        } else if (EnvironmentConfig.mXecureKeypadFullViewUsage || EnvironmentConfig.mXecureKeypadNormalViewUsage) {
            intent = new Intent(XSSSignatureWithByteArray.this, SignCertPasswordWindowWithXK.class);
        }

        intent.putExtra("call_mode_key", "call_mode_sign");
        intent.putExtra("sign_cert_password_media_id_key", this.mediaId);
        // The selected certificate is split by CertFieldTable, and its copied parts go to the
        // password window.
        intent.putExtra("sign_cert_password_selected_cert_data_key", certTable.copyParts() );

        // The request code 70510 is the value onActivityResult checks to recognise this reply.
        startActivityForResult(intent, 70510);
    }

    // 인증서를 설치한다.
    public final int installCertificate()
    {
        // Both buffers are decoded before any file work; if either is null, the method returns -1
        // with no message.
        final byte[] certData = Base64Decoder.decode(this.certificate);
        final byte[] priKeyData = Base64Decoder.decode(this.encryptedPrivateKey);

        String tempPath = this.getFilesDir() + "/temp";
        String certFilePath = tempPath + "/signCert.der";
        String priKeyFilePath = tempPath + "/signPri.key";
        File certFile = null;
        File keyFile = null;

        if (certData == null || priKeyData == null) {
            return -1;
        }

        File tempDir = new File(tempPath);

        // mkdir creates only the last path level, so this relies on getFilesDir already existing.
        if (!tempDir.exists()) {
            if (!tempDir.mkdir()) {
                this.messageView.setText("[Fail to make directory.]");
                return -1;
            }
        }

        FileOutputStream fileOutputStream = null;
        FileOutputStream secondFileOutputStream = null;

        try {
            certFile = new File(tempPath, "signCert.der");
            keyFile = new File(tempPath, "signPri.key");

            // If opening the second stream fails, the first stream is already open; the finally
            // block still closes it.
            fileOutputStream = new FileOutputStream(certFile);
            secondFileOutputStream = new FileOutputStream(keyFile);

            fileOutputStream.write(certData);
            secondFileOutputStream.write(priKeyData);
        } catch (FileNotFoundException e) {
            this.messageView.setText("[Fail to find File.]");
            return -1;
        } catch (IOException e) {
            this.messageView.setText("[Fail to write File.]");
            return -1;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (secondFileOutputStream != null) {
                    secondFileOutputStream.close();
                }
            } catch (IOException e) {
                this.messageView.setText("[Fail to close File.]");
                return -1;
            }
        }

        // importCertificate reads the two files by path, so both must be fully written and closed
        // before this call.
        this.certSubjectDN = CertStorage.getInstance().importCertificate(this.mediaId, certFilePath, priKeyFilePath, null, null);

        int result = 0;
        if (this.certSubjectDN == null || this.certSubjectDN.isEmpty()) {
            this.messageView.setText("[Fail to importCertSubjectDN.]");
            result = -1;
        }

        // The temp files and directory are removed whether or not the import succeeded, and the
        // return values of delete are ignored. The directory delete can only succeed once both
        // files are gone.
        certFile.delete();
        keyFile.delete();
        tempDir.delete();

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        String signedMessage = null;

        // Only this request code with RESULT_OK leads to signing; a cancel, or any other code or
        // result, falls through to the message branches below.
        if ( requestCode == 70510 && resultCode == Activity.RESULT_OK )
        {
            SignatureRequest request = new SignatureRequest();
            // The text to sign comes from message_edit, a different view from messageView, where
            // results are shown.
            TextView plainTextView = (TextView) findViewById( R.id.message_edit );
            String message = plainTextView.getText().toString();

            // The TransKey encryption flag selects signing from a random value plus encrypted
            // data. Otherwise the plain password bytes returned by the window are used.
            if ( EnvironmentConfig.mMTransKeyEncryptionUsage )
            {
                byte[] randomValue = data.getByteArrayExtra("sign_cert_password_random_value_key");
                String encryptedData = data.getStringExtra( "sign_cert_password_e_ncrypted_data_key" );
                signedMessage = request.signWithTransKey(this.instanceId, this.serverAddress, this.mediaId, this.certSubjectDN, randomValue, encryptedData, message, this.keySize );
            }
            else
            {
                byte[] password = data.getByteArrayExtra( "sign_cert_password_password_key" );
                // A missing password, or one of length 0 or 1, skips signing; signedMessage stays
                // null and the screen shows "[Fail to signature.]".
                if ( password != null && password.length > 1 )
                {
                    signedMessage = request.signWithPassword(this.instanceId, this.serverAddress, this.mediaId, this.certSubjectDN, password, message, this.maxPasswordLength, this.keySize );
                }
            }

            if ( signedMessage == null || signedMessage.isEmpty() )
            {
                this.messageView.setText("[Fail to signature.]");
            }
            else
            {
                this.messageView.setText(signedMessage);
            }
        }
        else if(requestCode == 70510 && resultCode == Activity.RESULT_CANCELED)
        {
            this.messageView.setText("[Signature cancel.]");
        }
        else
        {
            this.messageView.setText("[Fail to verify password.]");
        }

        // Runs after every result, including cancel, so the imported certificate is removed once a
        // DN is known. A nonzero return from deleteCertificate counts as failure and overwrites
        // the message shown.
        if ( this.certSubjectDN != null && !this.certSubjectDN.isEmpty() )
        {
            if ( CertStorage.getInstance().deleteCertificate(this.mediaId, 3, this.certSubjectDN) != 0 )
            {
                this.messageView.setText("[Fail to delete certificate.]");
            }
        }
    }
}
