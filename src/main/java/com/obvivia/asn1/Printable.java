package com.obvivia.asn1;

import java.io.PrintWriter;

/**
 * A value that prints itself; returns the number of characters written.
 */
public interface Printable {

    public int print(int indent, PrintWriter out);
}
