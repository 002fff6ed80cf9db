package unnamed;

public abstract class AbstractExtensionHolder implements SerializableMarker {

	/**
	 * Shared empty array used when no children are given.
	 */
	public static final Child[] EMPTY = new Child[0];

	/**
	 * The children of this holder.
	 */
	public Child[] children;

	/**
	 * Explicit enabled flag, or <code>null</code> to use the context default.
	 */
	public Boolean cachedEnabled;

	/**
	 * Maximum age, or a negative value to use the context default.
	 */
	public long maxAge;

	/**
	 * The owner of this holder.
	 */
	public Encodable owner;

	/**
	 * Constructor guarantees that <code>children</code> is non-<code>null</code>.
	 * 
	 * @param children
	 */
	public AbstractExtensionHolder(Child[] children) {
		if (children == null) {
			this.children = EMPTY;
		} else {
			this.children = children;
		}
		this.cachedEnabled = null;
		this.maxAge = -1;
		this.owner = null;
	}

	/**
	 * Generate text representation of the holder.
	 * 
	 * @param sb
	 *            string builder to append.
	 */
	public abstract void appendTo(StringBuilder sb);

	/**
	 * Returns the explicit enabled flag, or the context default when none is set.
	 * 
	 * @param context the context supplying the default.
	 * @return <code>true</code> if enabled
	 */
	public final boolean isEnabled(Context2 context) {
		if (cachedEnabled == null) {
			return context.getConfig().isEnabledByDefault();
		}
		return cachedEnabled.booleanValue();
	}

	/**
	 * Gets the maximum age. Returns the context default if not set and a
	 * context is given.
	 * 
	 * @param context
	 *            the context supplying the default.
	 * @return the maximum age
	 */
	public final long getMaxAge(Context2 context) {
		if (maxAge < 0 && context != null) {
			return context.getConfig().getDefaultMaxAge();
		}
		return maxAge;
	}

	/**
	 * Get the children of this holder.
	 * 
	 * @return the children.
	 */
	public final Child[] getChildren() {
		return children;
	}

	/**
	 * Get the owner of this holder.
	 * 
	 * @return the owner.
	 */
	public final Encodable getOwner() {
		return owner;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		appendTo(sb);
		return sb.toString();
	}

}
