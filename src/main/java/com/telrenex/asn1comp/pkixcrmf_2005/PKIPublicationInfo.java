/*
 * Models a sequence with a mandatory integer action and an optional pubInfos list, kept at
 * mComponents indices 0 and 1. Action is a nested INTEGER subtype with two named values, and
 * PubInfos is a nested list of SinglePubInfo elements whose type data declares at least one
 * element. The outer c_typeinfo refers to both nested types by the names PKIPublicationInfo$Action
 * and PKIPublicationInfo$PubInfos, which must stay in step with the nested classes' own type data.
 * createInstance and initComponents produce a new Action or PubInfos for the same indices.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PKIPublicationInfo
	extends Sequence
{
	public static final SequenceInfo c_typeinfo;
	static
	{
		Tags tags = new Tags(new short[]
			{ 16 }, new XTags(0, null,
			"PKIPublicationInfo", null));
		QName qname = new QName(
			"com.telrenex.asn1comp.pkixcrmf_2005", "PKIPublicationInfo");
		QName qname2 = new QName("PKIXCRMF-2005",
			"PKIPublicationInfo");
		SequenceFieldInfo[] fields = new SequenceFieldInfo[2];
		// action is passed 2 and has no has or delete method, whereas pubInfos is passed 3 and has
		// both.
		fields[0] = new SequenceFieldInfo(
			new TypeInfoRef(new QName(
				"com.telrenex.asn1comp.pkixcrmf_2005", "PKIPublicationInfo$Action")),
			"action",
			0, 2, null);
		fields[1] = new SequenceFieldInfo(
			new TypeInfoRef(new QName(
				"com.telrenex.asn1comp.pkixcrmf_2005", "PKIPublicationInfo$PubInfos")),
			"pubInfos", 1,
			3, null);
		c_typeinfo = new SequenceInfo(tags, qname, qname2,
			18,
			null,
			new Fields(fields), 0,
			new TagDecoders(
				new TagDecoder[] {
					new TagDecoder(
						new TagDecoderElement[] { new TagDecoderElement(
							(short) 2, 0) }),
					new TagDecoder(
						new TagDecoderElement[] { new TagDecoderElement(
							(short) 16, 1) }) }),
			0,
			null, null);
	}

	public PKIPublicationInfo()
	{
		mComponents = new AbstractData[2];
	}

	public PKIPublicationInfo(Action action, PubInfos pubInfos)
	{
		mComponents = new AbstractData[2];
		setAction(action);
		setPubInfos(pubInfos);
	}

	/**
	 * Leaves slot 1 unset, giving a value that carries only an action.
	 */
	public PKIPublicationInfo(Action action)
	{
		mComponents = new AbstractData[2];
		setAction(action);
	}

	public TypeInfo getTypeInfo()
	{
		return (c_typeinfo);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return (c_typeinfo);
	}

	public AbstractData createInstance(int index)
	{
		switch (index)
		{
			case 0:
				return (new Action());
			case 1:
				return (new PubInfos());
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	public Action getAction()
	{
		return ((Action) mComponents[0]);
	}

	public PubInfos getPubInfos()
	{
		return ((PubInfos) mComponents[1]);
	}

	public boolean hasPubInfos()
	{
		return (componentIsPresent(1));
	}

	public void initComponents()
	{
		mComponents[0] = new Action();
		mComponents[1] = new PubInfos();
	}

	public void setAction(Action action)
	{
		mComponents[0] = action;
	}

	public void setPubInfos(PubInfos pubInfos)
	{
		mComponents[1] = pubInfos;
	}

	public void deletePubInfos()
	{
		setComponentAbsent(1);
	}

	/**
	 * Integer subtype whose named values are the shared static instances below, paired with the
	 * names in its type data.
	 */
	public static class Action
		extends INTEGER
	{
		public static final long cFirstNumber = 0L;
		/**
		 * hasLinearNumbers and getFirstNumber return these constants directly rather than
		 * computing them from the named values.
		 */
		public static final boolean cLinearNumbers = false;
		public static final Action dontPublish = new Action(0);
		public static final Action pleasePublish = new Action(1);
		/**
		 * Lists dontPublish (0) then pleasePublish (1), the same order and values as the
		 * MemberList in c_typeinfo, so both must be edited together.
		 */
		public static final Action[] cNamedNumbers = new Action[]
			{ dontPublish, pleasePublish };
		public static final IntegerInfo c_typeinfo = new IntegerInfo(
				new Tags(
					new short[] { 2 },
					new XTags(0, null,
						"INTEGER", null)),
				new QName("com.telrenex.asn1comp.pkixcrmf_2005",
					"PKIPublicationInfo$Action"), new QName("builtin",
					"INTEGER"), 18,
				null, null, new MemberList(
					new MemberListElement[] { new MemberListElement(
						"dontPublish",
						0L),
						new MemberListElement(
							"pleasePublish",
							1L) }));

		public Action()
		{
		}

		public Action(int intVal)
		{
			super(intVal);
		}

		public Action(long longVal)
		{
			super(longVal);
		}

		public Action(short shortVal)
		{
			super(shortVal);
		}

		public TypeInfo getTypeInfo()
		{
			return (c_typeinfo);
		}

		public static TypeInfo getStaticTypeInfo()
		{
			return (c_typeinfo);
		}

		public boolean hasLinearNumbers()
		{
			return (cLinearNumbers);
		}

		public long getFirstNumber()
		{
			return (cFirstNumber);
		}

		/**
		 * Returns the static array itself, so a caller that writes into it changes the named
		 * numbers for every Action.
		 */
		public INTEGER[] getNamedNumbers()
		{
			return (cNamedNumbers);
		}
	}   /* End class Action */

	public static class PubInfos
		extends SequenceOf
	{
		/**
		 * The size constraint and the Bounds both give a lower limit of 1 and a null upper limit,
		 * so an empty list is outside the declared range while any larger count fits.
		 */
		public static final ContainerInfo c_typeinfo = new ContainerInfo(
				new Tags(new short[]
					{ 16 }, new XTags(0, null,
					"SEQUENCE_OF", null)), new QName(
					"com.telrenex.asn1comp.pkixcrmf_2005",
					"PKIPublicationInfo$PubInfos"), new QName("builtin",
					"SEQUENCE OF"), 18,
				new SizeConstraint(
					new ValueRangeConstraint(
						new AbstractBounds(new INTEGER(1),
							null, 0))),
				new Bounds(new Long(1L), null),
				new TypeInfoRef(new QName(
					"com.telrenex.asn1comp.pkixcrmf_2005", "SinglePubInfo")));

		public PubInfos()
		{
		}

		public PubInfos(SinglePubInfo[] value)
		{
			super(value);
		}

		/**
		 * Each accessor is synchronized on the list and delegates to the base element methods, so
		 * calls on one list from different threads run one at a time.
		 */
		public synchronized void add(SinglePubInfo value)
		{
			super.addElement(value);
		}

		public TypeInfo getTypeInfo()
		{
			return (c_typeinfo);
		}

		public static TypeInfo getStaticTypeInfo()
		{
			return (c_typeinfo);
		}

		/**
		 * Takes no index because every element has the same type, unlike the indexed
		 * createInstance of the outer sequence.
		 */
		public AbstractData createInstance()
		{
			return (new SinglePubInfo());
		}

		/**
		 * Casts the stored element to SinglePubInfo, so this only works while the list holds
		 * SinglePubInfo elements.
		 */
		public synchronized SinglePubInfo get(int index)
		{
			return ((SinglePubInfo) super.getElement(index));
		}

		/**
		 * The value comes before the position here and in set, so arguments must be given in that
		 * order.
		 */
		public synchronized void insert(SinglePubInfo value, int pos)
		{
			super.insertElement(value, pos);
		}

		public synchronized void remove(SinglePubInfo value)
		{
			super.removeElement(value);
		}

		public synchronized void set(SinglePubInfo value, int pos)
		{
			super.setElement(value, pos);
		}
	}   /* End class PubInfos */
}
