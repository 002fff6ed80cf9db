/*
 * Turns a string into a list of CertFieldTable entries, one per non-empty token, each built with
 * the given category; parseEntriesWithRange also passes its minLen argument to each entry.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Splits tab-newline separated data into CertFieldTable entries, skipping empty parts.
 */
public class EntryParser {
    public static ArrayList<CertFieldTable> parseEntries(String fieldData, int category) {
        ArrayList<CertFieldTable> entries = new ArrayList<CertFieldTable>();
        // split takes a regex, so tokens are separated only by the two-character sequence tab then
        // newline; text "a", tab, newline, tab, newline, "b" splits into a, an empty string and b,
        // giving two entries.
        String[] tokens = fieldData.split("\t\n");

        for(int i = 0; i < tokens.length; ++i) {
            // split already drops trailing empty tokens, so this check is what skips leading and
            // inner empty ones.
            if(!"".equals(tokens[i])) {
                entries.add(new CertFieldTable(tokens[i], category));
            }
        }

        return entries;
    }

    public static ArrayList<CertFieldTable> parseEntriesWithRange(String fieldData, int category, int minLen) {
        ArrayList<CertFieldTable> entries = new ArrayList<CertFieldTable>();
        String[] tokens = fieldData.split("\t\n");

        for(int i = 0; i < tokens.length; ++i) {
            if(!"".equals(tokens[i])) {
                entries.add(new CertFieldTable(tokens[i], category, minLen));
            }
        }

        return entries;
    }
}
