/*
 * Turns PER coder trace events into indented text on the tracer's output. trace() matches each
 * event's ID and calls the handle overload for that event type, and every handler prints straight
 * to mOut. Handlers share state across calls: a stack of open item names, a depth counter for
 * nested PDVs, and extensibility flags that a collection event stores for the components event
 * after it. Begin events (PDV, field, element) push a name and indent, and end events pop and
 * undent, so each begin must be matched by an end for indentation and the stack to stay aligned.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.Coder;
import com.obvivia.coders.Debug;
import com.obvivia.coders.TraceEvent;
import com.obvivia.coders.Tracer;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Stack;

/**
 * The PER Tracer. 
 */

public class PerTracer extends Tracer
{
	/**
	 * Names of the items now open, innermost on top; a fragment after the first reprints the top
	 * name on a new line.
	 */
	public Stack	mItemsInProgress = new Stack();
	/**
	 * Set by the PerTraceCollection handler and read by the PerTraceComponents handler, which
	 * carries no such flags itself; kept until the next collection event.
	 */
	public boolean	mHasExtensions = false;
	public boolean mExtensible = false;
	/**
	 * Depth of open PDVs; it chooses between a nested start with indentation and the outermost
	 * end, which prints the total length.
	 */
	public int		mNestedPDVs = 0;
	

	/**
	 * Constructs a PER tracer with the default output. 
	 */
	public PerTracer()				{ }


	/**
	 * Constructs a PER tracer that shows the trace output in the specified print stream. 
	 * @param printStream	print stream.
	 */
	public PerTracer(PrintStream printStream)	{	super(printStream);	}


	/**
	 * Constructs a PER tracer that shows the trace output in the specified print writer. 
	 * @param printWriter	print writer.
     */
	public PerTracer(PrintWriter printWriter)	{	super(printWriter);	}

	/**
	 * Closes the tracer. 
	 */
	@Override
	public void close() {
		// Finishes the last partly printed trace line before the base close.
		mOut.println();
		super.close();
	}

/*
 * handle
 */
	public void handle(PerTraceBeginContaining e)
	{
		// The CONTAINING header goes one level deeper, and undent at the end restores the level,
		// so the net indentation is unchanged.
		indent();
		newline();
    	mOut.print("CONTAINING ");
		GenericCoder coder = e.getChildCoder();
		// Only a Coder exposes a tracer; the child's tracer writes to the same output, with a left
		// margin equal to this tracer's indentation in characters, e.g. margin 0, level 3, width 2
		// gives 6.
		if (coder instanceof Coder)
		{
			Coder coder0 = (Coder)coder;
			Tracer tracer = coder0.getTracer();
			tracer.setOut(this.getOut());
			tracer.setIndentWidth(this.getIndentWidth());
			tracer.setTruncationLimit(this.getTruncationLimit());
			tracer.setLeftMargin(this.getLeftMargin() + (this.getIndentLevel() * this.getIndentWidth()));
			coder0.setTracer(tracer);
		}
		undent();
	} /* handle() */

	public void handle(PerTraceBeginPDV e)
	{
		String item		= e.getItemName();
    	// The outermost PDV (depth becomes 1) prints on the current line without indenting; nested
    	// ones indent and start a new line, which EndPDV undoes with undent.
    	mNestedPDVs++;
    	if (mNestedPDVs > 1)
    	{
			indent();
			newline();
		}
		mOut.print(item);
    	mItemsInProgress.push(item);
	} /* handle() */

	public void handle(PerTraceChoice e)
	{
		// Produces text such as " [extension root, index = 2]" or " [index (not encoded) = 0]".
		mOut.print(" [");
		if (e.isExtensible()) {
			mOut.print("extension");
			mOut.print(e.isExtension() ? ", " : " root, ");
		}

		mOut.print("index ");
		if (!e.isEncoded()) 
			mOut.print("(not encoded) ");
		mOut.print("= ");
		mOut.print(e.getIndex());
		mOut.print("]");
	}
	
