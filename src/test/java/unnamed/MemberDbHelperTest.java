package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved search conditions' database (memberDB2.db), as NativeApis opens it. */
@RunWith(RobolectricTestRunner.class)
public class MemberDbHelperTest {
    @Test
    public void aNewerSchemaVersionOpensTheExistingDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        new MemberDbHelper(app, 2, "iris").getWritableDatabase().close();
        SQLiteDatabase db = new MemberDbHelper(app, 3, "iris").getWritableDatabase();
        assertEquals(3, db.getVersion());
        db.close();
    }
}
