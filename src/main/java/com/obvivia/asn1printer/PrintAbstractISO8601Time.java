/*
 * Writes a time value as ISO 8601 text wrapped in double quotes, through one shared instance
 * returned by getInstance.
 */
package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ISO8601TimeFormat;

import java.io.PrintWriter;

final public class PrintAbstractISO8601Time
	extends DataPrinterPrimitive
{
	public static DataPrinterPrimitive c_primitive = new PrintAbstractISO8601Time();

	static public DataPrinterPrimitive getInstance()
	{
		return c_primitive;
	}

	public void print(DataPrinter _visitor, AbstractData _data, TypeInfo _info, PrintWriter _output)
		throws DataPrinterException
	{
		try
		{
			// The text is formatted before anything is written, so a failure leaves no stray quote
			// behind.
			String timeString =
				ISO8601TimeFormat.formatAbstractISO8601Time((AbstractISO8601Time) _data);

			_output.print('"');
			_output.print(timeString);
			_output.print('"');
		}
		catch (Exception exp)
		{
			// A bad cast or a formatting error is passed to the visitor instead of being thrown.
			_visitor.reportError(exp, null, _output);
		}
	}	// print(DataPrinter,AbstractData,TypeInfo,PrintWriter)
}