	public void handle(PerTraceCollection e)
    {
    	mHasExtensions	= e.hasExtensions();
    	mExtensible		= e.isExtensible();
    }
    
	public void handle(PerTraceComponents e)
	{
		mOut.print(" [");
		if (mExtensible)
		{
			mOut.print("extension");
			// Unlike the other handlers, this one chooses "extension" or "extension root" from the
			// stored collection flags, not from the event.
			mOut.print(mHasExtensions ? ", " : " root, ");
		}
		mOut.print("fieldcount (not encoded) = ");
		mOut.print( e.getFieldCount() );
		mOut.print("]");
	}
	
	public void handle(PerTraceContainer e)
	{
		// Fragment 0 means not fragmented and 1 continues the current line; from 2 onward each
		// fragment starts a new line and repeats the open item's name from the top of the stack.
		int fragment = e.getFragmentNo();
    	if (fragment > 1)
    	{
			newline();
			String itemName = (String)mItemsInProgress.peek();
			mOut.print(itemName);
		}
		mOut.print(" [");
		if (e.isExtensible())
		{
			mOut.print("extension");
			mOut.print(e.isExtension() ? ", " : " root, ");
		}
		if (fragment > 0) {
			mOut.print("fragment = ");
			mOut.print(fragment);
			mOut.print(", ");
		}
		mOut.print("count ");
		if (!e.isEncoded()) 
		{
			mOut.print("(not encoded) ");
		}
		mOut.print("= ");
		mOut.print(e.getCount());
		mOut.print("]");

	} /*  handle() */
	
	/**
	 * Contents print one level below the item, and the level is restored so the next item is not
	 * shifted.
	 */
	public void handle(PerTraceContents e)
	{
		indent();
		newline();
		String value = e.getContents();
		mOut.print(value);
		undent();
	}

	/**
	 * Pushes and indents like a field; the matching PerTraceEndItem pops the name and undents.
	 */
	public void handle(PerTraceElement e)
	{
		String name		= e.getItemName();
		indent();
		newline();
		mOut.print(name);
    	mItemsInProgress.push(name);
	} /* handle() */

	public void handle(PerTraceEndContaining e)
	{
		// Prints "ENCODED BY" with the identification of the child coder's encoding rules,
		// formatted by Debug.debugObjid using mAsn1Chop.
		AbstractObjectIdentifier objid = e.getChildCoder().getEncodingRules().getIdentification();
		String item = new StringBuffer().append("ENCODED BY ").append(Debug.debugObjid(objid.byteArrayValue(), false, mAsn1Chop)).toString();
		indentline();
		mOut.print(item);
		// When hex trace status is set, this line replaces the top stack entry, so later fragment
		// lines repeat it in place of the item name.
		if (e.getHexTraceStatus())
		{
	    	mItemsInProgress.pop();
	    	mItemsInProgress.push(item);
		}
	} /* handle() */
	
	public void handle(PerTraceEndItem e)
	{
    	// The guard lets an unmatched end pass without an EmptyStackException; undent is likewise
    	// clamped at zero.
    	if (!mItemsInProgress.empty())
    		mItemsInProgress.pop();
		undent();
	} /* handle() */

	public void handle(PerTraceEndPDV e)
	{
    	// Closing the outermost PDV prints the total, e.g. 100 bits as "12.4"; a nested PDV only
    	// undents to undo the indent from its begin event.
    	mNestedPDVs--;
    	if (mNestedPDVs == 0)
    	{
			newline();
			mOut.print("Total PDV length = ");
			printNumBits(e.getPDVLength());
		}
		else 
			undent();
		if (!mItemsInProgress.empty()) 
			mItemsInProgress.pop();
	}

