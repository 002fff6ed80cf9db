package unnamed;

import com.nortevia.xecure.certshare.ImportCertWithCertShare;

/**
 * The import a confirm dialog asks about: the screen that asked and the auth code to import with.
 */
public class ImportCertPrompt {
    public final ImportCertWithCertShare owner;
    public final String importArgument;

    public ImportCertPrompt(ImportCertWithCertShare owner, String importArgument) {
        this.owner = owner;
        this.importArgument = importArgument;
    }
}
