package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.metadata.TypeInfo;

import java.io.PrintWriter;

final public class PrintBMPString
	extends PrintString
{
	/**
	 * Single shared stateless instance returned by getInstance.
	 */
	public static DataPrinterPrimitive c_primitive = new PrintBMPString();

	static public DataPrinterPrimitive getInstance()
	{
		return c_primitive;
	}

	public void print(DataPrinter _visitor, AbstractData _data, TypeInfo _info, PrintWriter _output)
		throws DataPrinterException
	{
		try
		{
			AbstractString o = (AbstractString) _data;
			int size = o.getSize();

			boolean displayable = true;
			boolean truncated = false;

			// Do a quick check to determine if the whole thing is displayable
			// otherwise, we have to loop over it printing characters.

			for (int i=0; i < size; i++)
			{
				if (!isPrintable(o.getChar(i)))
				{
					displayable = false;
					break;
				}
			}

			int overrun = _visitor.getTruncationLimit();

			// A limit of 0 or less disables truncation. For example, with limit 35 and 50
			// characters, 35 are printed and the marker follows.
			if ((overrun > 0) && (size > overrun))
			{
				size = overrun;
				truncated = true;
			}

			if (displayable) printCstring(o, _output, 0, size);
			else
			{
				// A single unprintable character is printed alone by printQuadriple, without
				// braces.
				if (size == 1)
				{
					printQuadriple(o.getChar(0), _output);
					return;
				}

				// Mixed form: each run of printable characters becomes one quoted string and each
				// other character a quadruple, separated by ", ". For example, a, b, an
				// unprintable x, c gives {"ab", quad(x), "c"}.
				_output.print('{');
				{
					int val;
					boolean inDisplayString = false, isFirstElement = true;
					int stringStart = 0, stringLength = 0;

					try
					{
						for (int i=0; i < size; i++)
						{
							val = o.getChar(i);

							if (isPrintable(val))
							{
								// Set up to print this octet as a char
								if (!inDisplayString)
								{
									if (isFirstElement) isFirstElement = false;
									else
									{
										_output.print(", ");
									}

									stringStart = i;
									stringLength = 0;
									inDisplayString = true;
								}

								// The run is written only when an unprintable character ends it,
								// or in the finally block.
								++stringLength;	// keep track of how many are in the run
							}
							else
							{
								// If there is a displayable string in progress, finish it
								if (inDisplayString)
								{
									inDisplayString = false;

									// printCstring takes a start index and a length, matching the
									// 0, size call above.
									printCstring(o, _output, stringStart, stringLength);
								}

								// print this as a binary
								if (isFirstElement) isFirstElement = false;
								else
								{
									_output.print(", ");
								}

								printQuadriple(val, _output);
							}
						}
					}
					finally
					{
						// If a displayable sting is in progress, finish it
						if (inDisplayString) printCstring(o, _output, stringStart, stringLength);

						// The finally block closes the braces even if reading a character fails,
						// and the failure then reaches reportError below.
						_output.print('}');
					}
				}
			}

			// The marker follows the closing quote or brace, outside the value.
			if (truncated) _output.print(" -- truncated --");
		}	// try
		catch (Exception exp)
		{
			_visitor.reportError(exp, null, _output);
		}
	}	// print(DataPrinter,AbstractData,TypeInfo,PrintWriter)
}
