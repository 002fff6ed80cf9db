/*
 * Base for printers of primitive values; each subclass writes one value to the output, using the
 * visitor passed in.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

abstract public class DataPrinterPrimitive
{
	abstract public void print(DataPrinter _visitor, AbstractData _data, TypeInfo _info, PrintWriter _output)
		throws DataPrinterException;
}
