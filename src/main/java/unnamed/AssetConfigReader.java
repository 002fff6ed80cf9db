/*
 * Reads a key=value text asset into a map and takes an application id from it. getApplicationId
 * starts from the package name and replaces it with the application_id entry read by
 * readAssetProperties from res/mcore.mobile.lic. The package name is kept only when reading throws
 * IOException.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

public class AssetConfigReader {

  public static String getApplicationId(Context context)
  {
    String applicationId = context.getPackageName();

    try
    {
      HashMap<String, String> properties_map = readAssetProperties(context, "res/mcore.mobile.lic");

      // If the asset reads but has no application_id key, get returns null, and null is what gets
      // returned.
      applicationId = (String)properties_map.get("application_id");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    return applicationId;
  }

  public static HashMap<String, String> readAssetProperties(Context context, String assetFilePath)
          throws IOException
  {
    HashMap<String, String> properties_map = new HashMap();

    InputStream inputStream = context.getAssets().open(assetFilePath, 3);
    DataInputStream dataInputStream = new DataInputStream(inputStream);
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInputStream));

    String strLine = "";

    while ((strLine = bufferedReader.readLine()) != null)
    {
      // Splitting on '=' makes tokens pair up as key then value, both trimmed: 'a = b' maps a to
      // b, and 'a=b=c=d' maps a to b and c to d. A later duplicate key overwrites the earlier one,
      // and a blank line yields no tokens.
      StringTokenizer st = new StringTokenizer(strLine, "=");

      while (st.hasMoreTokens())
      {
        String token = st.nextToken().trim();

        // lines starting with '#' are comments; skip the rest of the line
        if (token.startsWith("#"))
        {
          break;
        }

        // A key with no following token makes this nextToken throw the unchecked
        // NoSuchElementException, which no catch here handles.
        properties_map.put(token, st.nextToken().trim());
      }

    }

    inputStream.close();
    dataInputStream.close();
    bufferedReader.close();

    return properties_map;
  }
}
