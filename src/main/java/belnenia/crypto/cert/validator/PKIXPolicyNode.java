/*
 * A node of the policy tree built during path validation. It keeps its parent, children, depth,
 * valid policy, expected policies and qualifiers. addChild is the one call that keeps the links
 * consistent: it sets the child's parent and gives it a depth one greater than this node's.
 * setParent and setDepth change only the node they are called on.
 */
package belnenia.crypto.cert.validator;

import java.security.cert.PolicyNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import belnenia.pki.asn1.PolicyQualifierInfo;

/**
 * RFC 3280 정책 트리의 노드.
 */
public class PKIXPolicyNode implements PolicyNode {
	public PKIXPolicyNode parent;
	public ArrayList children = new ArrayList();
	public int depth;
	public String validPolicy;
	public Set expectedPolicies = new HashSet();
	public Set qualifiers = new HashSet();
	public Set initPolicies;
	public boolean critical;

	public void addChild(PKIXPolicyNode child) {
		child.parent = this;
		child.depth = depth + 1;
		children.add(child);
	}

	public Iterator getChildren() {
		// Gives a read-only view to callers of the PolicyNode interface, whereas getChildrenData
		// returns the live, modifiable list.
		return Collections.unmodifiableList(children).iterator();
	}

	public List getChildrenData() {
		return children;
	}

	/** 부모 노드. 트리의 뿌리(부모 없음)는 null을 돌려준다. */
	public PolicyNode getParent() {
		return parent;
	}

	public void setParent(PKIXPolicyNode parent) {
		this.parent = parent;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getValidPolicy() {
		return validPolicy;
	}

	public void setValidPolicy(String policy) {
		validPolicy = policy;
	}

	public Set getExpectedPolicies() {
		// Returns the live set. Because it is a HashSet, adding the same policy twice leaves one
		// entry.
		return expectedPolicies;
	}

	public void addExpectedPolicy(String policy) {
		expectedPolicies.add(policy);
	}

	/** 이 노드에 담긴 정책 한정자(belnenia PolicyQualifierInfo). */
	public Set getPolicyQualifiers() {
		return Collections.unmodifiableSet(qualifiers);
	}

	public void addAllPolicyQualifiers(PolicyQualifierInfo[] infos) {
		// A null array is ignored, and equal qualifiers collapse into one entry.
		if (infos != null)
			for (int i = 0; i < infos.length; i++)
				qualifiers.add(infos[i]);
	}

	public void setInitPolicies(Set policies) {
		initPolicies = policies;
	}

	public boolean isCritical() {
		return critical;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Indents two spaces per depth level, then prints each child's subtree through its own
		// toString. A node at depth 2 therefore gets four leading spaces.
		for (int i = 0; i < depth; i++)
			sb.append("  ");
		sb.append(validPolicy).append(" ").append(expectedPolicies).append("\n");
		for (int i = 0; i < children.size(); i++)
			sb.append(children.get(i));
		return sb.toString();
	}
}
