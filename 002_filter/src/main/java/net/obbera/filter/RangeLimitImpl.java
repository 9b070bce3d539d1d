/*
 * Range given by a start and a size, where the end is the start plus the limit.
 */
package net.obbera.filter;

public class RangeLimitImpl implements Range {

	private int initialNumber;

	private int limit;

	public RangeLimitImpl(final int initialNumber, final int limit) {
		this.initialNumber = initialNumber;
		this.limit = limit;
	}

	@Override
	public int getInitialNumber() {
		return initialNumber;
	}

	@Override
	public int getFinalNumber() {
		return initialNumber + limit;
	}

	@Override
	public int getLimit() {
		return limit;
	}

	@Override
	public void next() {
		// With start 0 and limit 10 the end is 10, and next() moves the start to 11, just past it.
		this.initialNumber += this.limit + 1;
	}

}
