/*
 * Fixed range given by explicit start and end numbers; its limit is reported as 0 and next()
 * leaves it unchanged.
 */
package net.obbera.filter;

public class RangeSimpleImpl implements Range {

	private int	initialNumber;

	private int	finalNumber;

	public RangeSimpleImpl(final int initialNumber, final int finalNumber) {
		this.initialNumber = initialNumber;
		this.finalNumber = finalNumber;
	}

	@Override
	public int getInitialNumber() {
		return initialNumber;
	}

	@Override
	public int getFinalNumber() {
		return finalNumber;
	}

	@Override
	public int getLimit() {
		return 0;
	}

	@Override
	public void next() {

	}

}