	public void handle(PerTraceException e)
	{
		// The exception text is printed on its own line, and the stack trace is printed only when
		// exception tracing is enabled.
		Exception ex = e.getException();
		mOut.println();
		mOut.println(ex.toString());
		if (this.exceptionTracingEnabled())
			ex.printStackTrace(mOut);
	}


	public void handle(PerTraceField e)
	{
		String item		= e.getItemName();
		indent();
		newline();
		mOut.print(item);
    	mItemsInProgress.push(item);
	} /* handle() */

	public void handle(PerTracePrimitive e)
	{
    	// Uses the same fragment rule as the container handler: fragment 2 or higher repeats the
    	// item name on a new line.
    	int fragment = e.getFragmentNo();
    	if (fragment > 1)
    	{
			newline();
			String item = (String)mItemsInProgress.peek();
			mOut.print(item);
		}

		mOut.print(" [");
		if(e.isExtensible())
		{
			mOut.print("extension");
			mOut.print( e.isExtension() ? ", " : " root, ");
		}
		if(fragment > 0) {
			mOut.print("fragment = ");
			mOut.print(fragment);
			mOut.print(", ");
		}
		// Produces text such as " [fragment = 1, length = 3.4]" for 28 bits.
		mOut.print("length ");
		if(!e.isEncoded())
			mOut.print("(not encoded) ");
			mOut.print("= ");
	
			printNumBits( e.getLength() );
			mOut.print("]");

	}

	/**
	 * Has no upper bound, whereas undent never goes below zero.
	 */
	public void	indent()	 			{	mIndentLevel++;	}

	// prints a bit count as bytes.bits
	public void printNumBits(long cnt)
	{
		// Example: 21 bits prints "2.5", meaning 2 whole bytes and 5 bits.
		mOut.print(cnt / 8);
		mOut.print('.');
		mOut.print(cnt % 8);
	}

	@Override
	public void reset() {
		// Also clears the PDV depth and the item stack, so the next trace starts at top level.
		super.reset();
		mNestedPDVs = 0;
		while (!mItemsInProgress.empty())
			mItemsInProgress.pop();
	}

	@Override
	public void trace(TraceEvent e)
	{
		// Event IDs are the hash codes of the event classes; the ID is compared against each class
		// and the event cast to match, and an ID that matches none is ignored.
		int eventID = e.getEventID();

		if (eventID == PerTraceBeginPDV.cEventID)
    		handle((PerTraceBeginPDV)e);	  
		else if (eventID == PerTraceChoice.cEventID)
			handle((PerTraceChoice)e);
		else if (eventID == PerTraceCollection.cEventID)
			handle((PerTraceCollection)e);
		else if (eventID == PerTraceComponents.cEventID)
			handle((PerTraceComponents)e);	
		else if (eventID == PerTraceContainer.cEventID)
			handle((PerTraceContainer)e);
		else if(eventID == PerTraceContents.cEventID)
			handle((PerTraceContents)e);
		else if (eventID == PerTraceElement.cEventID)
    		handle((PerTraceElement)e);	  
		else if (eventID == PerTraceEndItem.cEventID)
    		handle((PerTraceEndItem)e);	  
		else if (eventID == PerTraceEndPDV.cEventID)
    		handle((PerTraceEndPDV)e);	  
		else if(eventID == PerTraceException.cEventID)
			handle((PerTraceException)e);
		else if (eventID == PerTraceField.cEventID)
    		handle((PerTraceField)e);	  
		else if(eventID == PerTracePrimitive.cEventID)
			handle((PerTracePrimitive)e);
		else if (eventID == PerTraceBeginContaining.cEventID)
    		handle((PerTraceBeginContaining)e);	  
		else if (eventID == PerTraceEndContaining.cEventID)
    		handle((PerTraceEndContaining)e);	  
  	}  /* trace() */
  

/**
 * Decrements the indentation level.
 * @see #indent
 */   
	public void undent() {
		if (mIndentLevel > 0) mIndentLevel--;	}

}
