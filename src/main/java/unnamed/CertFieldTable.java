/*
 * Holds one record split into string fields, plus a label array chosen by a numeric type, and
 * answers index lookups on both. Each constructor fills parts, either by splitting a '$'-separated
 * string or by copying an array, and then calls initLabels. Both getters turn an out-of-range
 * index into an empty string instead of throwing.
 */
package unnamed;

public class CertFieldTable
{
	public String[] parts;
	public int type;
	public int index;
	public String[] labels;

	public CertFieldTable(String data, int type, int index)
	{
		// The '$' is escaped because split takes a regex, and trailing empty fields are dropped,
		// so "a$$b$" gives three parts: "a", "" and "b".
		this.parts = data.split("\\$");
		this.type = type;
		this.index = index;
		this.initLabels(type);
	}

	public CertFieldTable(String[] data, int type)
	{
		// Copies element by element, so later changes to the caller's array do not reach parts.
		this.parts = new String[data.length];

		for (int i = 0; i < data.length; i++)
		{
			this.parts[i] = data[i];
		}

		this.type = type;
		this.initLabels(type);
	}

	/**
	 * index stays 0 here and in the array constructor, since only the three-argument constructor
	 * sets it.
	 */
	public CertFieldTable(String data, int type)
	{
		this.parts = data.split("\\$");
		this.type = type;
		this.initLabels(type);
	}

	public int getIndex()
	{
		return this.index;
	}

	public String getLabel(int idx)
	{
		String label = "";
		try
		{
			label = this.labels[idx];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// out-of-range index yields an empty string
		}
		return label;
	}

	public String getPart(int idx)
	{
		String value = "";
		try
		{
			value = this.parts[idx];
		}
		catch (ArrayIndexOutOfBoundsException e)
		{
			// out-of-range index yields an empty string
		}
		return value;
	}

	public String[] copyParts()
	{
		// Returns a new array on each call, so callers can edit it without touching parts.
		String[] copy = new String[this.parts.length];
		String[] source;
		int count = (source = this.parts).length;

		for (int i = 0; i < count; ++i)
		{
			copy[i] = source[i];
		}

		return copy;
	}

	public final void initLabels(int type)
	{
		// Types 0 to 4 give 22, 3, 4, 7 and 8 labels respectively; any other type leaves labels
		// null.
		switch (type)
		{
			case 0:
				this.labels = (new String[] { "\uc0c1\ud0dc", "\ubc84\uc804", "\uc77c\ub828\ubc88\ud638",
						"\uc11c\uba85 \uc54c\uace0\ub9ac\uc998", "\ubc1c\uae09\uc790", "\ubc1c\uae09\uc77c",
						"\ub9cc\ub8cc\uc77c", "\uc8fc\uccb4", "\uacf5\uac1c\ud0a4 \uc54c\uace0\ub9ac\uc998",
						"\uacf5\uac1c\ud0a4", "\uc11c\uba85", "\uc8fc\uccb4 \ud0a4 \uc2dd\ubcc4\uc790",
						"\uc778\uc99d\uc11c \uc815\ucc45", "\ud0a4\uc0ac\uc6a9", "\uae30\ubcf8 \uaddc\uc81c",
						"\uc8fc\uccb4 \ub300\uccb4 \uc774\ub984", "CRL \ubd84\ubc30\uc810", "\uc0ac\uc6a9\uc790 \uc54c\ub9bc",
						"CPS", "\uae30\uad00\uc815\ubcf4 \uc561\uc138\uc2a4", "\ubc1c\uae09\uc790 \uc774\ub984",
						"\uc778\uc99d\uc11c\uc815\ucc45 \uc774\ub984" });
				break;
			case 1:
				this.labels = (new String[] { "\uc0c1\ud0dc", "DN", "CN" });
				break;
			case 2:
				this.labels = (new String[] { "\uc138\uc158 \uc0c1\ud0dc", "\uc5f0\uacb0 \uc2dc\uac04",
						"\uc11c\ubc84 \uc778\uc99d\uc11c", "\uc0ac\uc6a9\uc790 \uc778\uc99d\uc11c" });
				break;
			case 3:
				this.labels = (new String[] { "\uc0c1\ud0dc", "\uc778\uc99d\uc11c \uc815\ucc45", "\ubc1c\uae09\uc790",
						"\uc8fc\uccb4", "\ub9cc\ub8cc\uc77c", "\ubc1c\uae09\uc790 \uc804\uccb4\uc774\ub984",
						"\uc77c\ub828\ubc88\ud638" });
				break;
			case 4:
				this.labels = (new String[] { "\uc0c1\ud0dc", "\uc778\uc99d\uc11c \uc815\ucc45", "\uc8fc\uccb4",
						"\ubc1c\uae09\uae30\uad00", "\ubc1c\uae09\uc77c", "\ub9cc\ub8cc\uc77c", "\ubc1c\uae09\uc790",
						"\uc77c\ub828\ubc88\ud638" });
		}
	}
}
